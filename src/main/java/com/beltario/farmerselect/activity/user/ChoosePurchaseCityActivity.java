/*
 * Shows a searchable tree of provinces, cities and districts loaded from a shop city-list
 * endpoint, and returns the province and city the user picks. onCreate reads the preselected
 * province and city from the intent, wires the search box and adapter, then calls getCityList. The
 * raw JSON of the last successful load is kept in mCityData, and each search or reset parses it
 * again, because filtering trims child lists in place. Before any list reaches the adapter,
 * chooseCityStatus marks the preselected city as checked. A pick finishes the activity with result
 * code 200 and "province"/"city" extras.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.ChoosePurchaseProvinceAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ChooseProvinceBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChoosePurchaseCityActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_keyword)
    EditText mSearchField;

    private ChoosePurchaseProvinceAdapter mAdapter;
    /**
     * Raw JSON of the full list from the last successful response; it stays null until then, so a
     * search before that shows only the empty state.
     */
    private String mCityData;
    /**
     * mProvinceStr and mCityStr hold the caller's current selection, used only to set the check
     * marks.
     */
    private String mProvinceStr;
    private String mCityStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.acticity_choose_purchase_city);
        ButterKnife.bind(this);
        backActivity();
        setTitleName(R.string.title_choose_city);
        // With no extras, both stay null and no city is marked as checked.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            mProvinceStr = args.getString("province");
            mCityStr = args.getString("city");
        }

        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // 设置搜索框 是否为单行模式
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A hardware Enter sends both a down and an up event; the non-down events are
                // consumed here so the search runs once per press.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();// 隐藏软键盘
                    String content = mSearchField.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // A non-blank query calls the filtering overload, which re-parses
                        // mCityData and shows only the matches.
                        filtrateCity(content);
                    } else {
                        // A blank query restores the full list; if nothing has loaded yet, the
                        // adapter is left as it is.
                        if (!TextUtils.isEmpty(mCityData)) {
                            List<ChooseProvinceBean> provinceBeans = JSON.parseArray(mCityData, ChooseProvinceBean.class);
                            mAdapter.clear();
                            chooseCityStatus(provinceBeans);
                            mAdapter.addData(provinceBeans);
                        }
                    }
                    // Passes 0 for the image, unlike the offline case, so the empty view shows
                    // only the text.
                    if (mAdapter.getPureItemCount() <= 0)
                        setEmptyViewStatus(0, R.string.choose_purchase_city_empty);
                    return true;
                }

                return false;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each pick from the adapter ends this screen; callers check for result code 200 and read
        // the two extras.
        mAdapter = new ChoosePurchaseProvinceAdapter(R.layout.item_choose_purchase_province, new ChoosePurchaseProvinceAdapter.OnChangeAddressCallBack() {
            @Override
            public void address(String province, String city) {
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                setResult(200, intent);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Setting the empty view before loading lets the load paths switch it to the offline or
        // no-data state.
        setEmptyView(mAdapter);
        getCityList();
    }

    /**
        获取业务开通地区列表
     */
    private void getCityList() {
        // When offline, no request is sent; the empty view shows the offline image and nothing
        // retries from here.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.network_unavailable);
            showToast(R.string.network_not_connected);
            return;
        }
        // The adapter is created before this call in onCreate, so the list is cleared before every
        // request.
        if (mAdapter != null)
            mAdapter.clear();
        HttpUtils.IStringCallback callback = new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int i) {
                FqxdResponse response = JSON.parseObject(result, FqxdResponse.class);
                if (response.isSuccess()) {
                    // A successful response with empty Data caches nothing and falls through to
                    // the empty view.
                    if (!TextUtils.isEmpty(response.Data)) {
                        mCityData = response.Data;
                        List<ChooseProvinceBean> provinceBeans = JSON.parseArray(response.Data, ChooseProvinceBean.class);
                        chooseCityStatus(provinceBeans);
                        mAdapter.addData(provinceBeans);
                    }
                } else {
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
                // Runs after both success and failure, so an empty list always ends with the
                // no-data view.
                if (mAdapter.getPureItemCount() <= 0)
                    setEmptyViewStatus(0, R.string.choose_purchase_city_empty);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
                if (mAdapter.getPureItemCount() <= 0)
                    setEmptyViewStatus(0, R.string.choose_purchase_city_empty);
            }
        };
        // GET to the base URL plus the city-list path; both callbacks touch the adapter directly.
        HttpUtils.doWXGet("https://appapi.shop-api.example/" + HttpHelper.SHOP_CITY_LIST, callback);
    }

    private void chooseCityStatus(List<ChooseProvinceBean> provinceBeans) {
        // Only the province whose Name equals mProvinceStr is changed: its city equal to mCityStr
        // becomes checked and its other cities unchecked. For example, with "Hubei"/"Wuhan", only
        // Wuhan under Hubei is checked, and cities in other provinces keep their parsed isCheck.
        if (!TextUtils.isEmpty(mProvinceStr) || !TextUtils.isEmpty(mCityStr)) {
            // 遍历某个省 循环将下面所有的城市状态都恢复默认
            for (ChooseProvinceBean provinceBean : provinceBeans) {
                if (provinceBean != null
                        && !TextUtils.isEmpty(provinceBean.Name)
                        && provinceBean.Name.equals(mProvinceStr)
                        && provinceBean.Children != null) {
                    for (ChooseProvinceBean.CityItemBean cityBean : provinceBean.Children) {
                        if (cityBean != null && !TextUtils.isEmpty(cityBean.Name)) {
                            if (!TextUtils.isEmpty(mCityStr) && cityBean.Name.equals(mCityStr)) {
                                cityBean.isCheck = true;
                            } else
                                cityBean.isCheck = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * This overload handles the typed query, while the list overload of the same name filters
     * cities.
     */
    private void filtrateCity(String content) {
        if (mAdapter != null)
            mAdapter.clear();
        if (!TextUtils.isEmpty(mCityData)) {
            // A fresh parse keeps mCityData whole even though the filters below rewrite Children
            // lists.
            List<ChooseProvinceBean> provinceBeans = JSON.parseArray(mCityData, ChooseProvinceBean.class);
            List<ChooseProvinceBean> filterList = filtrateProvince(provinceBeans, content);
            chooseCityStatus(filterList);
            mAdapter.addData(filterList);
        }
        JLog.e(TAG, "----- Count -----" + mAdapter.getPureItemCount());
        if (mAdapter.getPureItemCount() <= 0)
            setEmptyViewStatus(0, R.string.choose_purchase_city_empty);
    }

    /**
        筛选省份
     */
    private List<ChooseProvinceBean> filtrateProvince(List<ChooseProvinceBean> provinceBeans, String content) {
        // A province whose name contains the query is kept with all its cities. Otherwise it is
        // kept only if a city or district matches, and its Children are cut down to those cities.
        // For example, with query "an", "Hunan" is kept whole, and "Hebei" with cities
        // "Shijiazhuang" and "Baoding" keeps only Shijiazhuang. Matching is plain case-sensitive
        // contains.
        List<ChooseProvinceBean> resultList = new ArrayList<>();
        for (ChooseProvinceBean provinceBean : provinceBeans) {
            // A province with an empty name is dropped even if its children would match.
            if (!TextUtils.isEmpty(provinceBean.Name)) {
                if (provinceBean.Name.contains(content))
                    resultList.add(provinceBean);
                else {
                    if (provinceBean.Children != null) {
                        List<ChooseProvinceBean.CityItemBean> children = filtrateCity(provinceBean.Children, content);
                        if (children.size() > 0) {
                            // Rewrites the parsed bean in place, so the adapter shows only the
                            // matching children.
                            provinceBean.Children.clear();
                            provinceBean.Children.addAll(children);
                            resultList.add(provinceBean);
                        }
                    }
                }
            }
        }
        return resultList;
    }

    /**
        筛选城市
     */
    private List<ChooseProvinceBean.CityItemBean> filtrateCity(List<ChooseProvinceBean.CityItemBean> cityBeans, String content) {
        // Same rule one level down: a matching city keeps all its districts, otherwise it keeps
        // only the matching districts.
        List<ChooseProvinceBean.CityItemBean> resultList = new ArrayList<>();
        for (ChooseProvinceBean.CityItemBean cityBean : cityBeans) {
            if (!TextUtils.isEmpty(cityBean.Name)) {
                if (cityBean.Name.contains(content))
                    resultList.add(cityBean);
                else {
                    if (cityBean.Children != null) {
                        List<ChooseProvinceBean.CityItemBean.DistrictItemBean> children = filtrateDistrict(cityBean.Children, content);
                        if (children.size() > 0) {
                            cityBean.Children.clear();
                            cityBean.Children.addAll(children);
                            resultList.add(cityBean);
                        }
                    }
                }
            }
        }
        return resultList;
    }

    /**
        筛选区县
     */
    private List<ChooseProvinceBean.CityItemBean.DistrictItemBean> filtrateDistrict(List<ChooseProvinceBean.CityItemBean.DistrictItemBean> districtBeans, String content) {
        // Districts are the leaf level and are kept only on a direct name match.
        List<ChooseProvinceBean.CityItemBean.DistrictItemBean> resultList = new ArrayList<>();
        for (ChooseProvinceBean.CityItemBean.DistrictItemBean districtBean : districtBeans) {
            if (!TextUtils.isEmpty(districtBean.Name) && districtBean.Name.contains(content))
                resultList.add(districtBean);
        }
        return resultList;
    }
}
