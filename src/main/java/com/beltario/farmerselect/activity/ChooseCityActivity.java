/*
 * Lets the user pick a delivery region from a province, city and district tree fetched from the
 * server, and returns the choice to the caller as a result. The current selection arrives as
 * extras, and chooseCityStatus uses it to mark the matching district in each freshly parsed list.
 * The raw JSON from the last successful fetch is kept in mCityData. Each keyword search re-parses
 * an untouched copy of it and prunes that copy through filtrateProvince, filtrateCity and
 * filtrateDistrict. The adapter's address callback, or the "all" button with empty strings,
 * finishes the screen with result code 200 and the three names as extras.
 */
package com.beltario.farmerselect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.ChooseCityAdapter;
import com.beltario.farmerselect.adapter.ChooseProvinceAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ChooseProvinceBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseCityActivity extends BaseActivity {
    /**
     * RecyclerView
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * 搜索框
     */
    @BindView(R.id.et_keyword)
    EditText mSearchField;
    /**
     * 全部
     */
    @BindView(R.id.tv_all)
    TextView mAllTv;

    /**
     * Adapter
     */
    private ChooseProvinceAdapter mAdapter;
    /**
     * The current selection passed in by the caller. All three stay null when no extras were
     * supplied, which counts as no selection.
     */
    private String mProvinceStr, mCityStr, mDistrictStr;
    /**
     * The raw JSON of the region tree from the last successful fetch. It is null until then, so a
     * search run before the data arrives shows only the empty state.
     */
    private String mCityData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.acticity_choose_city_layout);
        ButterKnife.bind(this);
        backActivity();
        setTitleName(R.string.title_choose_city);

        // The extras are read before the list is built, because chooseCityStatus in the fetch
        // callback relies on these fields.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProvinceStr = bundle.getString("province");
            mCityStr = bundle.getString("city");
            mDistrictStr = bundle.getString("district");
        }

        // 点击键盘上的搜索按钮
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        // 监听键盘事件
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The Enter key can arrive as separate down and up events. The event that is not
                // ACTION_DOWN is consumed here, so a hardware Enter runs the search only once, on
                // the down event.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 隐藏键盘
                    hideSoftInputFromWindow();
                    // An empty keyword restores the full tree by parsing mCityData again. A
                    // non-empty keyword runs the filter on its own fresh parse.
                    String keyword = mSearchField.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        filtrateCity(keyword);
                    } else {
                        if (!TextUtils.isEmpty(mCityData)) {
                            List<ChooseProvinceBean> list = JSON.parseArray(mCityData,
                                    ChooseProvinceBean.class);
                            mAdapter.clear();
                            chooseCityStatus(list);
                            mAdapter.addData(list);
                        }
                    }
                    // Either branch can leave the list empty (for example, when no region name
                    // contains the keyword), so the empty state is set here.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.choose_city_empty);
                    }
                    return true;
                }
                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter reports the chosen province, city and district through this callback. They
        // go back to the caller under the same extra keys this screen was opened with, along with
        // result code 200.
        mAdapter = new ChooseProvinceAdapter(R.layout.item_choose_province
            , new ChooseCityAdapter.OnChangeAddressCallBack() {
            @Override
            public void address(String province, String city, String district) {
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                setResult(200, intent);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // 数据为空
        setEmptyView(mAdapter, 0);

        // 获取数据
        getCityList();

        // 默认不选择状态更改
        if (TextUtils.isEmpty(mProvinceStr)
                && TextUtils.isEmpty(mCityStr)
                && TextUtils.isEmpty(mDistrictStr)) {
            // When no selection came in, the "all" option is highlighted as the current choice.
            mAllTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_spec_pressed));
            mAllTv.setBackgroundResource(R.drawable.bt_choose_city_true);
        }
        // Choosing "all" returns empty strings for all three keys rather than leaving the extras
        // out.
        mAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("province", "");
                intent.putExtra("city", "");
                intent.putExtra("district", "");
                setResult(200, intent);
                finish();
            }
        });
    }

    /**
     * 获取可配送区域
     */
    private void getCityList() {
        // When offline, this shows the empty state and stops. Nothing is fetched, and mCityData
        // keeps whatever it held.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.network_unavailable);
            showToast(R.string.network_not_connected);
            return;
        }
        // The list is cleared so it starts empty before the reply is appended.
        if (mAdapter != null) {
            mAdapter.clear();
        }

        String url = "https://appapi.shop.example/" + HttpHelper.SHOP_CITY_LIST;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String str, int id) {
                FqxdResponse response = JSON.parseObject(str, FqxdResponse.class);
                if (response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.Data)) {
                        // Only a non-empty reply replaces mCityData, so later searches parse this
                        // stored copy.
                        mCityData = response.Data;
                        List<ChooseProvinceBean> list = JSON.parseArray(response.Data, ChooseProvinceBean.class);
                        chooseCityStatus(list);
                        mAdapter.addData(list);
                    }
                } else {
                    // 接口返回错误信息提示
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
                // The empty check runs after both success and server error, so it covers an empty
                // Data string as well as a failed call.
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.choose_city_empty);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.choose_city_empty);
                }
            }
        });
    }

    /**
     * 选择状态
     * @param list
     */
    private void chooseCityStatus(List<ChooseProvinceBean> list) {
        // Nothing is marked when no selection came in. Matching is by exact name down the tree.
        // For example, with province A, city B and district C, only the districts of city B under
        // province A are touched: C is checked and every other district of B is unchecked.
        // Districts under any other province or city keep the isCheck value they were parsed with.
        if (!TextUtils.isEmpty(mProvinceStr)
                || !TextUtils.isEmpty(mCityStr)
                || !TextUtils.isEmpty(mDistrictStr)) {
            for (ChooseProvinceBean province : list) {
                if (province != null
                        && !TextUtils.isEmpty(province.Name)
                        && province.Name.equals(mProvinceStr)
                        && province.Children != null) {
                    for (ChooseProvinceBean.CityItemBean city : province.Children) {
                        if (city != null
                                && !TextUtils.isEmpty(city.Name)
                                && city.Name.equals(mCityStr)
                                && city.Children != null) {
                            for (ChooseProvinceBean.CityItemBean.DistrictItemBean district : city.Children) {
                                if (district != null) {
                                    if (!TextUtils.isEmpty(district.Name)
                                            && district.Name.equals(mDistrictStr)) {
                                        district.isCheck = true;
                                    } else {
                                        district.isCheck = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 筛选过滤省/直辖市
     * @param keyword
     */
    private void filtrateCity(String keyword) {
        // The search clears the list, parses again, prunes, and re-applies the selection marks,
        // because the parsed beans are new objects that carry no marks yet.
        if (mAdapter != null) {
            mAdapter.clear();
        }
        // 执行筛选操作
        if (!TextUtils.isEmpty(mCityData)) {
            // A fresh parse is needed because filtrateProvince replaces Children lists in place.
            // Pruning the displayed objects would lose regions for the next search.
            List<ChooseProvinceBean> list = JSON.parseArray(mCityData,
                    ChooseProvinceBean.class);
            List<ChooseProvinceBean> data = filtrateProvince(list, keyword);
            chooseCityStatus(data);
            mAdapter.addData(data);
        }
        if (mAdapter.getPureItemCount() <= 0) {
            setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.choose_city_empty);
        }
    }

    /**
     * 筛选过滤省/直辖市
     * @param proList
     * @param keyword
     */
    private List<ChooseProvinceBean> filtrateProvince(List<ChooseProvinceBean> proList, String keyword) {
        // A province whose own name contains the keyword is kept whole, with all its cities.
        // Otherwise it is kept only if some city matches, and its Children are replaced by just
        // those cities. For example, a keyword matching one city of a province yields that
        // province with a single child.
        List<ChooseProvinceBean> list = new ArrayList<>();
        for (ChooseProvinceBean item : proList) {
            // Entries with no name are skipped entirely, even when one of their children would
            // match.
            if (TextUtils.isEmpty(item.Name)) {
                continue;
            }
            if (item.Name.contains(keyword)) {
                list.add(item);
            } else {
                if (item.Children != null) {
                    List<ChooseProvinceBean.CityItemBean> cityList =
                            filtrateCity(item.Children, keyword);
                    if (cityList.size() > 0) {
                        item.Children.clear();
                        item.Children.addAll(cityList);
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 城市筛选
     * @param cityList
     * @param keyword
     * @return
     */
    private List<ChooseProvinceBean.CityItemBean> filtrateCity(
            List<ChooseProvinceBean.CityItemBean> cityList, String keyword) {
        // The same rule applies one level down. A matching city keeps all its districts; otherwise
        // only its matching districts remain, and the city is dropped if none of them match.
        List<ChooseProvinceBean.CityItemBean> list = new ArrayList<>();
        for (ChooseProvinceBean.CityItemBean item : cityList) {
            if (TextUtils.isEmpty(item.Name)) {
                continue;
            }
            if (item.Name.contains(keyword)) {
                list.add(item);
            } else {
                if (item.Children != null) {
                    List<ChooseProvinceBean.CityItemBean.DistrictItemBean> districtList =
                            filtrateDistrict(item.Children, keyword);
                    if (districtList.size() > 0) {
                        item.Children.clear();
                        item.Children.addAll(districtList);
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 区县筛选
     * @param districtList
     * @param keyword
     */
    private List<ChooseProvinceBean.CityItemBean.DistrictItemBean> filtrateDistrict(
            List<ChooseProvinceBean.CityItemBean.DistrictItemBean> districtList, String keyword) {
        // At the leaf level, districts are kept when their name contains the keyword as a
        // case-sensitive substring.
        List<ChooseProvinceBean.CityItemBean.DistrictItemBean> list = new ArrayList<>();
        for (ChooseProvinceBean.CityItemBean.DistrictItemBean item : districtList) {
            if (TextUtils.isEmpty(item.Name)) {
                continue;
            }
            if (item.Name.contains(keyword)) {
                list.add(item);
            }
        }
        return list;
    }
}
