/*
 * Shows an agent's subsidy income for one date, broken down per shop, as a paged list that can be
 * sorted and filtered. `onCreate` reads the date and `IsCanTake` from the intent, wires the sort
 * headers and pull-to-refresh, and starts an automatic refresh. `getDetailData` posts the current
 * business, shop, order and page to `TakeCash/AgentTakeByShop`. `fillData` writes the summary
 * totals and appends the shop rows, and `setRecyclerViewHeight` switches between the list and the
 * empty placeholder. Sort headers and the brand and shop pickers change the filter fields and
 * trigger a refresh. `mRequestSeq` makes late responses from superseded refreshes get ignored.
 * Tapping a row opens `AgentSubsidyDayActivity` for that shop.
 */
package com.beltario.farmerselect.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.AgentSubsidyShopDayAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AgentSubsidyDayDetailBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.PopChooseBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.RedPacketPullDownView;
import com.beltario.farmerselect.utils.SortTextView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AgentSubsidyShopDayActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.all_amount_tv)
    TextView tvTotalAmount;
    @BindView(R.id.tv_quick_number)
    TextView tvQuickNumber;
    @BindView(R.id.tv_quick_subsidy)
    TextView tvQuickSubsidy;
    @BindView(R.id.tv_verification_number)
    TextView tvVerificationNumber;
    @BindView(R.id.tv_verification_subsidy)
    TextView tvVerificationSubsidy;
    @BindView(R.id.tv_sort_total)
    TextView tvSortTotal;
    @BindView(R.id.ll_sort_total)
    LinearLayout llSortTotal;
    @BindView(R.id.tv_sort_quick_number)
    TextView tvSortQuickNumber;
    @BindView(R.id.ll_sort_quick_number)
    LinearLayout llSortQuickNumber;
    @BindView(R.id.tv_sort_quick_amount)
    TextView tvSortQuickAmount;
    @BindView(R.id.ll_sort_quick_amount)
    LinearLayout llSortQuickAmount;
    @BindView(R.id.tv_sort_verification_number)
    TextView tvSortVNumber;
    @BindView(R.id.ll_sort_verification_number)
    LinearLayout llSortVNumber;
    @BindView(R.id.tv_sort_verification_amount)
    TextView tvSortVAmount;
    @BindView(R.id.ll_sort_verification_amount)
    LinearLayout llSortVAmount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.v_slide_data)
    View mSlideDataV;
    @BindView(R.id.v_slide_empty)
    View mSlideEmptyV;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;

    /**
     * `-1` is the starting value for both filters. For the shop it is also the "all shops" choice.
     * Both values are sent to the server unchanged.
     */
    private int mBusinessID = -1;
    private int mShop = -1;
    /**
     * Pages start at 1. A refresh resets the page to 1, and it advances only after a response
     * returns a full page.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Stays empty until a sort header is tapped. After that it holds a server field name followed
     * by the direction string from `SortTextView`.
     */
    private String mOrderBy = "";
    /**
     * Incremented on every refresh. A response whose captured value differs from it belongs to an
     * older refresh and is dropped. Load-more requests do not change it, so they share the value
     * of the latest refresh.
     */
    private int mRequestSeq = 0;

    private AgentSubsidyShopDayAdapter mAdapter;
    private RedPacketPullDownView mView;
    /**
     * 日期
     */
    private String mDateStr;
    /**
     * 是否提现
     */
    private int mIsCanTake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this,true);
        setContentView(R.layout.activity_agent_subsidy_shop_day_layout);

        // Must run before any bound view field is used below.
        ButterKnife.bind(this);

        setTitleName(R.string.title_agent_subsidy_shop_day);
        backActivity();

        // Without extras or a non-empty date there is nothing to query, so the screen closes. The
        // early return keeps the setup below from running.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        mDateStr = extras.getString("date", "");
        mIsCanTake = extras.getInt("IsCanTake", 0);
        if (TextUtils.isEmpty(mDateStr)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        tvDate.setText(TextUtils.isEmpty(mDateStr) ? "" : mDateStr);

        // A single pull-down view is created once and reused by both the brand and the shop
        // picker.
        mView = new RedPacketPullDownView(this);

        // Pull-down reloads from page 1. Reaching the end, or pulling up, requests the next page
        // with the same filters.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getDetailData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDetailData(true);
            }
        });

        mAdapter = new AgentSubsidyShopDayAdapter(R.layout.item_agent_subsidy_shop_day);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // The adapter is set just above, so the first load has a list to clear and append into.
        mRefreshLayout.autoRefresh();

        setEmptyView(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a shop's day detail needs the row and the date. The date, `IsCanTake`,
                // and the row's shop and business are passed along.
                AgentSubsidyDayDetailBean.AgentSubsidyShopItem data = mAdapter.getItem(position);
                if (data != null && !TextUtils.isEmpty(mDateStr)) {
                    Intent intent = new Intent();
                    intent.putExtra("date", mDateStr);
                    intent.putExtra("IsCanTake", mIsCanTake);
                    intent.putExtra("shopId", data.ShopID);
                    intent.putExtra("businessId", data.BusinessID);
                    intent.putExtra("shop", data.ShopName);
                    intent.setClass(mContext, AgentSubsidyDayActivity.class);
                    startActivity(intent);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });

        // The same list instance is handed to every header's `resetSortView` while it is still
        // empty. All five headers are added to it only after they have all been built.
        List<SortTextView> sotrTextList = new ArrayList<>();
        SortTextView sortView = new SortTextView(mContext, R.array.sort_field, tvSortTotal, 0)
                .setOnClickSortListener(llSortTotal, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sort) {
                        // Builds the sort expression as field name plus direction, then reloads
                        // from page 1 so the new order applies from the first row. The other four
                        // headers follow the same pattern with their own field names.
                        mOrderBy = "TotalIncome " + sort;
                        getDetailData(true);
                    }
                }).resetSortView(sotrTextList);

        SortTextView sortView1 = new SortTextView(mContext, R.array.sort_field, tvSortQuickNumber, 0)
                .setOnClickSortListener(llSortQuickNumber, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sort) {
                        mOrderBy = "QuickCount " + sort;
                        getDetailData(true);
                    }
                }).resetSortView(sotrTextList);

        SortTextView sortView2 = new SortTextView(mContext, R.array.sort_field, tvSortQuickAmount, 0).setOnClickSortListener(llSortQuickAmount, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String sort) {
                mOrderBy = "QuickSalePrice " + sort;
                getDetailData(true);
            }
        }).resetSortView(sotrTextList);

        //体验券订单数
        SortTextView sortView3 = new SortTextView(mContext, R.array.sort_field, tvSortVNumber, 0).setOnClickSortListener(llSortVNumber, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String sort) {
                mOrderBy = "ExperienceCount " + sort;
                getDetailData(true);
            }
        }).resetSortView(sotrTextList);

        // 体验券金额
        SortTextView sortView4 = new SortTextView(mContext, R.array.sort_field, tvSortVAmount, 0).setOnClickSortListener(llSortVAmount, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String sort) {
                mOrderBy = "ExperienceSalePrice " + sort;
                getDetailData(true);
            }
        }).resetSortView(sotrTextList);

        sotrTextList.add(sortView);
        sotrTextList.add(sortView1);
        sotrTextList.add(sortView2);
        sotrTextList.add(sortView3);
        sotrTextList.add(sortView4);
    }

    private void getDetailData(boolean isRefresh) {
        // When offline, no request is sent. Both the refresh and load-more indicators are stopped
        // so neither keeps spinning, and the page index is left unchanged.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        if (isRefresh) {
            // A refresh restarts paging. It bumps the sequence so older responses are ignored,
            // empties the list, and re-enables load-more, which a previous short page may have
            // turned off.
            mPageIndex = 1;
            mRequestSeq++;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadMore(true);
            setEmptyVisibility(true);
        }

        String sign = HttpHelper.getInstance().getSubsidyDetailParam(mBusinessID, mShop, mIsCanTake, mDateStr, mOrderBy, mPageIndex, mPageSize);
        String url = "TakeCash/AgentTakeByShop";
        // Captures the sequence value at send time, for the check in both callbacks.
        final int requestSeq = mRequestSeq;
        HttpUtils.doPost(AgentSubsidyShopDayActivity.this, url, sign, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Stale responses are dropped before they can touch the indicators, totals or
                // rows.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                JLog.json(response);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                setEmptyVisibility(false);

                FqxdResponse fqxdRespos = JSON.parseObject(response, FqxdResponse.class);
                // Paging example with `mPageSize` 20: if 20 rows come back, `mPageIndex` goes from
                // 1 to 2. If 7 come back, load-more is switched off. If the row list is null while
                // earlier rows exist, the page index still advances.
                if (fqxdRespos.isSuccess() && !TextUtils.isEmpty(fqxdRespos.Data)) {
                    AgentSubsidyDayDetailBean bean = JSON.parseObject(fqxdRespos.Data, AgentSubsidyDayDetailBean.class);
                    fillData(bean);

                    // Checked after `fillData` appends the rows, so a count of zero means no rows
                    // exist across all pages loaded so far.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.no_income_hint);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        if (bean.AgentShopItemList != null && bean.AgentShopItemList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else if (!TextUtils.isEmpty(fqxdRespos.Message)) {
                    showToast(fqxdRespos.Message);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    showToast(R.string.interface_failure_hint);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                }

                if (mAdapter != null) {
                    // Runs for every outcome, so the placeholder and list height always match the
                    // current row count.
                    setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport error the page index is not advanced, so a later load-more asks
                // for the same page again.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                }
                showToast(R.string.interface_failure_hint);

                if (mAdapter != null) {
                    setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                }
            }
        });
    }

    /**
     * 填充金额数据
     */
    private void fillData(AgentSubsidyDayDetailBean bean) {
        // With no bean, nothing is shown or appended, and the previous totals stay on screen.
        if (bean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }

        // The totals are overwritten on every page, load-more included, while the rows are
        // appended to those already shown.
        tvTotalAmount.setText(getString(R.string.price, bean.TotalIncome));
        tvQuickNumber.setText(getString(R.string.extract_number_format, bean.QuickCount));
        tvQuickSubsidy.setText(getString(R.string.price, bean.QuickIncome));
        tvVerificationNumber.setText(getString(R.string.extract_number_format, bean.ExperienceCount));
        tvVerificationSubsidy.setText(getString(R.string.price, bean.ExperienceIncome));

        if (bean.AgentShopItemList != null) {
            mAdapter.addData(bean.AgentShopItemList);
        }
    }

    /**
     * 设置RecyclerView的高度
     */
    private void setRecyclerViewHeight(RecyclerView mRecyclerView, int size) {

        // With rows, the data view is shown. With none, the empty view is shown, with a fixed
        // image and hint that override whatever the adapter's empty state displays.
        if (size > 0) {
            mSlideEmptyV.setVisibility(View.GONE);
            mSlideDataV.setVisibility(View.VISIBLE);
        } else {
            mSlideEmptyV.setVisibility(View.VISIBLE);
            mSlideDataV.setVisibility(View.GONE);
            if (mEmptyIv != null) {
                mEmptyIv.setVisibility(View.VISIBLE);
                mEmptyIv.setImageResource(R.mipmap.ic_no_manager_data);
            }
            if (mEmptyTv != null) {
                mEmptyTv.setVisibility(View.VISIBLE);
                mEmptyTv.setText(R.string.slide_empty_hint);
            }
        }

        // The placeholder views above are updated even if no list view is passed.
        if (mRecyclerView == null) {
            return;
        }

        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        // An empty list takes the full available height. A list with rows wraps to its content, so
        // its height follows the row count.
        if (size <= 0) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerView.setLayoutParams(params);
    }

    @OnClick({R.id.ll_brand, R.id.ll_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_brand:
                // Choosing a brand sets the business and resets the shop to `-1`, showing "all
                // shops" again, then reloads from page 1.
                mView.getDataList("https://appapi.example/TakeCash/BusinessListTake", llBrand, tvBrand, false, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean bean) {
                        mBusinessID = bean.BusinessID;
                        mShop = -1;
                        tvBrand.setText(TextUtils.isEmpty(bean.text) ? "" : bean.text);
                        tvShop.setText(R.string.text_all_shop);
                        getDetailData(true);
                    }
                });
                break;

            case R.id.ll_shop:
                // The shop list is requested for the current business, which may still be `-1` if
                // no brand has been chosen.
                String url = "https://appapi.example/TakeCash/ShopListTake" + "?BusinessID=" + mBusinessID;
                mView.getDataList(url, llShop, tvShop, true, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean bean) {
                        //如果选中的是全部门店（ "-1"）, 商户保持不变
                        if (bean.ShopID != -1) {
                            // 如果选中的商户跟当前的商户 不相等，则改变商户
                            if (mBusinessID != bean.BusinessID) {
                                // Picking a specific shop from another business also switches the
                                // business filter and brand label to that shop's business. This
                                // keeps the two filters consistent.
                                mBusinessID = bean.BusinessID;
                                tvBrand.setText(TextUtils.isEmpty(bean.BusinessName) ? "" : bean.BusinessName);
                            }
                        }

                        // The shop is always taken from the choice, including `-1` for all shops.
                        // In that case the business stays as it was.
                        mShop = bean.ShopID;
                        tvShop.setText(TextUtils.isEmpty(bean.text) ? "" : bean.text);
                        getDetailData(true);
                    }
                });
                break;
        }
    }
}
