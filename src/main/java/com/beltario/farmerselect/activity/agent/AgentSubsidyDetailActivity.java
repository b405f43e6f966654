/*
 * Shows an agent's subsidy totals and a paged, sortable list of rows for the id and date range
 * passed in the intent extras. onCreate checks the extras and connects pull-to-refresh and
 * load-more to getDataList. It also sets up five sort headers, each of which sets the order and
 * reloads from page one, and opens a day-level screen when a row's child view is clicked.
 * getDataList posts the id, order, page index and page size. On success, fillData writes the
 * summary texts and appends the rows, and the callback then decides whether more pages remain.
 * setRecyclerViewHeight switches between the data and empty placeholders and sizes the list to
 * match.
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

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.AgentSubsidyDetailAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AgentSubsidyDetailBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.SortTextView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AgentSubsidyDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_sort_quick_number)
    TextView tvSortQuickNumber;
    @BindView(R.id.ll_sort_quick_number)
    LinearLayout llSortQuickNumber;
    @BindView(R.id.tv_sort_quick_amount)
    TextView tvSortQuickAmount;
    @BindView(R.id.ll_sort_quick_amount)
    LinearLayout llSortQuickAmount;
    @BindView(R.id.tv_sort_verification_number)
    TextView tvSortVerificationNumber;
    @BindView(R.id.ll_sort_verification_number)
    LinearLayout llSortVerificationNumber;
    @BindView(R.id.tv_sort_verification_amount)
    TextView tvSortVerificationAmount;
    @BindView(R.id.ll_sort_verification_amount)
    LinearLayout llSortVerificationAmount;
    @BindView(R.id.tv_sort_subsidy)
    TextView tvSortSubsidy;
    @BindView(R.id.ll_sort_subsidy)
    LinearLayout llSortSubsidy;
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

    /**
     * Holds the rows from every page loaded so far; it is cleared only when a refresh starts.
     */
    private AgentSubsidyDetailAdapter mAdapter;
    /**
     * Required: the screen closes before any setup if this extra is missing or empty.
     */
    private String mId;
    // 排序字段
    private String mOrderBy = "";
    /**
     * One-based page requested next. It goes back to 1 on refresh and goes up only after a full
     * page arrives; with a size of 10, a page of 10 rows moves it from 1 to 2.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Raised only on refresh, so load-more requests share the value of the refresh before them; a
     * response is ignored only if another refresh has started since it was sent.
     */
    private int mRequestSeq; // 当前请求批次
    /**
     * Chooses which day screen a row click opens; getBoolean returns false when the extra is
     * absent.
     */
    private boolean mIsVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_agent_subsidy_detail_layout);
        // Binding must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);

        setTitleName(R.string.title_agent_subsidy_detail);
        backActivity();

        Bundle bundle = getIntent().getExtras();
        // Without extras nothing else can be set up, so the screen closes and the return skips the
        // rest of onCreate.
        if (bundle == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        mId = bundle.getString("id", "");
        String start = bundle.getString("start", "");
        String end = bundle.getString("end", "");
        mIsVisible = bundle.getBoolean("isVisible");
        if (TextUtils.isEmpty(mId)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        // Both dates give a formatted range; otherwise whichever date exists is shown. If both are
        // empty, the empty end value is set and the label stays blank.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            tvDate.setText(getString(R.string.other_time_format, start, end));
        } else if (!TextUtils.isEmpty(start)) {
            tvDate.setText(start);
        } else {
            tvDate.setText(end);
        }

        mRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more keeps the current rows and asks for mPageIndex; refresh starts over from page
        // one.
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

        mAdapter = new AgentSubsidyDetailAdapter(R.layout.item_agent_subsidy_detail);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // The first load goes through the refresh listener, so it takes the same reset path as a
        // pull-to-refresh.
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so such clicks are
                // ignored.
                AgentSubsidyDetailBean.AgentSubsidyInfoItem item = mAdapter.getItem(position);
                if (item != null) {
                    try {
                        // A date that cannot be parsed throws and is reported as a parameter
                        // error. Only the parsed date goes to the next screen, not the agent id.
                        String time = DateUtil.parseAgentDate(item.DateTimeItem);
                        Intent intent = new Intent();
                        intent.putExtra("date", time);
                        if (mIsVisible) {
                            intent.setClass(mContext, AgentSubsidyShopDayActivity.class);
                        } else {
                            intent.setClass(mContext, AgentSubsidyDayActivity.class);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast(R.string.hint_parameter_error);
                    }
                }
            }
        });

        // The same list is passed to every resetSortView call while it is still empty; it is
        // filled at the end of onCreate, before any header can be clicked.
        List<SortTextView> mSortTextViews = new ArrayList<>();
        SortTextView sortSubsidy = new SortTextView(mContext, R.array.sort_field, tvSortSubsidy, 0)
                .setOnClickSortListener(llSortSubsidy, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String state) {
                        // The header state is appended to a server field name to form the order,
                        // and the list reloads from page one; this header orders by TotalIncome.
                        mOrderBy = "TotalIncome " + state;
                        getDataList(true);
                    }
                }).resetSortView(mSortTextViews);
        SortTextView sortQuickNumber = new SortTextView(mContext, R.array.sort_field, tvSortQuickNumber, 0)
                .setOnClickSortListener(llSortQuickNumber, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String state) {
                        // The quick-count header orders by QuickCount.
                        mOrderBy = "QuickCount " + state;
                        getDataList(true);
                    }
                }).resetSortView(mSortTextViews);
        SortTextView sortQuickAmount = new SortTextView(mContext, R.array.sort_field, tvSortQuickAmount, 0)
                .setOnClickSortListener(llSortQuickAmount, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String state) {
                        // The quick-amount header orders by QuickSalePrice.
                        mOrderBy = "QuickSalePrice " + state;
                        getDataList(true);
                    }
                }).resetSortView(mSortTextViews);
        SortTextView sortVerificationNumber = new SortTextView(mContext, R.array.sort_field, tvSortVerificationNumber, 0)
                .setOnClickSortListener(llSortVerificationNumber, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String state) {
                        // The verification-count header orders by ExperienceCount.
                        mOrderBy = "ExperienceCount " + state;
                        getDataList(true);
                    }
                }).resetSortView(mSortTextViews);
        SortTextView sortVerificationAmount = new SortTextView(mContext, R.array.sort_field, tvSortVerificationAmount, 0)
                .setOnClickSortListener(llSortVerificationAmount, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String state) {
                        // The verification-amount header orders by ExperienceIncome.
                        mOrderBy = "ExperienceIncome " + state;
                        getDataList(true);
                    }
                }).resetSortView(mSortTextViews);
        mSortTextViews.add(sortSubsidy);
        mSortTextViews.add(sortQuickNumber);
        mSortTextViews.add(sortQuickAmount);
        mSortTextViews.add(sortVerificationNumber);
        mSortTextViews.add(sortVerificationAmount);
    }

    private void getDataList(boolean isRefresh) {
        // 检查网络是否可用
        if (!NetworkUtils.isNetAvailable(mContext)) {
            // When offline, both loading indicators stop and the no-network empty state is shown.
            // The page index and rows stay as they are, so a later attempt retries the same page.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        if (isRefresh) {
            // A refresh returns to page 1, starts a new sequence so that answers to earlier
            // requests are dropped, clears the rows, and turns load-more back on after a short
            // page may have turned it off.
            mPageIndex = 1;
            mRequestSeq++;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadMore(true);
            setEmptyVisibility(true);
        }

        String requestParam = HttpHelper.getInstance().getSubsidyDetailParam(mId, mOrderBy, mPageIndex, mPageSize);
        JLog.json(requestParam);
        // Captured for each request so the callback can tell whether a newer refresh has started
        // since.
        final int requestSeq = mRequestSeq;
        HttpUtils.doPost(this, "TakeCash/AgentTakeInfo", requestParam, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A response to a superseded refresh must not append its rows to the new list.
                if (requestSeq != mRequestSeq) return;
                JLog.json(response);
                // The layout can be null once the views are unbound, so the check guards against
                // callbacks that arrive late.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                setEmptyVisibility(false);

                // Data carries a JSON string of its own, so it is parsed a second time into the
                // detail bean.
                FqxdResponse baseResponse = JSON.parseObject(response, FqxdResponse.class);
                if (baseResponse.isSuccess() && !TextUtils.isEmpty(baseResponse.Data)) {
                    AgentSubsidyDetailBean responseBean = JSON.parseObject(baseResponse.Data, AgentSubsidyDetailBean.class);
                    fillData(responseBean);
                    // No rows at all shows the empty state. A page shorter than mPageSize marks
                    // the last page, and a full page moves on to the next one. For example, with a
                    // size of 10, getting 4 rows leaves mPageIndex unchanged and stops load-more.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.no_income_hint);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (responseBean.AgentCanTakelist != null &&
                            responseBean.AgentCanTakelist.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageIndex++;
                    }
                } else if (!TextUtils.isEmpty(baseResponse.Message)) {
                    showToast(baseResponse.Message);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    showToast(R.string.interface_failure_hint);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                }

                // Runs after every outcome, so the placeholders and list height reflect the total
                // number of rows across all pages.
                if (mAdapter != null) {
                    setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The error path uses the same stale check; it shows the busy hint but leaves
                // load-more enabled, so scrolling can retry the same page.
                if (requestSeq != mRequestSeq) return;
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

    private void fillData(AgentSubsidyDetailBean bean) {
        // A null bean leaves the summary texts and rows untouched.
        if (bean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }

        // The totals are rewritten on every page, so they always show the latest response's
        // values.
        tvTotalAmount.setText(getString(R.string.price, bean.TotalTake));
        tvQuickNumber.setText(getString(R.string.extract_number_format, bean.QuickCount));
        tvQuickSubsidy.setText(getString(R.string.price, bean.QuickIncome));
        tvVerificationNumber.setText(getString(R.string.extract_number_format, bean.ExperienceCount));
        tvVerificationSubsidy.setText(getString(R.string.price, bean.ExperienceIncome));
        if (bean.AgentCanTakelist != null) {
            // Rows are appended rather than replaced; a refresh relies on the clear in getDataList
            // to start from an empty list.
            mAdapter.addData(bean.AgentCanTakelist);
        }
    }

    /**
     * Besides the height, this method switches between the data and empty placeholders based on
     * the row count.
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
                // The empty image and text are set again here, so the placeholder shows the
                // no-data hint whatever state it was set to before.
                mEmptyIv.setImageResource(R.mipmap.ic_no_manager_data);
            }
            if (mEmptyTv != null) {
                mEmptyTv.setVisibility(View.VISIBLE);
                mEmptyTv.setText(R.string.slide_empty_hint);
            }
        }
        // The placeholders are updated even when there is no list to resize.
        if (recyclerView == null) {
            return;
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // With no rows the list fills its area; otherwise it wraps its content.
        if (count <= 0) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The changed params are set back so that the new height takes effect in the layout.
        recyclerView.setLayoutParams(params);
    }

}
