/*
 * Runs a points-shop screen with two parts: a header and a horizontal strip of sign-in days,
 * showing available points and a daily sign-in button, and below them a paged, sortable list of
 * recommended goods. A pull-to-refresh calls getSignData and getGoodsData(true) together, and
 * load-more calls getGoodsData(false) to append the next page. Before each goods request,
 * getGoodsData repaints the three sort tabs from mSortType, and mPageIndex moves forward only when
 * a full page arrives. Signing in passes getSignClick the points value that getSignData cached in
 * giveIntegral, then reloads the sign-in part when the call succeeds.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.adapter.SignGoodsAdapter;
import com.beltario.farmerselect.adapter.SignIntegralAdapter;
import com.beltario.farmerselect.adapter.SignRecommendGoodsBean;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SignIntegralItemBean;
import com.beltario.farmerselect.bean.SignShopIntegralBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.view.dialog.SignRuleInfoDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 积分商城
 */
public class IntegralShopActivity extends BaseActivity {
    //头部积分
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    //头部签到状态
    @BindView(R.id.sign_bt)
    ImageView btSignIv;
    //排序
    @BindView(R.id.ll_sort)
    LinearLayout mSortLl;
    //默认排序
    @BindView(R.id.tv_sort_default)
    TextView tvSortDefault;
    //升序排序
    @BindView(R.id.tv_sort_ascending)
    TextView tvSortAscending;
    //降序排序
    @BindView(R.id.tv_sort_descending)
    TextView tvSortDescending;
    //头部签到活动列表
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    //列表
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    //刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    //头部签到活动列表适配器
    private SignIntegralAdapter mAdapter;
    /**
     * Adapter for the recommended goods list; pages are appended to it, and an end-of-list footer
     * is added once a short page arrives.
     */
    private SignGoodsAdapter mGoodsAdapter;
    //规则说明
    private SignRuleInfoDialog mRuleDialog;
    //可赠送积分
    private int giveIntegral;
    //分页索引
    private int mPageIndex = 1;
    //分页数量
    private int mPageSize = 15;
    //排序类型
    private int mSortType;

