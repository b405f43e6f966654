/*
 * Shows a list of provinces and their cities in a pull-to-refresh RecyclerView, with a keyword
 * field above it. Pulling to refresh and the keyboard's search action both call getCityList.
 * getCityList checks the network, rebuilds the list, replaces the adapter's data and ends the
 * refresh animation. The list is built in place from two provinces with two cities each, and the
 * keyword passed in does not change it.
 */
package com.beltario.farmerselect.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.ChooseProvinceAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ChooseProvinceBean;
import com.beltario.farmerselect.view.BeltaRioRefresh;
import com.valravex.library.jlog.JLog;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找门市页
 */
public class ShopSearchActivity extends BaseActivity {

    /**
     * 搜索框
     */
    @BindView(R.id.et_keyword)
    EditText mSearchField;

    /**
     * 结果列表
     */
    @BindView(R.id.rv_shop)
    RecyclerView mShopRv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created with null data; getCityList fills it through getData and addData.
     */
    private ChooseProvinceAdapter mAdapter;

    /**
     * Scratch list that is rebuilt on every call and then copied into the adapter.
     */
    private List<ChooseProvinceBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_shop_search);
        ButterKnife.bind(this);
        backActivity();

        BeltaRioRefresh refresh = new BeltaRioRefresh(mContext);
        refresh.setBackgroundColor(Color.parseColor("#F8F8F8"));

        // Load-more is switched off, so refresh is the trigger in practice. Both callbacks ask for
        // an unfiltered list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(refresh);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCityList("");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCityList("");
            }
        });
        mShopRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseProvinceAdapter(R.layout.item_choose_province, null);
        mShopRv.setAdapter(mAdapter);

        /**
         * imeOptions: 输入法上键盘动作的设置
         * inputType: 用于设置显示何种类型的输入法
         * singleLine: 设置是否单行
         **/
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);

        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // A hardware Enter key sends both a down and an up event. The non-down event is
                // consumed here, so the search runs once per key press.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // A search runs on either the IME search action or an Enter key-down. The keyboard
                // is hidden first, and the keyword is trimmed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();

                    String keyword = mSearchField.getText().toString().trim();
                    getCityList(keyword);
                    return true;
                }
                return false;
            }
        });

        // The empty view is installed before the first load, so an offline or empty result has
        // somewhere to show.
        setEmptyView(mAdapter, 0);
        // autoRefresh fires onRefresh, which gives the first load without a user pull.
        mRefreshLayout.autoRefresh();
    }

    private void getCityList(String keyword) {
        // When offline, the no-network empty state and a toast are shown, and the existing list is
        // left untouched.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.ic_choose_city_empty, R.string.network_unavailable);
            showToast(R.string.network_not_connected);
            return;
        }
        list.clear();
        // With two outer and two inner iterations, this yields 2 top-level rows, each holding 2
        // city items with empty child lists.
        for (int i = 0; i < 2; i++) {
            ChooseProvinceBean bean = new ChooseProvinceBean();
            bean.Name = "四川省" + i;
            bean.Children = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                ChooseProvinceBean.CityItemBean cityItemBean = bean.new CityItemBean();
                cityItemBean.Name = "成都市";
                cityItemBean.Children = new ArrayList<>();
                bean.Children.add(cityItemBean);
            }
            list.add(bean);
        }

        // Clearing getData before addData replaces the rows instead of appending to them.
        mAdapter.getData().clear();
        mAdapter.addData(list);
        mAdapter.notifyDataSetChanged();

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // When the adapter ends up with no rows, the empty view switches to the no-cities message.
        if (mAdapter.getPureItemCount() <= 0) {
            JLog.e(TAG, "---- 空数据 ----");
            setEmptyViewText(R.mipmap.ic_choose_city_empty, R.string.choose_city_empty);
        }
    }
}
