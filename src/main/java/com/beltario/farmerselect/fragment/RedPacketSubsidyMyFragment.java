/*
 * Shows the current user's red packet subsidy orders for a chosen time range, with an income
 * total, paging and sorting. The range comes from the today, yesterday and this-week radio buttons
 * or from two hour-level pickers. Each range change, sort click or pull-to-refresh calls
 * getDataList(true), which restarts at page 1. Scrolling to the end calls getDataList(false) for
 * the next page. mStartTime, mEndTime, mOrderBy and mPageIndex form the shared query state, and
 * mRequestSeq lets replies to superseded refreshes be ignored. Tapping an item child opens a
 * dialog that summarises that order.
 */
package com.beltario.farmerselect.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cn.pickerview.builder.TimePickerBuilder;
import com.cn.pickerview.listener.OnTimeSelectListener;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.RedPacketSubsidyAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.RedPacketCheckDetailBean;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 我的营收红包
 */
public class RedPacketSubsidyMyFragment extends BaseFragment {
    /**
     * setRecyclerViewHeight reuses this image and text for the no-data hint.
     */
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.date_group)
    RadioGroup rgDate;
    @BindView(R.id.picker_start_tv)
    TextView tvStart;
    @BindView(R.id.picker_end_tv)
    TextView tvEnd;

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    /**
     * Exactly one of these two is visible, chosen by whether the list holds any items.
     */
    @BindView(R.id.v_slide_empty)
    View mSlideEmptyV;
    @BindView(R.id.v_slide_data)
    View mSlideDataV;

    /**
     * Each label and its row go to a SortTextView, which passes the chosen direction to the
     * matching listener below.
     */
    @BindView(R.id.time_sort_tv)
    TextView tvTimeSort;
    @BindView(R.id.ll_time_sort)
    View llTimeSort;
    @BindView(R.id.amount_sort_tv)
    TextView tvAmountSort;
    @BindView(R.id.ll_amount_sort)
    View llAmountSort;
    @BindView(R.id.red_sort_tv)
    TextView tvRedSort;
    @BindView(R.id.ll_red_sort)
    View llRedSort;

    // 日期格式
    private String mFormat = "yyyy/MM/dd HH时";
    // 查询开始日期和结束日期
    public String mStartTime;
    /**
     * When set from the picker, both bounds take the form yyyy-MM-dd HH:00:00, while the labels
     * show the same instant in mFormat.
     */
    public String mEndTime;
    //排序
    private String mOrderBy = "";
    //分页页码
    private int mPageIndex = 1;
    //每页显示条数
    private int mPageSize = 20;
    //请求序号，用于丢弃过期的返回结果
    private int mRequestSeq = 0;

    /**
     * Shared by every callback. It is cleared on refresh and appended to per page, and its pure
     * item count decides the empty state and the list height.
     */
    private RedPacketSubsidyAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_packet_subsidy_my, container, false);
        ButterKnife.bind(this, view);

        // Refresh and load-more both go to getDataList and differ only in whether the query
        // restarts.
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

        mAdapter = new RedPacketSubsidyAdapter(R.layout.item_red_packet_subsidy, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();
        setEmptyView(mAdapter);

        // Only child views of a row open the detail. A null item shows a parameter error toast
        // instead.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketDetailItem detailItem = mAdapter.getItem(position);
                if (detailItem != null) {
                    showDialogInfo(detailItem);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });

        // 设置初始时间的显示和请求参数
        mStartTime = DateUtil.getRedPacketDateBefore(0);
        // The default range matches the today preset below, but the end label is built from a
        // fresh Calendar rather than from mEndTime.
        mEndTime = DateUtil.currentDatetime();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());
        tvStart.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
        tvEnd.setText(DateUtil.date2Str(endCalendar.getTime(), mFormat));
        // The isPressed check separates a user tap from code-driven changes. When the picker
        // callback calls clearCheck, this listener fires with checkedId -1, findViewById returns
        // null, and nothing reloads.
        rgDate.setOnCheckedChangeListener((group, checkedId) -> {
            View view1 = group.findViewById(checkedId);
            // group 指向当前RadioGroup
            // 判断当前的RadioButton是否正在被用户点击
            if (view1 != null && view1.isPressed()) {
                // Yesterday runs from getRedPacketDateBefore(1) to the point where today's range
                // begins. This week starts a number of days back taken from getCurWeek minus one,
                // and ends now.
                switch (checkedId) {
                    case R.id.today_rbn:
                        mStartTime = DateUtil.getRedPacketDateBefore(0);
                        mEndTime = DateUtil.currentDatetime();
                        break;
                    case R.id.yesterday_rbn:
                        mStartTime = DateUtil.getRedPacketDateBefore(1);
                        mEndTime = DateUtil.getRedPacketDateBefore(0);
                        break;
                    case R.id.week_rbn:
                        int mInt = DateUtil.getCurWeek(new Date()) - 1;
                        mStartTime = DateUtil.getRedPacketDateBefore(mInt);
                        mEndTime = DateUtil.currentDatetime();
                        break;
                }
                // The labels are rebuilt from the request strings, so each picker next opens on
                // the preset's bound.
                tvStart.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                tvEnd.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                getDataList(true);
            }
        });

        // The list is passed to each SortTextView while it is still empty and is filled only after
        // all three exist. Every view therefore holds the same list object, which ends up
        // containing all three.
        List<SortTextView> sortTextViews = new ArrayList<>();
        SortTextView sortTime = new SortTextView(mContext, R.array.sort_field, tvTimeSort, 0)
                .setOnClickSortListener(llTimeSort, type -> {
                    // mOrderBy is a field name plus the direction from the sort view. For example,
                    // the amount row gives "SalePrice " + type. A new sort replaces the previous
                    // one rather than combining with it, and it reloads from page 1.
                    mOrderBy = "CreateTime " + type;
                    getDataList(true);
                })
                .resetSortView(sortTextViews);
        SortTextView sortAmount = new SortTextView(mContext, R.array.sort_field, tvAmountSort, 0)
                .setOnClickSortListener(llAmountSort, type -> {
                    mOrderBy = "SalePrice " + type;
                    getDataList(true);
                })
                .resetSortView(sortTextViews);
        SortTextView sortRed = new SortTextView(mContext, R.array.sort_field, tvRedSort, 0)
                .setOnClickSortListener(llRedSort, type -> {
                    mOrderBy = "BusinessSubsidy " + type;
                    getDataList(true);
                })
                .resetSortView(sortTextViews);
        sortTextViews.add(sortTime);
        sortTextViews.add(sortAmount);
        sortTextViews.add(sortRed);

        return view;
    }

    /**
     * Only the two picker labels come here. An empty label gives nothing to parse, so no picker
     * opens.
     */
    @OnClick({R.id.picker_start_tv, R.id.picker_end_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.picker_start_tv:
                String mStartTimeStr = tvStart.getText().toString().trim();
                if (!TextUtils.isEmpty(mStartTimeStr)) {
                    // The picker opens at the time shown, parsed back with the same mFormat that
                    // wrote the label.
                    showPickerView(DateUtil.str2Calendar(mStartTimeStr, mFormat), true);
                }
                break;
            case R.id.picker_end_tv:
                String mEndTimeStr = tvEnd.getText().toString().trim();
                if (!TextUtils.isEmpty(mEndTimeStr)) {
                    showPickerView(DateUtil.str2Calendar(mEndTimeStr, mFormat), false);
                }
                break;
        }
    }

    /**
     * @param calendar  选中时间
     * @param isStart   是否为开始日期
     */
    private void showPickerView(Calendar calendar, boolean isStart) {
        // selectedDate is used only to read today's year, month and day for the upper bound. That
        // bound becomes tomorrow at the current time of day, and because Calendar is lenient, day
        // 31 + 1 rolls into the next month.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());

        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 here is the twelfth month.
        startDate.set(1989, 11, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        endDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) + 1);

        //时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            // Runs only when the user confirms. It updates just the bound being edited.
            Calendar calendar1 = DateUtil.dateToCalendar(date);
            String timeStr = DateUtil.date2Str(calendar1.getTime(), mFormat);
            if (isStart) {
                tvStart.setText(timeStr);
                // Minutes and seconds are hidden in the picker, so they are pinned to zero.
                // Choosing hour 9 gives "yyyy-MM-dd 09:00:00", while the label shows the mFormat
                // form.
                mStartTime = DateUtil.date2Str(calendar1.getTime(), "yyyy-MM-dd HH:") + "00:00";
            } else {
                tvEnd.setText(timeStr);
                mEndTime = DateUtil.date2Str(calendar1.getTime(), "yyyy-MM-dd HH:") + "00:00";
            }
            // A custom bound matches no preset, so the radio selection is cleared. The radio
            // listener ignores this because no button is pressed.
            rgDate.clearCheck();
            getDataList(true);
        });
        //年月日时分秒 的显示与否，不设置则默认全部显示
        pvTime.setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)// 滚轮文字大小
                .setSubmitColor(Color.parseColor("#2893FF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//循环与否
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setOutSideCancelable(false)// 点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(1.6f)//设置间距倍数,调整行间距用的
                .setDividerColor(0x33000000)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#333333"))// 中心文字颜色
                .setTextColorOut(Color.parseColor("#999999"))// 外部文字颜色
                .setDate(calendar)// 自定义初始日期
                .setRangDate(startDate, endDate)// 自定义日期范围
                .setLabel("年", "月", "日", "时", "分", "秒")// 自定义标签单位
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build()
                .show();
    }

    /**
     * OrderCategory 1 lists the product name (blank if absent), price, the result of
     * handleExperienceCode and the time. Any other category lists pay time and amount. Both end
     * with the subsidy line.
     */
    private void showDialogInfo(RedPacketDetailItem detailItem) {
        List<String> infoList = new ArrayList<>();
        String dateStr = DateUtil.parseAgentCreateDate(detailItem.CreateTime);
        if (detailItem.OrderCategory == 1) {
            infoList.add(getString(R.string.subsidy_detail_item_name,
                    !TextUtils.isEmpty(detailItem.CommodityName) ? detailItem.CommodityName : ""));
            infoList.add(getString(R.string.subsidy_detail_item_price, detailItem.SalePrice));
            infoList.add(getString(R.string.subsidy_detail_item_experience_code,
                    Utils.handleExperienceCode(detailItem.RedOrderCode)));
            infoList.add(getString(R.string.subsidy_detail_item_time, dateStr));
        } else {
            infoList.add(getString(R.string.subsidy_detail_item_pay_time, dateStr));
            infoList.add(getString(R.string.subsidy_detail_item_pay_amount, detailItem.SalePrice));
        }
        infoList.add(getString(R.string.subsidy_detail_item_amount, detailItem.BusinessSubsidy));

        new RedPacketSubsidyDialog(mContext)
                .builder()
                .setTitleText(R.string.title_correlation_order)
                .setItems(infoList)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * A true argument restarts at page 1 with an empty list. A false argument requests mPageIndex,
     * which advances only after a full page arrives. Without a network, both spinners stop and a
     * no-network state shows, with no request and no page change.
     */
    private void getDataList(boolean isRefresh) {
        if (!NetworkUtils.isNetAvailable(mContext)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        if (isRefresh) {
            // Bumping the sequence makes every reply still in flight stale, so a slow answer for
            // an older range or order cannot append to the new list. Load-more does not bump it,
            // so its reply is kept unless a refresh starts in the meantime.
            mRequestSeq++;
            mPageIndex = 1;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadMore(true);
            setEmptyVisibility(true);
        }

        String params = HttpHelper.getInstance().getRedPacketList(mStartTime, mEndTime, mOrderBy, mPageIndex, mPageSize);
        JLog.json(params);
        final int requestSeq = mRequestSeq;
        HttpUtils.doPost(this, "TakeCash/RedTakeShow", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String string, int id) {
                // A reply is dropped if the fragment is detached, because views and getString need
                // it attached, or if a later refresh has started.
                if (!isAdded() || requestSeq != mRequestSeq) {
                    return;
                }

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                setEmptyVisibility(false);
                JLog.json(string);
                // Data is a JSON string nested inside the response, so it is parsed a second time
                // into the bean holding the total and this page's orders.
                FqxdResponse response = JSON.parseObject(string, FqxdResponse.class);
                if (response.isSuccess() && !TextUtils.isEmpty(response.Data)) {
                    RedPacketCheckDetailBean data = JSON.parseObject(response.Data, RedPacketCheckDetailBean.class);
                    tvTotalAmount.setText(getString(R.string.price, data.TotalIncome));
                    if (data.OrderList != null) {
                        mAdapter.addData(data.OrderList);
                    }

                    // With mPageSize 20, an empty list shows the empty state and stops load-more.
                    // A page of 7 marks the end and also stops load-more. A full page of 20
                    // advances mPageIndex for the next load-more.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_red_packet_subsidy);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (data.OrderList != null && data.OrderList.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageIndex++;
                    }
                } else {
                    // Any failed reply shows the busy empty state and stops load-more. If the
                    // server sent a message, it is also shown as a toast.
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
                // Runs after either branch, so the slide views and list height follow the final
                // item count.
                setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded() || requestSeq != mRequestSeq) {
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
                // Load-more stays off after an error until a refresh turns it back on.
                mRefreshLayout.setEnableLoadMore(false);
                setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. A count of 0 shows the empty slide view
     * with the no-data image and hint and makes the list fill its parent. Any positive count shows
     * the data slide view and lets the list wrap its items.
     */
    private void setRecyclerViewHeight(RecyclerView mRecyclerView, int count) {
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

        // The slide views are already updated by this point, so they change even when no list is
        // given.
        if (mRecyclerView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        if (count <= 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mRecyclerView.setLayoutParams(layoutParams);
    }

}
