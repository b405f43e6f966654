/*
 * Shows one agent shopkeeper's orders for a date range, with summary totals, paging, three sort
 * headers and a per-order detail dialog. onCreate reads the shopkeeper id, name and range from the
 * intent, binds views, builds the list and sort headers, then loads page one. getDetail is the
 * single loader. The first load, pull-to-refresh and sort changes call it with isClear true to
 * restart at page one, and load-more calls it with false to append the next page. A request
 * counter shared with the callbacks discards responses from replaced restarts, and tapping an
 * order's child view fetches that order's details.
 */
package com.beltario.farmerselect.activity.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.AgentPeopleOrderAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AgentOrderInfoBean;
import com.beltario.farmerselect.bean.AgentPeopleDetailBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.SortTextView;
import com.beltario.farmerselect.view.dialog.AgentQuickDialog;
import com.beltario.farmerselect.view.dialog.AgentWriteDialog;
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

public class AgentPeopleDetailActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.all_amount_tv)
    TextView allAmountTv;
    @BindView(R.id.quick_payment_num_tv)
    TextView quickPaymentNumTv;
    @BindView(R.id.quick_payment_amount_tv)
    TextView quickPaymentAmountTv;
    @BindView(R.id.write_off_num_tv)
    TextView writeOffNumTv;
    @BindView(R.id.write_off_amount_tv)
    TextView writeOffAmountTv;

    private AgentPeopleOrderAdapter mAdapter;
    /**
     * Next page to request, counted from one; reset to 1 on each restart and advanced only after a
     * full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent to the server and also the last-page test: a page with fewer than 10 rows
     * ends paging.
     */
    private int mPageSize = 10;
    /**
     * Bumped only by restarting loads; each callback compares it with the value it captured when
     * its request was sent.
     */
    private int mRequestSeq; // 当前请求批次
    /**
     * Set to -1 when the intent carries no ShopKeeperID, and sent to the server unchanged.
     */
    private int mShopKeeperID;
    private String mStartTime;
    private String mEndTime;
    /**
     * Sort clause sent with every page request; empty until a sort header is tapped, then a field
     * name followed by the direction text that SortTextView supplies.
     */
    private String mOrderBy = "";
    private String mShopKeeperName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_agent_people_detail_layout);
        ButterKnife.bind(this);
        backActivity();
        setTitleName(getString(R.string.my_agent_people_detail));

        // StartTime and EndTime are null when absent; initView then leaves the date label unset.
        mStartTime = getIntent().getStringExtra("StartTime");
        mEndTime = getIntent().getStringExtra("EndTime");
        mShopKeeperName = getIntent().getStringExtra("ShopKeeperName");
        mShopKeeperID = getIntent().getIntExtra("ShopKeeperID", -1);

        initView();
        initListener();
        // initView must run before this first load because getDetail uses the adapter and refresh
        // listener it sets up.
        getDetail(true);

    }

    private void initView() {
        // Auto load-more calls onLoadMore as the list nears its end; getDetail(false) then appends
        // the page at the current mPageIndex.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDetail(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDetail(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AgentPeopleOrderAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list; the order's OrderCategory decides
                // which detail dialog getOrderInfo opens.
                AgentPeopleDetailBean.AgentPeopleOrder item = mAdapter.getData().get(position);
                getOrderInfo(item.AgentCode, item.OrderCategory);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        shopNameTv.setText(mContext.getString(R.string.agent_people_name, mShopKeeperName));
        // Only the first ten characters of each time are shown, for example the date part of a
        // "yyyy-MM-dd HH:mm:ss" string; both strings must be at least ten characters long or
        // substring throws.
        if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
            dateTv.setText(mStartTime.substring(0, 10) + "至" + mEndTime.substring(0, 10));
        }
    }

    private void initListener() {
        TextView timeSortTv = findViewById(R.id.time_sort_tv);
        TextView consumeAmountSortTv = findViewById(R.id.consume_amount_sort_tv);
        TextView subsidySortTv = findViewById(R.id.subsidy_sort_tv);

        // The same list instance goes to each resetSortView call before any view has been added to
        // it; the three adds at the end fill it.
        List<SortTextView> sortTextViewList = new ArrayList<>();
        SortTextView sortTextView1 = new SortTextView(mContext, R.array.sort_field2, timeSortTv, 0)
                .setOnClickSortListener(timeSortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String orderBy) {
                        // Sorting restarts from page one, so pages fetched under the old order are
                        // not mixed with the new one.
                        mOrderBy = "CreateTime " + orderBy;
                        getDetail(true);
                    }
                })
                .resetSortView(sortTextViewList);

        SortTextView sortTextView2 = new SortTextView(mContext, R.array.sort_field2, consumeAmountSortTv, 0)
                .setOnClickSortListener(consumeAmountSortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String orderBy) {
                        mOrderBy = "SalePrice " + orderBy;
                        getDetail(true);
                    }
                })
                .resetSortView(sortTextViewList);

        SortTextView sortTextView3 = new SortTextView(mContext, R.array.sort_field2, subsidySortTv, 0)
                .setOnClickSortListener(subsidySortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String orderBy) {
                        mOrderBy = "IncomeMoney " + orderBy;
                        getDetail(true);
                    }
                })
                .resetSortView(sortTextViewList);

        //将 SortTextView 加入集合中，用来做重置操作
        sortTextViewList.add(sortTextView1);
        sortTextViewList.add(sortTextView2);
        sortTextViewList.add(sortTextView3);
    }

    /**
     * Fills only the summary totals; getDetail calls it just for restarting loads, so appended
     * pages never change them.
     */
    private void setData(AgentPeopleDetailBean bean) {
        if (bean == null) {
            return;
        }
        allAmountTv.setText(mContext.getString(R.string.price, bean.TotalIncome));
        quickPaymentNumTv.setText(mContext.getString(R.string.sheet_num, bean.QuickCount));
        quickPaymentAmountTv.setText(mContext.getString(R.string.price, bean.QuickIncome));
        writeOffNumTv.setText(mContext.getString(R.string.sheet_num, bean.ExperienceCount));
        writeOffAmountTv.setText(mContext.getString(R.string.price, bean.ExperienceIncome));
    }

    /**
     * 获取详情数据
     */
    public void getDetail(final boolean isClear) {
        // Both refresh and load-more indicators are finished, whichever one started the call, so
        // neither keeps spinning while offline; paging state is left as it was.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // A restart goes back to page one and bumps mRequestSeq so any response still in flight is
        // ignored. It also empties the list and turns load-more back on, since an earlier short
        // page may have turned it off.
        if (isClear) {
            mPageIndex = 1;
            mRequestSeq++;
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }

        // mPageIndex is advanced only when a response arrives, not when the request is sent.
        String content = HttpHelper.getInstance().getAgentPeoPleDetail(mShopKeeperID, mStartTime, mEndTime, mOrderBy, mPageIndex, mPageSize);
        // Captured after any bump above, so this request belongs to the newest batch.
        final int requestSeq = mRequestSeq;
        HttpUtils.doPost(this, "AgentShop/MyAgentOrder", content, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A restart since this request was sent makes its result stale, and returning
                // early keeps it out of the new list. Load-more does not bump the counter, so its
                // result is still accepted if no restart happened.
                if (requestSeq != mRequestSeq) return;
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse baseResponse = JSON.parseObject(response, FqxdResponse.class);
                if (baseResponse.isSuccess()) {
                    AgentPeopleDetailBean peopleBean = JSON.parseObject(baseResponse.Data, AgentPeopleDetailBean.class);
                    if (isClear && peopleBean != null) {
                        setData(peopleBean);
                    }
                    if (peopleBean != null && peopleBean.MyAgentOrderList != null && peopleBean.MyAgentOrderList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        mAdapter.addData(peopleBean.MyAgentOrderList);
                    }

                    // 已加载的item的数量
                    int itemCount = mAdapter.getPureItemCount();

                    // Example with mPageSize 10: page 1 returns 10 rows, so mPageIndex becomes 2;
                    // page 2 returns 4 rows, 14 items are loaded and load-more is turned off. If
                    // page 1 returns no rows, the count is 0 and the empty view shows.
                    if (itemCount <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // 当已加载所有的item时，本页数量小于mPageSize
                        if (peopleBean == null || peopleBean.MyAgentOrderList == null
                                || peopleBean.MyAgentOrderList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    // On a server-reported failure its Message is shown when present, else a
                    // generic hint. The empty view is shown only for restarts, so a failed
                    // appended page keeps the rows already loaded.
                    if (!TextUtils.isEmpty(baseResponse.Message)) {
                        showToast(baseResponse.Message);
                        if (isClear) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(R.string.interface_failure_hint);
                        if (isClear) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Same staleness check as onResponse; a transport error on load-more leaves the
                // rows and mPageIndex unchanged, so the next load-more asks for the same page
                // again.
                if (requestSeq != mRequestSeq) return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (isClear) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    //查看详情
    private void getOrderInfo(String agentCode, final int legal) {
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }

        // Both callbacks dismiss the loading dialog; these responses are not checked against
        // mRequestSeq.
        showLoadingDialog();

        HttpUtils.doPost(this, "AgentShop/MyAgentOrderInfos", HttpHelper.getInstance().getAgentOrderInfo(agentCode, legal), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();

                JLog.json(response);
                FqxdResponse baseResponse = JSON.parseObject(response, FqxdResponse.class);
                if (baseResponse.isSuccess()) {
                    AgentOrderInfoBean peopleDetailBean = JSON.parseObject(baseResponse.Data, AgentOrderInfoBean.class);
                    // A success whose Data parses to null ends with no dialog and no message; the
                    // loading dialog was already dismissed above.
                    if (peopleDetailBean == null) {
                        return;
                    }
                    // Category 1 opens the write-off dialog, which includes the voucher code; any
                    // other value opens the quick-payment dialog keyed by the sale order code.
                    if (legal == 1) {
                        AgentWriteDialog builder = new AgentWriteDialog(mContext).builder();
                        builder.setData(peopleDetailBean.CommodityName, peopleDetailBean.SalePrice, peopleDetailBean.ExperienceVoucherCode,
                                peopleDetailBean.CreateTime, peopleDetailBean.BusinessName, peopleDetailBean.ShopName, peopleDetailBean.BusinessAreaTitle, peopleDetailBean.ShopAddress);
                        builder.show();
                    } else {
                        AgentQuickDialog builder = new AgentQuickDialog(mContext).builder();
                        builder.setData(peopleDetailBean.SaleOrderCode, peopleDetailBean.CreateTime, peopleDetailBean.SalePrice, peopleDetailBean.BusinessName, peopleDetailBean.ShopName,
                                peopleDetailBean.BusinessAreaTitle, peopleDetailBean.ShopAddress);
                        builder.show();
                    }
                } else {
                    if (!TextUtils.isEmpty(baseResponse.Message)) {
                        showToast(baseResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });

    }

}
