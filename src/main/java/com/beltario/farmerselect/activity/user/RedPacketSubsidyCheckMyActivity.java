/*
 * Shows the signed-in user's red packet subsidy records as a paged list with a total amount,
 * filtered by a time range and sorted by a chosen column. The time range comes from three preset
 * radio buttons or two hour-level pickers, and the sort comes from three sort headers. Each of
 * these stores its choice in mStartTime, mEndTime or mOrderBy and then calls getDataList(true),
 * which rebuilds the list from page 1. Scrolling to the end calls getDataList(false) for the next
 * page. mRequestSeq drops replies from requests that an older refresh started, and
 * setRecyclerViewHeight switches between the data and empty layouts after each reply.
 */
package com.beltario.farmerselect.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.beltario.farmerselect.base.BaseActivity;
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
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class RedPacketSubsidyCheckMyActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.date_group)
    RadioGroup rgDate;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.picker_start_tv)
    TextView tvStart;
    @BindView(R.id.picker_end_tv)
    TextView tvEnd;

    @BindView(R.id.time_sort_tv)
    TextView tvTimeSort;
    @BindView(R.id.amount_sort_tv)
    TextView tvAmountSort;
    @BindView(R.id.red_sort_tv)
    TextView tvRedSort;
    @BindView(R.id.ll_time_sort)
    View llTimeSort;
    @BindView(R.id.ll_amount_sort)
    View llAmountSort;
    @BindView(R.id.ll_red_sort)
    View llRedSort;

    @BindView(R.id.v_slide_data)
    View mSlideDataV;
    @BindView(R.id.v_slide_empty)
    View mSlideEmptyV;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIv;
    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    /**
     * Bounds of the queried range, sent as is to getRedPacketList; set by the presets at startup
     * and in the radio listener, or as "yyyy-MM-dd HH:00:00" by the picker.
     */
    public String mStartTime;
    public String mEndTime;
    /**
     * Display pattern for tvStart and tvEnd; onViewClicked parses the label text back with this
     * same pattern, so changing it here changes both ends.
     */
    private String mFormat = "yyyy/MM/dd HH时";
    /**
     * Empty until a sort header is tapped, then "<column> <direction>" as supplied by
     * SortTextView.
     */
    private String mOrderBy = "";

    private RedPacketSubsidyAdapter mAdapter;

    /**
     * Page that the next request asks for; reset to 1 on refresh and advanced only after a full
     * page arrives.
     */
    private int mPageIndex = 1;//页索引
    private int mPageSize = 20;//每页数量
    /**
     * Incremented on each refresh; a reply whose captured value differs from this is discarded, so
     * an old page cannot land in a freshly cleared list.
     */
    private int mRequestSeq; // 当前请求批次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(RedPacketSubsidyCheckMyActivity.this, true);
        setContentView(R.layout.activity_red_packet_check_my_layout);
        ButterKnife.bind(RedPacketSubsidyCheckMyActivity.this);

        setTitleName(R.string.title_red_packet_check_my);
        backActivity();

        mRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more and refresh share getDataList; only refresh resets paging and clears the
        // adapter.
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
        // Child taps open the detail dialog for that row; a null item (position outside the data)
        // shows a parameter error toast instead.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketDetailItem item = mAdapter.getItem(position);
                if (item != null) {
                    showDialogInfo(item);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });

        mStartTime = DateUtil.getRedPacketDateBefore(0);//默认显示今天时间段
        mEndTime = DateUtil.currentDatetime();
        Calendar selectedDate = Calendar.getInstance();
        Date date = new Date();
        selectedDate.setTime(date);
        tvStart.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
        // The end label uses the current moment, while mEndTime holds the DateUtil string, so both
        // describe "now" in different formats.
        tvEnd.setText(DateUtil.date2Str(selectedDate.getTime(), mFormat));

        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // isPressed() is true only for a user tap, so changes made from code, such as
                // clearCheck() in the picker callback, do not trigger a reload or overwrite a
                // picked range.
                View radioButton = group.findViewById(checkedId);
                if (radioButton != null && radioButton.isPressed()) {
                    switch (checkedId) {
                        case R.id.today_rbn:
                            mStartTime = DateUtil.getRedPacketDateBefore(0);//今天
                            mEndTime = DateUtil.currentDatetime();
                            break;
                        // Yesterday runs from the day-1 boundary up to the day-0 boundary that the
                        // today preset starts from.
                        case R.id.yesterday_rbn:
                            mStartTime = DateUtil.getRedPacketDateBefore(1);//昨天
                            mEndTime = DateUtil.getRedPacketDateBefore(0);
                            break;
                        case R.id.week_rbn:
                            // The start moves back by getCurWeek(today) minus one through
                            // getRedPacketDateBefore, with the end at the current time.
                            mStartTime = DateUtil.getRedPacketDateBefore(DateUtil.getCurWeek(new Date()) - 1);//本周
                            mEndTime = DateUtil.currentDatetime();
                            break;
                        default:
                            break;
                    }
                    // Labels are rebuilt from the stored strings so they always show the range
                    // that is actually queried.
                    tvStart.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                    tvEnd.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                    getDataList(true);
                }
            }
        });

        // The list is passed to each SortTextView before it is filled; the same list object then
        // receives all three views below.
        List<SortTextView> tvList = new ArrayList<>();
        SortTextView tvSort = new SortTextView(mContext, R.array.sort_field,
                tvTimeSort, 0)
                .setOnClickSortListener(llTimeSort, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String data) {
                        // Each header stores its own column with the direction passed in,
                        // replacing any earlier sort, and reloads from page 1.
                        mOrderBy = "CreateTime " + data;
                        getDataList(true);
                    }
                })
                .resetSortView(tvList);
        SortTextView tvSort2 = new SortTextView(mContext, R.array.sort_field,
                tvAmountSort, 0)
                .setOnClickSortListener(llAmountSort, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String data) {
                        mOrderBy = "SalePrice " + data;
                        getDataList(true);
                    }
                })
                .resetSortView(tvList);
        SortTextView tvSort3 = new SortTextView(mContext, R.array.sort_field,
                tvRedSort, 0)
                .setOnClickSortListener(llRedSort, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String data) {
                        mOrderBy = "BusinessSubsidy " + data;
                        getDataList(true);
                    }
                })
                .resetSortView(tvList);

        tvList.add(tvSort);
        tvList.add(tvSort2);
        tvList.add(tvSort3);
    }

    /**
     * Opens the picker preset to the time shown on the tapped label; an empty label opens nothing.
     */
    @OnClick({R.id.picker_start_tv, R.id.picker_end_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.picker_start_tv: {
                String startDate = tvStart.getText().toString().trim();
                if (!TextUtils.isEmpty(startDate)) {
                    Calendar start = DateUtil.str2Calendar(startDate, mFormat);
                    showPickerView(start, true);
                }
                break;
            }
            case R.id.picker_end_tv: {
                String endDate = tvEnd.getText().toString().trim();
                if (!TextUtils.isEmpty(endDate)) {
                    Calendar end = DateUtil.str2Calendar(endDate, mFormat);
                    showPickerView(end, false);
                }
                break;
            }
        }
    }

    /*日期选择器*/
    private void showPickerView(Calendar calendar, final boolean isStart) {// 弹出时间选择器
        // endDate and selectedDate are both "now"; endDate then takes selectedDate's day plus one,
        // and Calendar carries an overflowing day into the next month.
        Calendar endDate = Calendar.getInstance();
        Date date = new Date();
        endDate.setTime(date);
        Calendar startDate = Calendar.getInstance();
        // Earliest selectable date for the picker wheels.
        startDate.set(1989, Calendar.DECEMBER, 1);
        Calendar selectedDate = Calendar.getInstance();
        Date date2 = new Date();
        selectedDate.setTime(date2);
        // 可选范围截止到明天
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), (selectedDate.get(Calendar.DATE) + 1));
        //时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar selectedDate = DateUtil.dateToCalendar(date);
                String dateStr = DateUtil.date2Str(selectedDate.getTime(), mFormat);
                if (isStart) {
                    tvStart.setText(dateStr);
                    // The picker has no minute or second wheel, so the time is cut to the hour;
                    // picking hour 14 stores "yyyy-MM-dd 14:00:00".
                    mStartTime = DateUtil.date2Str(selectedDate.getTime(), "yyyy-MM-dd HH:") + "00:00";
                } else {
                    tvEnd.setText(dateStr);
                    mEndTime = DateUtil.date2Str(selectedDate.getTime(), "yyyy-MM-dd HH:") + "00:00";
                }
                // A picked bound no longer matches any preset, so the radio selection is cleared
                // before reloading.
                rgDate.clearCheck();
                getDataList(true);
            }
        });
        //年月日时分秒 的显示与否
        pvTime.setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setSubmitColor(Color.parseColor("#2893FF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setBgColor(Color.WHITE)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(1.6f)//条目间距倍数
                .setDividerColor(0x33000000)
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                .setTextColorOut(Color.parseColor("#999999"))//设置没有被选中项的颜色
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build()
                .show();
    }

    /**
     * Builds the dialog rows. For OrderCategory 1 they are product name (blank if missing), price,
     * the experience code after Utils.handleExperienceCode, and time. Any other category gets pay
     * time and pay amount, and the subsidy amount is always the last row.
     */
    private void showDialogInfo(RedPacketDetailItem item) {
        List<String> items = new ArrayList<>();
        String dateStr = DateUtil.parseAgentCreateDate(item.CreateTime);
        if (item.OrderCategory == 1) {//显示商品及体验码信息
            String orderName = !TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "";
            items.add(getString(R.string.subsidy_detail_item_name, orderName));
            items.add(getString(R.string.subsidy_detail_item_price, item.SalePrice));
            items.add(getString(R.string.subsidy_detail_item_experience_code, Utils.handleExperienceCode(item.RedOrderCode)));
            items.add(getString(R.string.subsidy_detail_item_time, dateStr));
        } else {
            items.add(getString(R.string.subsidy_detail_item_pay_time, dateStr));
            items.add(getString(R.string.subsidy_detail_item_pay_amount, item.SalePrice));
        }
        items.add(getString(R.string.subsidy_detail_item_amount, item.BusinessSubsidy));

        new RedPacketSubsidyDialog(mContext).builder()
                .setTitleText(R.string.title_correlation_order)
                .setItems(items)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Loads one page for the current range and sort. With isRefresh it first resets to page 1,
     * starts a new request sequence and clears the list. The reply then appends rows, updates the
     * total, and either advances the page or turns off load-more.
     */
    private void getDataList(final boolean isRefresh) {
        // Without a network, both spinners are stopped and the offline empty state is shown; page
        // index and list stay unchanged.
        if (!NetworkUtils.isNetAvailable(mContext)) {// 先判断是否有网络
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;// 没网显示网络异常界面
        }
        if (isRefresh) {
            mPageIndex = 1;
            mRequestSeq++;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadMore(true);
            setEmptyVisibility(true);
        }
        String params = HttpHelper.getInstance().getRedPacketList(mStartTime, mEndTime, mOrderBy, mPageIndex, mPageSize);
        JLog.json(params);
        // Captured per request so the callbacks can compare it with the latest sequence; load-more
        // reuses the current value, and only a later refresh makes it stale.
        final int requestSeq = mRequestSeq;
        HttpUtils.doPost(RedPacketSubsidyCheckMyActivity.this, "TakeCash/RedTakeShow", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String data, int id) {
                // Stale reply: a newer refresh has cleared the list, so adding these rows would
                // mix pages from two queries.
                if (requestSeq != mRequestSeq) return;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                setEmptyVisibility(false);
                JLog.json(data);
                FqxdResponse fqxdResponse = JSON.parseObject(data, FqxdResponse.class);
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                    RedPacketCheckDetailBean result = JSON.parseObject(fqxdResponse.Data, RedPacketCheckDetailBean.class);
                    // The total comes from every successful page, so the latest reply decides what
                    // is shown.
                    tvTotalAmount.setText(getString(R.string.price, result.TotalIncome));
                    if (result.OrderList != null) {
                        mAdapter.addData(result.OrderList);
                    }
                    // Paging rule with mPageSize 20: an empty list turns load-more off, a page of
                    // 7 rows means no more pages, and a full 20 rows moves mPageIndex from 1 to 2.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_red_packet_subsidy);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (result.OrderList != null && result.OrderList.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else mPageIndex++;
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // Runs on every handled reply, so the layout always follows the item count left in
                // the adapter.
                setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors from superseded requests are ignored for the same reason as stale
                // replies.
                if (requestSeq != mRequestSeq) return;
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                }
                showToast(R.string.interface_failure_hint);
                // Load-more is disabled after an error; a pull-to-refresh re-enables it in
                // getDataList.
                mRefreshLayout.setEnableLoadMore(false);
                setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
            }
        });
    }

    /**
     * With items, shows the data section and lets the list wrap its rows. With none, it shows the
     * empty section, sets the subsidy empty image and text, and stretches the list to
     * MATCH_PARENT.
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
                mEmptyTv.setText(R.string.empty_red_packet_subsidy);
            }
        }
        if (recyclerView == null) {
            return;
        }
        // The list's own layout params are changed in place and reassigned so the new height takes
        // effect.
        final ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (itemCount <= 0) {
            params.height = RecyclerView.LayoutParams.MATCH_PARENT;
        } else {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
    }
}