    /**
     * The content view must be set and ButterKnife bound before any view field is used. Both
     * adapters are attached before autoRefresh, so the first load has lists to fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this,true);
        setContentView(R.layout.activity_integral_shop);
        ButterKnife.bind(this);
        setTitleName(R.string.title_integral_shop);
        backActivity();
        mRuleDialog = new SignRuleInfoDialog(mContext).builder();

        // Load-more stays off until a refreshing getGoodsData turns it on, and it is switched off
        // again when a short page ends the list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads both sections: the sign-in data and page 1 of the goods in the
                // current sort.
                getSignData();
                getGoodsData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the page that mPageIndex currently points to and appends it to the list.
                getGoodsData(false);
            }
        });

        //积分
        LinearLayoutManager integralLayoutManager = new LinearLayoutManager(mContext);
        // The sign-in days scroll sideways, while the goods list below keeps the default vertical
        // layout.
        integralLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSign.setLayoutManager(integralLayoutManager);
        mAdapter = new SignIntegralAdapter(R.layout.item_sign_integral);
        rvSign.setAdapter(mAdapter);
        //商品
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsAdapter = new SignGoodsAdapter(R.layout.item_sign_goods);
        rvGoods.setAdapter(mGoodsAdapter);
        setEmptyViewBg(mGoodsAdapter, R.color.white);

        // Starts the refresh, which runs onRefresh above and performs the first load of both
        // sections.
        mRefreshLayout.autoRefresh();

        //商品详情
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SignRecommendGoodsBean bean = mGoodsAdapter.getItem(position);
                // A null item is skipped, so no detail screen is opened for it.
                if (null != bean) {
                    GoodsDetailActivity.jumpToDetail(mContext, bean.CommodityID);
                }
            }
        });

    }

    /**
     * 获取签到活动
     */
    private void getSignData() {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        HttpUtils.doWXGet("https://api.shop.example/" + HttpHelper.SIGN_INTEGRAL_SHOP, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int arg1) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply can arrive after the screen has closed, and returning early keeps it
                // from touching the released views.
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                JLog.json(response);
                // The body is parsed twice: first as the shared envelope to read the success flag
                // and Message, then as the typed bean that carries Data and DataList.
                FqxdResponse fqxdRes = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdRes.isSuccess()) {
                    SignShopIntegralBean bean = JSON.parseObject(response, SignShopIntegralBean.class);
                    if (bean != null) {
                        //积分
                        if (bean.Data != null) {
                            tvIntegral.setText(String.valueOf(bean.Data.AvailableScore));
                            if (mRuleDialog != null) {
                                mRuleDialog.setData(bean.Data.Score, bean.Data.SignPeriod, bean.Data.LastDayScore);
                            }
                        }
                        //签到
                        if (bean.DataList != null) {
                            // The strip is cleared before new data is added, so a repeated refresh
                            // replaces the days instead of appending them again.
                            mAdapter.clear();
                            mAdapter.addData(bean.DataList);
                            //判断今天是否已签到
                            for (SignIntegralItemBean item : bean.DataList) {
                                if (!TextUtils.isEmpty(item.TodayTag)) {
                                    if (item.IsSign != 0) {
                                        btSignIv.setImageResource(R.mipmap.ic_sign_succeed);
                                        btSignIv.setEnabled(false);
                                    } else {
                                        btSignIv.setEnabled(true);
                                    }
                                    break;
                                }
                            }
                            //可签到值
                            for (SignIntegralItemBean item : bean.DataList) {
                                if (item.IsSign == 0) {
                                    giveIntegral = item.Score;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // The server's Message is preferred, and the generic failure text is used only
                    // when Message is empty.
                    if (!TextUtils.isEmpty(fqxdRes.Message)) {
                        showToast(fqxdRes.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
        });
    }

    //获取推荐商品
    private void getGoodsData(boolean isRefresh) {
        // The tabs are repainted before the network check, so the highlight follows mSortType even
        // when offline. All three are reset to grey, then the tab for 0 (default), 1 (ascending)
        // or 2 (descending) turns red. Any other value leaves all three grey.
        int defaultColor = ContextCompat.getColor(mContext, R.color.sort_default);
        tvSortDefault.setTextColor(defaultColor);
        tvSortAscending.setTextColor(defaultColor);
        tvSortDescending.setTextColor(defaultColor);
        tvSortDefault.setBackgroundResource(R.drawable.integral_sort_gray_bg);
        tvSortAscending.setBackgroundResource(R.drawable.integral_sort_gray_bg);
        tvSortDescending.setBackgroundResource(R.drawable.integral_sort_gray_bg);
        switch (mSortType) {
            case 0:
                tvSortDefault.setTextColor(ContextCompat.getColor(mContext, R.color.sort_bright));
                tvSortDefault.setBackgroundResource(R.drawable.integral_sort_red_bg);
                break;
            case 1:
                tvSortAscending.setTextColor(ContextCompat.getColor(mContext, R.color.sort_bright));
                tvSortAscending.setBackgroundResource(R.drawable.integral_sort_red_bg);
                break;
            case 2:
                tvSortDescending.setTextColor(ContextCompat.getColor(mContext, R.color.sort_bright));
                tvSortDescending.setBackgroundResource(R.drawable.integral_sort_red_bg);
                break;
        }
        // When offline, both finish calls end whichever spinner is running, refresh or load-more,
        // and the list keeps any items it already has.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // A refresh starts over at page 1, turns load-more back on, drops the end-of-list footer
        // and the old items, and shows the loading state. A load-more keeps all of these and
        // requests mPageIndex as it stands.
        if (isRefresh) {
            mPageIndex = 1;
            mRefreshLayout.setEnableLoadMore(true);
            mGoodsAdapter.removeAllFooterView();
            setEmptyVisibility(true);
            mGoodsAdapter.clear();
        }
        // The request body carries an empty first argument, the page index, the page size and the
        // sort type.
        String json = HttpHelper.getInstance().integralRecommendGoods("", mPageIndex, mPageSize, mSortType);
        JLog.json(json);
        HttpUtils.doPost(this, HttpHelper.SIGN_RECOMMEND_GOODS, json, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error, both spinners are stopped and a toast is shown. The loaded items stay
                // in place, and the empty check below decides whether the sort bar remains
                // visible.
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
                //空数据显示
                if (mGoodsAdapter.getPureItemCount() - mGoodsAdapter.getFooterLayoutCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.ic_no_shop_data, R.string.foot_red_packet_values);
                    mSortLl.setVisibility(View.GONE);
                } else {
                    mSortLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdRes = JSON.parseObject(response, FqxdResponse.class);
                // A page is parsed only when the call succeeded and DataList, which holds the list
                // as a JSON string, is non-empty.
                if (fqxdRes.isSuccess() && !TextUtils.isEmpty(fqxdRes.DataList)) {
                    List<SignRecommendGoodsBean> list = JSON.parseArray(fqxdRes.DataList, SignRecommendGoodsBean.class);
                    if (list != null) {
                        mGoodsAdapter.addData(list);
                        // A page shorter than mPageSize marks the end: the footer is added and
                        // load-more is switched off. A full page moves mPageIndex forward. For
                        // example, 15 items on page 1 make the next load-more ask for page 2,
                        // while 9 items end paging.
                        if (list.size() < mPageSize) {
                            if (mFoot != null) {
                                // Any exception from setting or adding the footer is caught and
                                // ignored, and load-more is still switched off below.
                                try {
                                    setFooterValue(R.string.foot_red_packet_values);
                                    mGoodsAdapter.addFooterView(mFoot);
                                } catch (Exception e) {
                                }

                            }
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(fqxdRes.Message)) {
                        showToast(fqxdRes.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
                //空数据显示
                if (mGoodsAdapter.getPureItemCount() - mGoodsAdapter.getFooterLayoutCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.ic_no_shop_data, R.string.foot_red_packet_values);
                    mSortLl.setVisibility(View.GONE);
                } else {
                    mSortLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 签到
     */
    private void getSignClick(int value) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        //这里使用假设可点击，等返回结果修改之前状态，
        btSignIv.setEnabled(false);
        showLoadingDialog();
        HttpUtils.doWXGet("https://api.shop.example/" + HttpHelper.SIGN_TO_DAY, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int arg1) {
                dismissLoadingDialog();
                btSignIv.setEnabled(true);
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdRes = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdRes.isSuccess()) {
                    // A positive value is shown in the formatted message. Zero, for example when
                    // giveIntegral was never set, falls back to the plain "signed today" text.
                    if (value > 0) {
                        showToast(getString(R.string.sign_succeed_format, value));
                    } else {
                        showToast(R.string.sign_succeed_today);
                    }
                    btSignIv.setEnabled(false);
                    // Reloading the sign-in data updates the points header, the day strip and the
                    // button image to match the new sign-in.
                    getSignData();
                } else {
                    if (!TextUtils.isEmpty(fqxdRes.Message)) {
                        showToast(fqxdRes.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                    btSignIv.setEnabled(true);
                }
            }
        });
    }

    /**
     * One handler covers every bound click and switches on the view id. The three sort tabs set
     * mSortType and reload from page 1, so changing the sort drops the pages already loaded.
     */
    @OnClick({R.id.tv_integral, R.id.sign_bt, R.id.tv_sort_default, R.id.tv_sort_ascending, R.id.tv_sort_descending, R.id.rule_tv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_integral://积分记录
                JumpActivity(IntegralDetailActivity.class);
                break;
            case R.id.sign_bt://签到
                // Passes the amount cached by the last successful getSignData, which is 0 before
                // that call has succeeded.
                getSignClick(giveIntegral);
                break;
            case R.id.tv_sort_default:
                mSortType = 0;
                getGoodsData(true);
                break;
            case R.id.tv_sort_ascending:
                mSortType = 1;
                getGoodsData(true);
                break;
            case R.id.tv_sort_descending:
                mSortType = 2;
                getGoodsData(true);
                break;
            case R.id.search_tv:
                JumpActivity(SearchRecordIntegralActivity.class);
                break;
            case R.id.rule_tv:
                if (mRuleDialog != null) {
                    mRuleDialog.show();
                }
                break;
            default:
                break;
        }
    }
}
