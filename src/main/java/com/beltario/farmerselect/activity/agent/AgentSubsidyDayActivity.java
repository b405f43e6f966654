/*
 * Shows one day's agent subsidy details for a given date, and optionally a shop: summary totals
 * plus a paged, sortable order list loaded by POST. onCreate reads the intent extras, wires
 * pull-to-refresh and load-more, the adapter and three sort headers, then asks for a refresh to
 * start the first load. getDetailData shares mPageIndex, mRequestSeq and mOrderBy across calls: a
 * refresh resets paging and bumps the sequence, so callbacks from older requests are dropped. Each
 * accepted response updates the summary, appends rows, decides whether more pages exist and
 * switches between the placeholder and the list. Tapping a child view in a row opens a dialog with
 * that order's details.
 */
package com.beltario.farmerselect.activity.agent;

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
import com.beltario.farmerselect.adapter.AgentSubsidyDayAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AgentSubsidyDayDetailBean;
import com.beltario.farmerselect.bean.FqxdResponse;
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

public class AgentSubsidyDayActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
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
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.ll_sort_time)
    LinearLayout llSortTime;
    @BindView(R.id.tv_sort_amount)
    TextView tvSortAmount;
    @BindView(R.id.ll_sort_amount)
    LinearLayout llSortAmount;
    @BindView(R.id.tv_sort_subsidy)
    TextView tvSortSubsidy;
    @BindView(R.id.ll_sort_subsidy)
    LinearLayout llSortSubsidy;
    @BindView(R.id.v_slide_empty)
    View mSlideEmptyV;
    @BindView(R.id.v_slide_data)
    View mSlideDataV;

    /**
     * Required; without a date, onCreate finishes the screen before anything is loaded.
     */
    private String mDateStr;
    /**
     * The shop and business ids default to -1 when the extra is absent and are sent as-is in the
     * request.
     */
    private int mShopId;
    private int mBusinessId;
    private int mIsCanTake;
    /**
     * The 1-based page the next request will fetch. It advances only after a full page arrives.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Bumped only by refreshes. Load-more requests reuse the value of the refresh before them, so
     * they are dropped only once a newer refresh has started.
     */
    private int mRequestSeq; // 当前请求批次
    /**
     * Empty until a sort header is tapped; then it holds a field name, a space and the header's
     * status string.
     */
    private String mOrderBy = "";

    private AgentSubsidyDayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_agent_subsidy_day_layout);
        ButterKnife.bind(this);
        setTitleName(R.string.title_agent_subsidy_day);
        backActivity();
        // Missing extras mean there is no date to query, so the screen closes right away and none
        // of the setup below runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        mDateStr = bundle.getString("date", "");
        mShopId = bundle.getInt("shopId", -1);
        mBusinessId = bundle.getInt("businessId", -1);
        mIsCanTake = bundle.getInt("IsCanTake", 0);

        String shopName = bundle.getString("shop", "");

        if (TextUtils.isEmpty(mDateStr)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        } else {
            tvDate.setText(!TextUtils.isEmpty(mDateStr) ? mDateStr : "");
            tvName.setText(getString(R.string.shop_name_format, !TextUtils.isEmpty(shopName) ? shopName : ""));
            // The shop-name row is shown only when a name was passed, which lets the same screen
            // serve a day without a shop filter.
            tvName.setVisibility(!TextUtils.isEmpty(shopName) ? View.VISIBLE : View.GONE);
        }
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh reloads from page 1, and load-more fetches the page in mPageIndex. Both
        // go through getDetailData.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDetailData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDetailData(true);
            }
        });
        mAdapter = new AgentSubsidyDayAdapter(R.layout.item_agent_subsidy_day);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load: the listener above turns this refresh into getDetailData(true).
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position with no data row, and the dialog is then
                // skipped.
                AgentSubsidyDayDetailBean.AgentSubsidyItem item = mAdapter.getItem(position);
                if (item != null) {
                    showDialogInfo(item);
                }
            }
        });
        // The same list is handed to every header and only filled after all three exist, so by the
        // end of onCreate each header shares a list holding all three.
        List<SortTextView> list = new ArrayList<>();
        SortTextView sortTextView1 = new SortTextView(mContext, R.array.sort_field, tvSortTime, 0).setOnClickSortListener(llSortTime, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String status) {
                // A new sort order restarts from page 1, and the sequence bump drops any responses
                // still in flight for the old order.
                mOrderBy = "CreateTime " + status;
                getDetailData(true);
            }
        }).resetSortView(list);
        SortTextView sortTextView2 = new SortTextView(mContext, R.array.sort_field, tvSortAmount, 0).setOnClickSortListener(llSortAmount, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String status) {
                mOrderBy = "SalePrice " + status;
                getDetailData(true);
            }
        }).resetSortView(list);
        SortTextView sortTextView3 = new SortTextView(mContext, R.array.sort_field, tvSortSubsidy, 0).setOnClickSortListener(llSortSubsidy, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String status) {
                mOrderBy = "IncomeMoney " + status;
                getDetailData(true);
            }
        }).resetSortView(list);
        list.add(sortTextView1);
        list.add(sortTextView2);
        list.add(sortTextView3);
    }

    private void getDetailData(boolean isRefresh) {
        // Offline, both spinners are stopped and a no-network placeholder is shown, while paging
        // state is left alone, so the next load-more retries the same page.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // A refresh clears the old rows and re-enables load-more, which may have been switched off
        // when the previous listing reached its last page.
        if (isRefresh) {
            mPageIndex = 1;
            mRequestSeq++;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadMore(true);
            setEmptyVisibility(true);
        }
        String param = HttpHelper.getInstance().getSubsidyDetailParam(mBusinessId, mShopId, mIsCanTake, mDateStr, mOrderBy, mPageIndex, mPageSize);
        JLog.json(param);
        // Captured per request so its callbacks can detect staleness. Example: refresh A runs with
        // sequence 1, then a sort tap starts refresh B with sequence 2; when A's response arrives,
        // 1 != 2, so it is ignored and its rows never mix into B's list.
        final int requestSeq = mRequestSeq;
        HttpUtils.doPost(this, "TakeCash/AgentTakeByOrder", param, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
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
                    // After an error the placeholder follows the rows already loaded, so a failed
                    // load-more keeps the earlier pages on screen.
                    setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (requestSeq != mRequestSeq) return;
                JLog.json(response);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                setEmptyVisibility(false);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // Failures in this chain disable load-more, so the user has to pull to refresh to
                // try again.
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                    AgentSubsidyDayDetailBean bean = JSON.parseObject(fqxdResponse.Data, AgentSubsidyDayDetailBean.class);
                    fillData(bean);
                    // The count is checked after fillData has appended this page, so zero here
                    // means nothing has loaded at all.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.no_income_hint);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // A full page suggests more rows may follow. With a page size of 20, a
                        // page of 20 rows moves the index to 2; a page of 7 is the last, and
                        // load-more is turned off.
                        if (bean.AgentShopOrderList == null || bean.AgentShopOrderList.size() >= mPageSize) {
                            mPageIndex++;
                        } else {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    showToast(R.string.interface_failure_hint);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                }

                // Runs after every branch so the placeholder and list height always match the
                // final row count.
                if (mAdapter != null) {
                    setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                }
            }

        });
    }

    /**
     * The summary texts are overwritten with each page's values, while the order rows are appended
     * to those already shown. A null bean leaves everything unchanged.
     */
    private void fillData(AgentSubsidyDayDetailBean bean) {
        if(bean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        tvTotalAmount.setText(getString(R.string.price, bean.TotalIncome));
        tvQuickNumber.setText(getString(R.string.extract_number_format, bean.QuickCount));
        tvQuickSubsidy.setText(getString(R.string.price, bean.QuickIncome));
        tvVerificationNumber.setText(getString(R.string.extract_number_format, bean.ExperienceCount));
        tvVerificationSubsidy.setText(getString(R.string.price, bean.ExperienceIncome));

        if (bean.AgentShopOrderList != null) {
            mAdapter.addData(bean.AgentShopOrderList);
        }
    }

    /**
     * Besides the list height, this switches between the empty and data views. With no rows, the
     * empty view shows the no-data image and text and the list fills its parent; otherwise the
     * list wraps its content.
     */
    private void setRecyclerViewHeight(RecyclerView mRecyclerView, int count) {
        if(count > 0){
            mSlideEmptyV.setVisibility(View.GONE);
            mSlideDataV.setVisibility(View.VISIBLE);
        }else{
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
        // The visibility changes above still apply when the list view is null; only the height
        // update is skipped.
        if(mRecyclerView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        if(count <= 0) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerView.setLayoutParams(params);
    }

    private void showDialogInfo(AgentSubsidyDayDetailBean.AgentSubsidyItem item) {
        List<String> items = new ArrayList<>();
        // CreateTime is formatted once and used by both layouts of the dialog.
        String time = DateUtil.parseAgentCreateDate(item.CreateTime);
        // Category 1 shows the product name, price, experience code and time. Any other category
        // shows only payment time and amount. Every category ends with the agent's income line.
        switch (item.OrderCategory) {
            case 1:
                items.add(getString(R.string.subsidy_detail_item_name, !TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : ""));
                items.add(getString(R.string.subsidy_detail_item_price, item.SalePrice));
                items.add(getString(R.string.subsidy_detail_item_experience_code, Utils.handleExperienceCode(item.AgentCode)));
                items.add(getString(R.string.subsidy_detail_item_time, time));
                break;
            default:
                items.add(getString(R.string.subsidy_detail_item_pay_time, time));
                items.add(getString(R.string.subsidy_detail_item_pay_amount, item.SalePrice));
                break;
        }
        items.add(getString(R.string.subsidy_detail_item_agent_amount, item.IncomeMoney));
        new RedPacketSubsidyDialog(mContext).builder().setTitleText(R.string.title_correlation_order).setItems(items).setCanceledOnTouchOutside(false).show();
    }
}
