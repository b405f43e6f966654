/*
 * Shows the current user's orders for a chosen date range, fetched from
 * "EnterpriseManage/GetCurrUserOrders" into a refreshable list. mStartTime and mEndTime are the
 * shared range state. The tabs, the date picker and the initial setup write them, and then call
 * getCardOrderList, which sends them with every request. A refresh (true) clears the adapter and
 * reloads. The query is not paged, so a load-more only stops its indicator. pvSelectedDate
 * is kept in step with the range so that the picker opens on the last chosen or tab-implied day.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.beltario.farmerselect.activity.user.helpfarmers.adapter.MyHelpFarmerDetailsAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.MyHelpFarmerDetailsBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tablayout.SegmentTabLayout;
import com.valravex.library.tablayout.listener.OnTabSelectListener;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.StatusBarUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 *  描述：我的帮选农详情
 */

public class MyHelpFarmerDetailsActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields through the matching _ViewBinding
     * class, and unbind sets them back to null.
     */
    @BindView(R.id.tabLayout)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.farmer_end_time)
    TextView farmerEndTime;
    @BindView(R.id.farmer_start_time)
    TextView farmerStartTime;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * The array order defines the positions handled in onTabSelect: 0 is today, 1 is yesterday and
     * 2 is this week.
     */
    private String[] mTitles = {"今天", "昨天", "本周"};
    private MyHelpFarmerDetailsAdapter mAdapter;
    private TimePickerView pickerView;
    /**
     * Passed to setDate each time the picker is built, so it decides which day the picker opens
     * on.
     */
    private Calendar pvSelectedDate;  //日历选择的日期
    /**
     * The range sent by every request, as date strings.
     */
    public String mStartTime, mEndTime;
    private String mFormat = "yyyy-MM-dd";
    /**
     * Bounds handed to setRangDate, which limit the days the picker can offer.
     */
    private Calendar startDate, endDate;   //可选择日期区间
    private int mRequestSeq; // 当前请求批次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FF7272"));
        setContentView(R.layout.activity_my_help_farmer_details);
        // Binding has to happen before initView, which reads every bound view.
        ButterKnife.bind(this);
        backActivity();
        initView();
    }

    private void initView() {
        // The first load uses getDateBefore(0) through currentDatetimeNew, the same helpers the
        // tabs use.
        mStartTime = DateUtil.getDateBefore(0);
        mEndTime = DateUtil.currentDatetimeNew();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        pvSelectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        startDate.set(2000, Calendar.JANUARY, 1);
        // endDate is the same Calendar object as selectedDate, not a copy.
        endDate = selectedDate;
        // Adding 1 to DAY_OF_MONTH relies on Calendar's lenient rollover, so on Jan 31 the upper
        // bound becomes Feb 1.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 1);

        farmerStartTime.setText(DateUtil.getDateBefore2(0));
        farmerEndTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
        //tab选择
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 sets both ends to the current date and resets the picker's opening
                // day to today.
                if (position == 0) {
                    mStartTime = DateUtil.currentDatetimeNew();
                    mEndTime = DateUtil.currentDatetimeNew();
                    farmerStartTime.setText(mStartTime);
                    farmerEndTime.setText(mEndTime);
                    pvSelectedDate = Calendar.getInstance();
                } else if (position == 1) {
                    pvSelectedDate = Calendar.getInstance();
                    mStartTime = DateUtil.getDateBefore(1);
                    mEndTime = DateUtil.getDateBefore(1);
                    farmerStartTime.setText(mStartTime);
                    farmerEndTime.setText(mEndTime);
                    // Moves the picker's opening day back one day, to match the yesterday range
                    // set above.
                    pvSelectedDate.set(Calendar.DATE, pvSelectedDate.get(Calendar.DATE) - 1);
                } else if (position == 2) {
                    // The week range starts getCurWeek(now) - 1 days back; for example, a value of
                    // 3 gives getDateBefore(2) and ends today.
                    mStartTime = DateUtil.getDateBefore(DateUtil.getCurWeek(new Date()) - 1);
                    mEndTime = DateUtil.currentDatetimeNew();
                    farmerStartTime.setText(mStartTime);
                    farmerEndTime.setText(mEndTime);
                    // If mStartTime cannot be parsed, pvSelectedDate keeps its previous value and
                    // the request still runs.
                    try {
                        pvSelectedDate = DateUtil.getTranCalendar(mStartTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Every tab change reloads from scratch with the new range.
                getCardOrderList(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //刷新控件
        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        mRefreshLayout.setAutoLoadMore(true);
        mRefreshLayout.startRefresh();
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down refresh clears the list and reloads it.
                getCardOrderList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The query is not paged, so load-more only stops the indicator.
                mRefreshLayout.finishLoadmore();
            }
        });
        //列表控件
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new MyHelpFarmerDetailsAdapter(R.layout.item_my_help_farmer_details);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView(mAdapter, 116);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Initial fetch using the range set at the top of initView.
        getCardOrderList(true);

    }

    /**
     * Both date views share this handler, and the clicked view decides which end of the range the
     * picker edits.
     */
    @OnClick({R.id.farmer_end_time, R.id.farmer_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.farmer_end_time:
                String endTime = farmerEndTime.getText().toString();
                showPickerView(false);
                break;
            case R.id.farmer_start_time:
                String startTime = farmerStartTime.getText().toString();
                showPickerView(true);
                break;
        }
    }

    //显示日历控件
    private void showPickerView(final boolean isStart) {
        // The selection callback updates pvSelectedDate, the chosen label and the matching range
        // field, then reloads the list.
        pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                pvSelectedDate = DateUtil.dateToCalendar(date);
                Calendar.getInstance().setTime(date);
                if (isStart) {
                    farmerStartTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    // The request string always uses yyyy-MM-dd, the same pattern as mFormat used
                    // for the label.
                    mStartTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd");
                } else {
                    farmerEndTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mEndTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd");
                }
                getCardOrderList(true);
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#2893FF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setOutSideCancelable(false)
                .isCyclic(false)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(1.6f)
                .setDividerColor(0x33000000)
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                .setTextColorOut(Color.parseColor("#999999"))//设置没有被选中项的颜色
                .setDate(pvSelectedDate) // 注：如果不在范围内选中的日期无效
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        // A new picker is built on every click, so it picks up the current pvSelectedDate.
        pickerView.show();
    }

    //当前用户订单列表
    private void getCardOrderList(final boolean isRefresh) {
        // When offline, the method sets the empty-view status, stops the refresh indicator and
        // returns, leaving the list unchanged.
        if (!NetworkUtils.isNetAvailable(this)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            mRefreshLayout.finishRefreshing();
            return;
        }

        // Only a refresh clears the adapter.
        if (isRefresh) {
            mRequestSeq++;
            mAdapter.clear();
            setEmptyVisibility(true);
        }

        HttpHelper.getInstance();
        final int requestSeq = mRequestSeq;
        HttpUtils.doPostNew(this, "EnterpriseManage/GetCurrUserOrders",
                HttpHelper.getInstance().getHelpSelectDetails(mStartTime, mEndTime), new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String data, int resultCode) {
                        if (requestSeq != mRequestSeq) return;

                        setEmptyVisibility(false);
                        // The null check guards against a response that arrives after unbind has
                        // cleared the bound views.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                        }
                        JLog.json(data);
                        // The outer response carries Data as a JSON string, which is parsed again
                        // below into a list of beans.
                        FqxdResponse response = JSON.parseObject(data, FqxdResponse.class);
                        if (response.isSuccess()) {
                            List<MyHelpFarmerDetailsBean> bean = JSON.parseArray(response.Data, MyHelpFarmerDetailsBean.class);
                            if (bean != null && bean.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                mAdapter.addData(bean);

                                // A page with fewer than 10 rows is treated as the last one; for
                                // example, 7 rows turn load-more off, while 10 rows leave it on.
                                if (bean.size() < 10) { //没有更多数据了
                                    mRefreshLayout.setEnableLoadmore(false);
                                }

                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Both failure branches show the same empty state, and the server's
                            // Message is shown as a toast only when it is non-empty.
                            if (!TextUtils.isEmpty(response.Message)) {
                                emptyView.setVisibility(View.VISIBLE);
                                MyHelpFarmerDetailsActivity.this.showToast(response.Message);
                                setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int resultCode) {
                        if (requestSeq != mRequestSeq) return;
                        setEmptyVisibility(false);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                            setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);
                        }
                        emptyView.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        MyHelpFarmerDetailsActivity.this.showToast(R.string.interface_failure_hint);
                    }
                }

        );
    }

}
