/*
 * Shows an agent's withdrawable commission summary and a paged list of days, and lets the agent
 * start a withdrawal. onCreateView binds the views, registers on EventBus, wires pull-to-refresh,
 * load-more, five sort headers and row clicks, then triggers an automatic refresh. getExtractList
 * posts the current sort string, page index and page size to "TakeCash/AgentCanTake". The response
 * fills the summary texts, appends rows and decides whether paging continues. The extract button
 * opens a confirmation dialog built from the last successful response, and a REFRESH_SUBSIDY_AGENT
 * event reloads the list from page one.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.beltario.farmerselect.activity.agent.AgentSubsidyDayActivity;
import com.beltario.farmerselect.activity.agent.AgentSubsidyShopDayActivity;
import com.beltario.farmerselect.activity.user.ApplyExtractSubsidyActivity;
import com.beltario.farmerselect.adapter.AgentExtractMayAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.AgentSubsidyCanTakeBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.SortTextView;
import com.beltario.farmerselect.view.CustomDefaultDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * @Description : 代理提成list界面
 */
public class AgentSubsidyExtractItemFragment extends BaseFragment {

    /**
     * The empty-state image and text are null-checked in setRecyclerViewHeight before they are
     * used.
     */
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_quick_number)
    TextView tvQuickNumber;
    @BindView(R.id.ll_sort_quick_number)
    View llSortQuickNumber;
    @BindView(R.id.tv_quick_amount)
    TextView tvQuickAmount;
    @BindView(R.id.tv_sort_quick_amount)
    TextView tvSortQuickAmount;
    @BindView(R.id.ll_sort_quick_amount)
    View llSortQuickAmount;
    @BindView(R.id.tv_verification_number)
    TextView tvVerificationNumber;
    @BindView(R.id.tv_sort_verification_number)
    TextView tvSortVerificationNumber;
    @BindView(R.id.ll_sort_verification_number)
    View llSortVerificationNumber;
    @BindView(R.id.tv_verification_amount)
    TextView tvVerificationAmount;
    @BindView(R.id.tv_sort_verification_amount)
    TextView tvSortVerificationAmount;
    @BindView(R.id.ll_sort_verification_amount)
    View llSortVerificationAmount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bt_extract)
    TextView btExtract;
    @BindView(R.id.tv_sort_total)
    TextView tvSortTotal;
    @BindView(R.id.ll_sort_total)
    View llSortTotal;
    @BindView(R.id.tv_sort_quick_number)
    TextView tvSortQuickNumber;
    /**
     * setRecyclerViewHeight switches this view and mSlideEmptyV in opposite directions, depending
     * on whether the adapter holds any rows.
     */
    @BindView(R.id.v_slide_data)
    View mSlideDataV;
    @BindView(R.id.v_slide_empty)
    View mSlideEmptyV;

    /**
     * Stays null until the first successful response, so the extract button does nothing before
     * then. Its TotalTake, TimeBegin and TimeEnd feed the confirmation dialog, and each later
     * success replaces it.
     */
    private AgentSubsidyCanTakeBean mDean;//请求成功后的bean
    private AgentExtractMayAdapter mAdapter;

    /**
     * Reset to 1 on refresh and advanced only after a full page arrives. With a page size of 10, a
     * reply of 10 rows makes the next load-more ask for page 2, while a reply of 7 rows disables
     * load-more and leaves the index unchanged.
     */
    private int mPageIndex = 1;//当前第几页
    private int mPageSize = 10;//每次加载的条数
    //排序
    private String mOrderBy = "";
    /**
     * Decides which day-detail screen a row click opens: AgentSubsidyShopDayActivity when true,
     * AgentSubsidyDayActivity otherwise.
     */
    private boolean mIsVisible = false; // 是否可见

    /**
     * Sets the field and also stores the flag in the arguments Bundle. A fragment rebuilt by the
     * system keeps its arguments but not its fields, and onCreateView reads the flag back from the
     * arguments.
     */
    public static AgentSubsidyExtractItemFragment getInstance(boolean isVisible) {
        AgentSubsidyExtractItemFragment fragment = new AgentSubsidyExtractItemFragment();
        fragment.mIsVisible = isVisible;
        Bundle args = new Bundle();
        args.putBoolean("isVisible", isVisible);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setup order matters here: the adapter must exist before autoRefresh, because the refresh
     * path clears the adapter and appends to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_subsidy_extract, container, false);
        ButterKnife.bind(this, view);
        // A stored argument wins, and the field value is used as the default when the key is
        // absent.
        if (getArguments() != null) {
            mIsVisible = getArguments().getBoolean("isVisible", mIsVisible);
        }
        // onCreateView can run again for the same fragment instance when its view is recreated.
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        btExtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any successful load, or after failed loads only, are ignored
                // because mDean is still null.
                if (mDean != null) {
                    showDialog(mDean.TotalTake, R.string.dialog_hint_affirm_extract,
                            DateUtil.parseDialogDate(mDean.TimeBegin), DateUtil.parseDialogDate(mDean.TimeEnd));
                }
            }
        });
        //加载
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh restarts from page one, while load-more keeps the current rows and
        // requests mPageIndex.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getExtractList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getExtractList(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AgentExtractMayAdapter(R.layout.item_agent_extract_may);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter);//设置空界面
        // Starts the first load through the same refresh listener, so the initial request goes
        // through getExtractList(true).
        mRefreshLayout.autoRefresh(); // 触发自动刷新
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, and such clicks are
                // ignored.
                AgentSubsidyCanTakeBean.AgentCanTakeItem item = mAdapter.getItem(position);
                if (item != null) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("date", item.DateTimeItem);
                        // The row's date and a fixed IsCanTake of 1 go to the detail screen. Any
                        // exception while building or starting the intent is reported as a
                        // parameter-error toast.
                        intent.putExtra("IsCanTake", 1);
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
        // The same list object is handed to every SortTextView through resetSortView, and it is
        // filled only after all five have been built.
        List<SortTextView> sortViews = new ArrayList<>();
        SortTextView sortTextView1 = new SortTextView(mContext, R.array.sort_field, tvSortTotal, 0)
                .setOnClickSortListener(llSortTotal, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortParam) {
                        // Each header replaces mOrderBy with its own column, so only one sort
                        // applies at a time. The list then reloads from page one with that order.
                        mOrderBy = "TotalIncome " + sortParam;
                        getExtractList(true);
                    }
                }).resetSortView(sortViews);
        SortTextView sortTextView2 = new SortTextView(mContext, R.array.sort_field, tvSortQuickNumber, 0)
                .setOnClickSortListener(llSortQuickNumber, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortParam) {
                        mOrderBy = "QuickCount " + sortParam;
                        getExtractList(true);
                    }
                }).resetSortView(sortViews);
        SortTextView sortTextView3 = new SortTextView(mContext, R.array.sort_field, tvSortQuickAmount, 0)
                .setOnClickSortListener(llSortQuickAmount, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortParam) {
                        mOrderBy = "QuickSalePrice " + sortParam;
                        getExtractList(true);
                    }
                }).resetSortView(sortViews);
        SortTextView sortTextView4 = new SortTextView(mContext, R.array.sort_field, tvSortVerificationNumber, 0)
                .setOnClickSortListener(llSortVerificationNumber, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortParam) {
                        mOrderBy = "ExperienceCount " + sortParam;
                        getExtractList(true);
                    }
                }).resetSortView(sortViews);
        SortTextView sortTextView5 = new SortTextView(mContext, R.array.sort_field, tvSortVerificationAmount, 0)
                .setOnClickSortListener(llSortVerificationAmount, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortParam) {
                        mOrderBy = "ExperienceIncome " + sortParam;
                        getExtractList(true);
                    }
                }).resetSortView(sortViews);
        sortViews.add(sortTextView1);
        sortViews.add(sortTextView2);
        sortViews.add(sortTextView3);
        sortViews.add(sortTextView4);
        sortViews.add(sortTextView5);
        return view;
    }

    /***
     * @Description : 申请提成的弹出框
     */
    private void showDialog(final double price, int title, final String start, final String end) {
        // The title shows the amount, the first message shows the confirm hint, and the second
        // shows the date range. The button registered as positive is labelled cancel and only
        // dismisses. The negative one, labelled affirm, starts the application screen. Tapping
        // outside the dialog does not close it.
        new CustomDefaultDialog(mContext).builder()
                .setTitleText(getString(R.string.price, price))
                .setTitleSize(18)
                .setTitleGravity(Gravity.CENTER)
                .setTitleType(Typeface.defaultFromStyle(Typeface.BOLD))
                .setTitleTextColor(getResources().getColor(R.color.badge_red_color))
                .setTitleMargin(0, DisplayUtil.dip2px(mContext, 24), 0, DisplayUtil.dip2px(mContext, 3))
                .setMsg1Size(17)
                .setMsg1Gravity(Gravity.CENTER)
                .setMsg1TextColor(getResources().getColor(R.color.text_dark_color))
                .setMsg1Text(getString(title))
                .setMsg1Type(Typeface.defaultFromStyle(Typeface.BOLD))
                .setMsg1Margin(DisplayUtil.dip2px(mContext, 26), 0, DisplayUtil.dip2px(mContext, 26), 0)
                .setMsg2Size(12)
                .setMsg2Gravity(Gravity.CENTER)
                .setMsg2Text(getString(R.string.dialog_affirm_agent_extract_format, start, end))
                .setMsg2TextColor(getResources().getColor(R.color.text_moderate_color))
                .setMsg2Margin(DisplayUtil.dip2px(mContext, 26), DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 26), 0)
                .setPositiveButton(R.string.cancel, new CustomDefaultDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDefaultDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).setPositiveMargin(0, DisplayUtil.dip2px(mContext, 22), 0, DisplayUtil.dip2px(mContext, 24))
                .setNegativeButton(R.string.bt_affirm_text, new CustomDefaultDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDefaultDialog dialog, View view) {
                        dialog.dismiss();
                        // The amount, a fixed isRed of false, and a hint formatted with the same
                        // start and end dates go to ApplyExtractSubsidyActivity.
                        Intent intent = new Intent(mContext, ApplyExtractSubsidyActivity.class);
                        intent.putExtra("price", price);
                        intent.putExtra("isRed", false);
                        intent.putExtra("hint", getString(R.string.apply_extract_agent_format, start, end)); // 申请提示
                        startActivity(intent);
                    }
                }).setCanceledOnTouchOutside(false)
                .show();
    }

    /***
     * @Description : 获取可提成列表
     */
    private void getExtractList(boolean isRefresh) {
        // When offline, both indicators stop and the network empty state is shown with no request
        // sent. Because this returns before the refresh branch, rows already loaded stay in the
        // adapter.
        if (!NetworkUtils.isNetAvailable(getContext())) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // Load-more is re-enabled because a short last page or an empty result may have switched
        // it off earlier.
        if (isRefresh) {
            mPageIndex = 1;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadMore(true);
            setEmptyVisibility(true);
        }
        showLoadingDialog();
        // The request carries the current sort, page and size, so a sort change combined with the
        // page reset above restarts paging under the new order.
        String params = HttpHelper.getInstance().getSubsidyList(mOrderBy, mPageIndex, mPageSize);
        HttpUtils.doPost(this, "TakeCash/AgentCanTake", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A reply can arrive after the fragment is detached. Calling getString or touching
                // views at that point would fail, so the reply is dropped.
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                setEmptyVisibility(false);
                JLog.json(response);
                // The outer JSON is a wrapper whose Data field is itself a JSON string, so it is
                // parsed a second time into the bean.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                    AgentSubsidyCanTakeBean bean = JSON.parseObject(fqxdResponse.Data, AgentSubsidyCanTakeBean.class);
                    mDean = bean;
                    // Withdrawal is possible only for a positive total: a TotalTake of 0 disables
                    // the button.
                    btExtract.setEnabled(mDean.TotalTake > 0);
                    tvTotalAmount.setText(getString(R.string.price, bean.TotalTake));
                    tvTime.setText(getString(R.string.other_time_format, !TextUtils.isEmpty(bean.TimeBegin) ? bean.TimeBegin : "",
                            !TextUtils.isEmpty(bean.TimeEnd) ? bean.TimeEnd : ""));
                    tvQuickNumber.setText(getString(R.string.extract_number_format, bean.QuickCount));
                    tvQuickAmount.setText(getString(R.string.price, bean.QuickIncome));
                    tvVerificationNumber.setText(getString(R.string.extract_number_format, bean.ExperienceCount));
                    tvVerificationAmount.setText(getString(R.string.price, bean.ExperienceIncome));
                    if (bean.AgentCanTakelist != null) {
                        mAdapter.addData(bean.AgentCanTakelist);
                    }
                    // There are three outcomes. No rows at all shows the empty state and stops
                    // paging. A short page, such as 4 rows when mPageSize is 10, stops paging.
                    // Anything else moves to the next page. A null list with earlier rows still
                    // present also reaches the last branch and increments the page.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_agent_extract);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (bean.AgentCanTakelist != null && bean.AgentCanTakelist.size() < mPageSize) {
                        //加载的数量小于每页的条数
                        //设置不能上拉加载
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        //页码加一
                        mPageIndex++;
                    }
                } else {
                    // Both branches show the same empty state and disable load-more. They differ
                    // only in whether the server message is shown as a toast.
                    if (!TextUtils.isEmpty( fqxdResponse.Message)) {
                        showToast( fqxdResponse.Message);
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // Runs after every handled reply, success or not, so the layout always matches the
                // adapter's current row count.
                setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
            }

            // mPageIndex is not changed on error, and load-more is not switched off here, so a
            // later load-more asks for the same page again.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    // The busy empty state is set even when rows from earlier pages remain.
                    // setRecyclerViewHeight then chooses the visible layout by row count.
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                }
                setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * With zero rows, the list is given MATCH_PARENT so the empty view fills the area, and the
     * fixed empty-extract image and text are written to the bound empty views. With any rows, the
     * list wraps its content.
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
                mEmptyIv.setImageResource(R.mipmap.ic_red_packet_empty);
            }
            if (mEmptyTv != null) {
                mEmptyTv.setVisibility(View.VISIBLE);
                mEmptyTv.setText(R.string.empty_agent_extract);
            }
        }
        // The visibility switches above run even without a RecyclerView, but the layout params are
        // only changed when one is passed.
        if (recyclerView == null) {
            return;
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (itemCount <= 0) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so events keep arriving for the whole life
        // of the fragment instance, not just its view.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because the handler starts a request and touches views. Only
     * REFRESH_SUBSIDY_AGENT is acted on, and other message types fall through unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_SUBSIDY_AGENT: // 刷新代理补贴列表
                // Reloads from page one with the current sort order kept.
                getExtractList(true);
                break;
        }
    }
}
