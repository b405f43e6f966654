/*
 * Shows salespeople's performance for a date range. mStartTime and mEndTime hold the range sent to
 * the server. The today, this-week and this-month tabs set both ends and restyle the tabs, while
 * tapping the start or end label opens a year-month-day picker that replaces one end. Every change
 * calls getAchievement(true), which clears the list and posts the range, then adds the returned
 * rows or shows the empty view. pvSelectedDate is the date the picker opens on, and startDate and
 * endDate limit the picker to dates from 1 January 2000 up to tomorrow.
 */
package com.beltario.farmerselect.activity.user.business.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.cn.pickerview.builder.TimePickerBuilder;
import com.cn.pickerview.listener.OnTimeSelectListener;
import com.cn.pickerview.view.TimePickerView;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.business.adapter.BusinessListTwoAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SalesAchievementBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Description: 业务员业绩Fragment
 */

public class BusinessListTwoFragment extends BaseFragment {

    /**
     * Each tab is a layout with a text and an indicator image; the selected tab gets the dark text
     * colour and a visible indicator.
     */
    @BindView(R.id.two_today_layout)
    LinearLayout todayLayout;
    @BindView(R.id.two_today_text)
    TextView twoDayText;
    @BindView(R.id.two_today_view)
    ImageView twoDayView;
    @BindView(R.id.two_week_layout)
    LinearLayout weekLayout;
    @BindView(R.id.two_week_text)
    TextView twoWeekText;
    @BindView(R.id.two_week_view)
    ImageView twoWeekView;
    @BindView(R.id.two_month_layout)
    LinearLayout monthLayout;
    @BindView(R.id.two_month_text)
    TextView twoMonthText;
    @BindView(R.id.two_month_view)
    ImageView twoMonthView;
    /**
     * The two labels show the current range and open the date picker when tapped.
     */
    @BindView(R.id.two_start_time)
    TextView twoStartTime;
    @BindView(R.id.two_end_time)
    TextView twoEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * These strings are read when a request is sent, so whatever value was set last is what the
     * server receives.
     */
    public String mStartTime;
    public String mEndTime;
    private TimePickerView pickerView;   // 时间选择器
    private Calendar startDate, endDate; // 时间选择器: 起始时间(控制范围)、截止时间(控制范围)
    private Calendar pvSelectedDate;     // 时间选择器: 选定时间
    /**
     * Holds the same yyyy-MM-dd pattern that onTimeSelect also passes as a literal.
     */
    private String mFormat = "yyyy-MM-dd";

    private BusinessListTwoAdapter mAdapter;

