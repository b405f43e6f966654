/*
 * Shows one shop's subsidy records for a date range as a paged, sortable list, and opens a detail
 * dialog when a row is tapped. onCreate reads the shop and business ids, the range and the shop
 * name from the intent extras. It closes the screen with a toast if a required string is missing
 * or a date cannot be formatted, then wires the refresh layout, the adapter and three sort
 * headers. Every refresh, load-more or sort tap goes through getDataList, which posts the filter,
 * sort order and page to the server and appends the parsed rows. The shared counters mPageIndex
 * and mRequestSeq keep paging in step and let replies to superseded refreshes be dropped.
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
 * Function: 查证详情 - 商家补贴查证详情
 */
public class RedPacketShopSubsidyDetailActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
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
    @BindView(R.id.v_slide_data)
    View mSlideDataV;
    @BindView(R.id.v_slide_empty)
    View mSlideEmptyV;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    // 商家ID、品牌商ID、开始结束时间、商家名称
    private int mShopID, mBusinessID;
    /**
     * Start and end go through DateUtil.parseRedDate only for the header text and are sent
     * unchanged in every request; the shop name only feeds the header.
     */
    private String mStartTime, mEndTime, mShopName;
    // 数据源
    private RedPacketSubsidyAdapter mAdapter;
    /**
     * Sort clause sent with each request: a column name, a space, then the direction string from
     * the tapped header. It stays empty until a header is tapped.
     */
    private String mOrderBy = "";
    /**
     * mPageIndex is the 1-based page the next request asks for. A refresh resets it to 1, and it
     * advances only after a page of at least mPageSize rows arrives.
     */
    private int mPageIndex = 1, mPageSize = 20;
    /**
     * Bumped on every refresh. Each request captures the value, and a reply whose captured value
     * no longer matches is ignored, so a late answer to an older sort or refresh cannot append
     * rows to a newer list.
     */
    private int mRequestSeq; // 当前请求批次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_red_packet_shop_subsidy);
        ButterKnife.bind(this);
        // title
        setTitleName(R.string.title_red_packet_detail_check);
        backActivity();
        // intent
        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to query, so the screen closes at once.
        if (extras == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        // Missing ids fall back to -1 and are sent as is; only the three strings checked below are
        // required.
        mShopID = extras.getInt("shopId", -1);
        mBusinessID = extras.getInt("businessId", -1);
        mStartTime = extras.getString("start");
        mEndTime = extras.getString("end");
        mShopName = extras.getString("shop");
        if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime) || TextUtils.isEmpty(mShopName)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        tvName.setText(getString(R.string.shop_name_format, mShopName));
        // A date that DateUtil.parseRedDate rejects throws and is handled like a missing
        // parameter.
        try {
            String start = DateUtil.parseRedDate(mStartTime);
            String end = DateUtil.parseRedDate(mEndTime);
            tvTime.setText(getString(R.string.other_time_format, start, end));
        } catch (Exception e) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        // 刷新
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-down reloads from page 1 and reaching the bottom fetches the next page; both paths
        // share getDataList.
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
        // The adapter has to exist before autoRefresh below, because the refresh callback clears
        // and fills mAdapter.
        mAdapter = new RedPacketSubsidyAdapter(R.layout.item_red_packet_subsidy, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter);
        // Taps on a row's child views open the detail dialog for that row; a null item only shows
        // the parameter-error toast.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 获取item
                RedPacketDetailItem item = mAdapter.getItem(position);
                if (item != null) {
                    // 弹出提示
                    showDialogInfo(item);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });

        // 筛选
        List<SortTextView> views = new ArrayList<>();
        // Each header is bound to its clickable container and handed the shared views list, which
        // is filled only after all three headers are built. A tap sets mOrderBy to that header's
        // column plus the chosen direction and reloads from page 1.
        SortTextView sortTextTime = new SortTextView(mContext,
                R.array.sort_field, tvSortTime, 0)
                .setOnClickSortListener(llSortTime, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sort) {
                        mOrderBy = "CreateTime " + sort;
                        getDataList(true);
                    }
                }).resetSortView(views);
        SortTextView sortTextAmount = new SortTextView(mContext,
                R.array.sort_field, tvSortAmount, 0)
                .setOnClickSortListener(llSortAmount, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sort) {
                        mOrderBy = "SalePrice " + sort;
                        getDataList(true);
                    }
                }).resetSortView(views);
        SortTextView sortTextRed = new SortTextView(mContext,
                R.array.sort_field, tvSortRed, 0)
                .setOnClickSortListener(llSortRed, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sort) {
                        mOrderBy = "BusinessSubsidy " + sort;
                        getDataList(true);
                    }
                }).resetSortView(views);
        views.add(sortTextTime);
        views.add(sortTextAmount);
        views.add(sortTextRed);
    }

    /**
     * 展示弹窗
     *
     * @param bean item
     */
    private void showDialogInfo(RedPacketDetailItem bean) {
        // OrderCategory 1 shows the commodity name, sale price, the experience code as returned by
        // Utils.handleExperienceCode, and the creation time. Any other category shows only the
        // payment time and amount. Every category ends with the business subsidy line.
        List<String> items = new ArrayList<>();
        String time = DateUtil.parseAgentCreateDate(bean.CreateTime);// 创建时间
        if (bean.OrderCategory == 1) {
            // A null or empty name becomes an empty string so the formatted line does not print
            // null.
            String commodityName = TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName;
            items.add(getString(R.string.subsidy_detail_item_name, commodityName));
            items.add(getString(R.string.subsidy_detail_item_price, bean.SalePrice));
            items.add(getString(R.string.subsidy_detail_item_experience_code, Utils.handleExperienceCode(bean.RedOrderCode)));
            items.add(getString(R.string.subsidy_detail_item_time, time));
        } else {
            items.add(getString(R.string.subsidy_detail_item_pay_time, time));
            items.add(getString(R.string.subsidy_detail_item_pay_amount, bean.SalePrice));
        }
        items.add(getString(R.string.subsidy_detail_item_amount, bean.BusinessSubsidy));

        new RedPacketSubsidyDialog(mContext).builder()
                .setTitleText(R.string.title_correlation_order)
                .setItems(items)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 请求数据
     *
     * @param isRefresh 是否刷新数据
     */
    private void getDataList(boolean isRefresh) {
        // When offline, both spinners are stopped and the no-network empty state is shown; the
        // list, page counter and request counter are left as they were.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // A refresh restarts at page 1 and bumps mRequestSeq so replies to earlier requests are
        // discarded. It also empties the adapter and turns load-more back on in case a short or
        // empty page switched it off.
        if (isRefresh) {
            mPageIndex = 1;
            mRequestSeq++;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadMore(true);
            setEmptyVisibility(true);
        }
        String params = HttpHelper.getInstance().getCheckRedDetailList(mShopID, mBusinessID, mStartTime, mEndTime,
                mOrderBy, mPageIndex, mPageSize);
        JLog.json(params);
        // Copied into a final local so the callbacks can compare it with the live counter when the
        // reply arrives.
        final int requestSeq = mRequestSeq;
        HttpUtils.doPost(this, "TakeCash/RedShowByOrder", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A reply to a request made before the latest refresh is dropped without touching
                // the list or the spinners; the newer request will stop them.
                if (requestSeq != mRequestSeq) return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                setEmptyVisibility(false);
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                // Rows are appended, so on load-more they follow the earlier pages.
                if (result.isSuccess() && !TextUtils.isEmpty(result.DataList)) {
                    List<RedPacketDetailItem> list = JSON.parseArray(result.DataList, RedPacketDetailItem.class);
                    if (list != null) {
                        mAdapter.addData(list);
                    }
                    // With mPageSize 20: if nothing has been loaded at all, the empty state shows
                    // and paging stops. A page of 12 rows is the last one, so load-more is turned
                    // off. A full page of 20 moves mPageIndex from 1 to 2 for the next load-more.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_red_packet_subsidy);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (list != null && list.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageIndex++;
                    }
                } else if (!TextUtils.isEmpty(result.Message)) {
                    showToast(result.Message);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // The slide area and the list height are recalculated from the item count after
                // every reply that is not stale.
                if (mAdapter != null) {
                    setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Stale errors are ignored in the same way as stale successes.
                if (requestSeq != mRequestSeq) return;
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
                    setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                }
            }
        });
    }

    /**
     * Switches between the data and empty slide containers by item count. The RecyclerView is set
     * to MATCH_PARENT when empty and WRAP_CONTENT when it has rows. For example, count 0 shows
     * mSlideEmptyV with the no-data image and hint text, while count 5 shows mSlideDataV.
     */
    private void setRecyclerViewHeight(RecyclerView recyclerView, int count) {
        if (count > 0) {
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
        // The visibility switch above runs even without a RecyclerView; only the height change
        // needs one.
        if (recyclerView == null) return;
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (count <= 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(layoutParams);
    }
}
