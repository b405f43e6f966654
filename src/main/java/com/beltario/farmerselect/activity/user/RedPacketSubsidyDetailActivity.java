/*
 * Shows a paged, sortable list of red packet subsidy records for one date, and a dialog with the
 * order behind a tapped record. onCreate reads the date and IsCanTake extras, wires
 * pull-to-refresh and load-more to getDataList, and builds three sort headers whose clicks set
 * mOrderBy and reload from page one. getDataList posts the flag, date, sort clause and page to
 * TakeCash/RedTakeDetail and appends the parsed items to mAdapter. mPageIndex and mRequestSeq
 * carry state between these calls. Each reply ends in setRecyclerViewHeight, which switches
 * between the data and empty layouts.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.RedPacketSubsidyAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.RedPacketDetailItem;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.SortTextView;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.RedPacketSubsidyDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 红包详情
 */
public class RedPacketSubsidyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.ll_sort_time)
    View llSortTime;
    @BindView(R.id.tv_sort_amount)
    TextView tvSortAmount;
    @BindView(R.id.ll_sort_amount)
    View llSortAmount;
    @BindView(R.id.tv_sort_red)
    TextView tvSortRed;
    @BindView(R.id.ll_sort_red)
    View llSortRed;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_slide_data)
    View mSlideDataV;
    @BindView(R.id.v_slide_empty)
    View mSlideEmptyV;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    private RedPacketSubsidyAdapter mAdapter;

    /**
     * Passed unchanged into every list request; read once from the IsCanTake extra and 0 when the
     * extra is absent.
     */
    private int mIsCanTake; // 是否可以领取

    // 传来条件
    private String mDateStr; // 列表数据日期
    /**
     * Next page to request, starting at 1; reset to 1 on each refresh and advanced only after a
     * full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * A page shorter than this marks the end of the list: 30 items and then 12 items turns
     * load-more off after the second page.
     */
    private int mPageSize = 30;
    /**
     * Sort clause sent with each request, built from a column name plus the direction string
     * SortTextView passes, such as "CreateTime " + field; empty until a header is clicked.
     */
    private String mOrderBy = "";
    /**
     * Bumped on every refresh, and a reply whose captured value differs is dropped, so replies to
     * requests made before the latest refresh never touch the list. Load-more requests do not bump
     * it.
     */
    private int mRequestSeq; // 当前请求批次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_red_packet_subsidy);
        ButterKnife.bind(this);
        setTitleName(R.string.title_red_packet_subsidy_detail);
        backActivity();

        // Without extras, or with an empty date below, the screen shows a parameter error and
        // closes before any list or request is set up.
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

        // 下拉刷新、加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDataList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataList(true);
            }
        });
        // create adapter and set recyclerView
        mAdapter = new RedPacketSubsidyAdapter(R.layout.item_red_packet_subsidy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Started only after the listener and adapter exist, because the refresh callback calls
        // getDataList(true), which clears and fills mAdapter.
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter);
        // Child clicks open the detail dialog for that row; a null item at the position is
        // ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketDetailItem item = mAdapter.getItem(position);
                if (item != null) {
                    showDialogInfo(item);
                }
            }
        });

        // 初始化排序
        final List<SortTextView> sortViewList = new ArrayList<>();
        // Each header's click replaces mOrderBy with its own column, so only one sort clause is
        // sent at a time, and then reloads from page one.
        SortTextView stvTime = new SortTextView(mContext, R.array.sort_field, tvSortTime, 0)
                .setOnClickSortListener(llSortTime, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String field) {
                        mOrderBy = "CreateTime " + field;
                        getDataList(true);
                    }
                }).resetSortView(sortViewList);
        SortTextView stvAmount = new SortTextView(mContext, R.array.sort_field, tvSortAmount, 0)
                .setOnClickSortListener(llSortAmount, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String field) {
                        mOrderBy = "SalePrice " + field;
                        getDataList(true);
                    }
                }).resetSortView(sortViewList);
        SortTextView stvRed = new SortTextView(mContext, R.array.sort_field, tvSortRed, 0)
                .setOnClickSortListener(llSortRed, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String field) {
                        mOrderBy = "IncomeMoney " + field;
                        getDataList(true);
                    }
                }).resetSortView(sortViewList);
        // The shared list is filled only after all three headers exist; the same list object was
        // handed to each resetSortView call above.
        sortViewList.add(stvTime);
        sortViewList.add(stvAmount);
        sortViewList.add(stvRed);
    }

    /**
     * OrderCategory 1 gives name, price, experience code and time, and any other value gives pay
     * time and pay amount. Both end with the income amount, so the dialog shows five or three
     * lines.
     */
    private void showDialogInfo(RedPacketDetailItem item) {
        List<String> list = new ArrayList<>();
        String time = DateUtil.parseAgentCreateDate(item.CreateTime);
        if (item.OrderCategory == 1) {
            // 体验官的订单
            String prevName = "";
            // A null or empty name is shown as an empty string.
            if (!TextUtils.isEmpty(item.CommodityName)) {
                prevName = item.CommodityName;
            }
            list.add(getString(R.string.subsidy_detail_item_name, prevName));
            list.add(getString(R.string.subsidy_detail_item_price, item.SalePrice));
            list.add(getString(R.string.subsidy_detail_item_experience_code, Utils.handleExperienceCode(item.RedOrderCode)));
            list.add(getString(R.string.subsidy_detail_item_time, time));
        } else {
            // 普通订单
            list.add(getString(R.string.subsidy_detail_item_pay_time, time));
            list.add(getString(R.string.subsidy_detail_item_pay_amount, item.SalePrice));
        }
        list.add(getString(R.string.subsidy_detail_item_amount, item.IncomeMoney));

        new RedPacketSubsidyDialog(mContext)
                .builder()
                .setTitleText(R.string.title_correlation_order)
                .setItems(list)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 加载红包明细数据
     */
    private void getDataList(final boolean clearData) {
        // 无网络
        if (!NetworkUtils.isNetAvailable(mContext)) {
            // Offline: both refresh and load-more indicators are stopped so neither spinner keeps
            // running, while the page index and sequence stay unchanged.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        // 刷新时清空列表
        if (clearData) {
            // A refresh restarts at page 1, invalidates any reply still pending by bumping
            // mRequestSeq, and re-enables the load-more that an earlier last page turned off.
            mPageIndex = 1;
            mRequestSeq++;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadMore(true);
            // 显示空布局
            setEmptyVisibility(true);
        }

        // Captured now so the callbacks can tell whether a newer refresh started while this
        // request was pending.
        final int requestSeq = mRequestSeq;
        String jsonParam = HttpHelper.getInstance().getRedDetailParam(mIsCanTake, mDateStr, mOrderBy, mPageIndex, mPageSize);
        HttpUtils.doPost(this, "TakeCash/RedTakeDetail", jsonParam, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A stale reply from before the latest refresh is ignored entirely, including its
                // spinner and empty-view handling.
                if (requestSeq != mRequestSeq) return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // 隐藏空布局
                setEmptyVisibility(false);
                JLog.json(response);
                FqxdResponse responseBean = JSON.parseObject(response, FqxdResponse.class);
                // Success with a non-empty DataList is the only path that adds rows; success with
                // an empty DataList falls through to the busy-hint branches below.
                if (responseBean.isSuccess() && !TextUtils.isEmpty(responseBean.DataList)) {
                    List<RedPacketDetailItem> itemList = JSON.parseArray(responseBean.DataList, RedPacketDetailItem.class);
                    if (itemList != null) mAdapter.addData(itemList);
                    // Three outcomes after appending. If the adapter holds no rows at all, the
                    // empty red packet view is shown and paging stops. A short page, such as 12 of
                    // 30, means the end was reached. Otherwise the next load asks for the
                    // following page.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_red_packet_subsidy);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (itemList != null && itemList.size() < mPageSize) { // 加载全部数据
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageIndex++;
                    }
                } else if (!TextUtils.isEmpty(responseBean.Message)) {
                    showToast(responseBean.Message);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                }

                // Both callbacks end by resizing the list and switching the slide views based on
                // the adapter's current row count.
                if (mAdapter != null) {
                    int pureItemCount = mAdapter.getPureItemCount();
                    setRecyclerViewHeight(mRecyclerView, pureItemCount);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (requestSeq != mRequestSeq) return;
                // 隐藏空布局
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                }
                showToast(R.string.interface_failure_hint);
                mRefreshLayout.setEnableLoadMore(false);

                if (mAdapter != null) {
                    int pureItemCount = mAdapter.getPureItemCount();
                    setRecyclerViewHeight(mRecyclerView, pureItemCount);
                }
            }
        });
    }

    /**
     * With rows, this shows the data slide and lets the list wrap its content. With none, it shows
     * the empty slide with its fixed image and hint and stretches the list to fill the parent. The
     * slide views are switched even when recyclerView is null.
     */
    private void setRecyclerViewHeight(RecyclerView recyclerView, int itemCount) {
        if (itemCount > 0) {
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
        if (recyclerView == null) return;
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        if (itemCount <= 0) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(lp);
    }
}