    public static BusinessListTwoFragment getInstance() {
        return new BusinessListTwoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_two_list, container, false);
        ButterKnife.bind(this, view);
        initVew();
        return view;
    }

    /**
     * 初始化View
     */
    private void initVew() {
        // 默认
        mStartTime = DateUtil.getDateBefore(0);
        // Until a tab or picker changes it, the end of the range is the current date from
        // DateUtil.
        mEndTime = DateUtil.currentDatetimeNew();

        Calendar mCalendarTag = Calendar.getInstance();
        mCalendarTag.setTime(new Date());

        pvSelectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        // 控制选择时间范围
        startDate.set(2000, Calendar.JANUARY, 1);
        // endDate and mCalendarTag are the same Calendar object; setting the day to today plus one
        // relies on lenient Calendar rolling over, so 31 January becomes 1 February.
        endDate = mCalendarTag;
        endDate.set(mCalendarTag.get(Calendar.YEAR), mCalendarTag.get(Calendar.MONTH), mCalendarTag.get(Calendar.DATE) + 1);
        twoStartTime.setText(DateUtil.getDateBefore2(0));
        // pvSelectedDate was just set to now, so the end label shows today in mFormat.
        twoEndTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));

        // 设置RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        // 初始化Adapter
        mAdapter = new BusinessListTwoAdapter(R.layout.item_two_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        // Attaches the base class's empty view to this adapter, as the enterprise list does.
        setEmptyView(mAdapter, 116);

        // The row click listener is set but does nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // 网络请求
        getAchievement(true);
    }

    /**
     * ButterKnife routes taps on the three tabs and the two date labels here.
     */
    @OnClick({R.id.two_today_layout, R.id.two_week_layout, R.id.two_month_layout, R.id.two_start_time, R.id.two_end_time})
    public void onViewClicked(View view) {
        String startData;
        switch (view.getId()) {
            case R.id.two_today_layout:
                // 今天
                twoDayView.setVisibility(View.VISIBLE);
                twoDayText.setTextColor(Color.parseColor("#242529"));
                twoWeekText.setTextColor(Color.parseColor("#999ead"));
                twoMonthText.setTextColor(Color.parseColor("#999ead"));
                twoWeekView.setVisibility(View.INVISIBLE);
                twoMonthView.setVisibility(View.INVISIBLE);

                // For today both ends are the current date, and pvSelectedDate is reset to now so
                // the next picker opens on today.
                mStartTime = DateUtil.currentDatetimeNew();
                mEndTime = DateUtil.currentDatetimeNew();
                twoStartTime.setText(mStartTime);
                twoEndTime.setText(mEndTime);

                pvSelectedDate = Calendar.getInstance();
                getAchievement(true);
                break;
            case R.id.two_week_layout:
                // 本周
                twoWeekView.setVisibility(View.VISIBLE);
                twoWeekText.setTextColor(Color.parseColor("#242529"));
                twoDayText.setTextColor(Color.parseColor("#999ead"));
                twoMonthText.setTextColor(Color.parseColor("#999ead"));
                twoDayView.setVisibility(View.INVISIBLE);
                twoMonthView.setVisibility(View.INVISIBLE);

                // The week start is getCurWeek(today) - 1 days before today via getDateBefore, and
                // the end is today.
                mStartTime = DateUtil.getDateBefore(DateUtil.getCurWeek(new Date()) - 1);
                mEndTime = DateUtil.currentDatetimeNew();
                twoStartTime.setText(mStartTime);
                twoEndTime.setText(mEndTime);

                try {
                    // If mStartTime cannot be parsed, the exception is only printed and
                    // pvSelectedDate keeps its earlier value, so the picker opens on the old date.
                    pvSelectedDate = DateUtil.getTranCalendar(mStartTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                getAchievement(true);
                break;
            case R.id.two_month_layout:
                // 本月
                twoMonthView.setVisibility(View.VISIBLE);
                twoMonthText.setTextColor(Color.parseColor("#242529"));
                twoWeekText.setTextColor(Color.parseColor("#999ead"));
                twoDayText.setTextColor(Color.parseColor("#999ead"));
                twoWeekView.setVisibility(View.INVISIBLE);
                twoDayView.setVisibility(View.INVISIBLE);

                // The month range comes from the first-day and last-day helpers, so the end can be
                // later than today even though the picker stops at tomorrow.
                mStartTime = DateUtil.firstDayOfMonthNew();
                mEndTime = DateUtil.lastDayOfMonthNew();
                twoStartTime.setText(mStartTime);
                twoEndTime.setText(mEndTime);

                try {
                    pvSelectedDate = DateUtil.getTranCalendar(mStartTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                getAchievement(true);
                break;
            case R.id.two_start_time:
                // 开始时间
                startData = twoStartTime.getText().toString();
                showPickerView(true);
                break;
            case R.id.two_end_time:
                // 结束时间
                startData = twoStartTime.getText().toString();
                showPickerView(false);
                break;
            default:
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void showPickerView(final boolean isStart) {
        // A new picker is built on every tap; it opens at pvSelectedDate and allows only dates
        // between startDate and endDate.
        pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date becomes pvSelectedDate, so the next picker, for either end,
                // opens on it.
                pvSelectedDate = DateUtil.dateToCalendar(date);
                Calendar selectCal = Calendar.getInstance();
                selectCal.setTime(date);
                if (isStart) {
                    twoStartTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    // The label and the request value use the same pattern, so the label always
                    // matches what is sent.
                    mStartTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd");
                } else {
                    twoEndTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mEndTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd");
                }
                // Each choice reloads the list right away with the updated range.
                getAchievement(true);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#2893FF"))
                .setCancelColor(Color.parseColor("#888888"))
                .setBgColor(Color.WHITE)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleBgColor(Color.WHITE)
                .setOutSideCancelable(false)
                .isDialog(false)
                .setLineSpacingMultiplier(1.6f)
                .setDividerColor(0x33000000)
                .setTextColorCenter(Color.parseColor("#333333"))//滚轮文字的颜色
                .setTextColorOut(Color.parseColor("#999999"))
                .setDate(pvSelectedDate)
                .setRangDate(startDate, endDate) // 起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).build();
        // The picker is not shown as a dialog and cannot be cancelled by tapping outside it, so it
        // closes through its cancel or confirm buttons.
        pickerView.show();
    }

    /**
     * 获取销售业绩列表
     */
    private void getAchievement(final boolean isRefresh) {
        // Without a network only the empty view's image and text change; the current rows stay and
        // no request is sent.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
        } else {
            // Every call in this class passes true, so each request starts from an empty list.
            if (isRefresh) {
                mAdapter.clear();
                setEmptyVisibility(true);
            }

            // The range is read here when the request is sent, so the values set just before the
            // call are the ones posted.
            HttpUtils.doPostNew(this, "EnterpriseManage/GetSaleAchievement", HttpHelper.getInstance().getHelpSelectDetails(mStartTime, mEndTime), new HttpUtils.IStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // The loading state is cleared whatever the result; emptyView then shows when
                    // the call failed or returned no rows.
                    setEmptyVisibility(false);
                    JLog.json(response);
                    FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                    if (res.isSuccess()) {
                        List<SalesAchievementBean> list = JSON.parseArray(res.Data, SalesAchievementBean.class);
                        if (list != null && list.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            mAdapter.addData(list);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Both branches show emptyView with the busy image and text; a non-empty
                        // server message is also shown as a toast.
                        if (!TextUtils.isEmpty(res.Message)) {
                            emptyView.setVisibility(View.VISIBLE);
                            showToast(res.Message);
                            setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed call leaves the list cleared, shows the empty view and reports the
                    // failure in a toast.
                    setEmptyVisibility(false);
                    emptyView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    showToast(R.string.interface_failure_hint);
                }
            });
        }
    }
}
