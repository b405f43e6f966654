/*
 * Shows a list of card records from the EnterpriseManage/GetCurrFarmerCardRecords endpoint,
 * filtered by a start time, an end time and an operation type. The records sit in a
 * pull-to-refresh RecyclerView. Choosing a type from the bottom list, or a date from the picker,
 * updates the shared query fields and then calls getCardRecord(true), which clears the adapter and
 * reloads. Tapping a row opens OrderDetailActivity for that row's order id. initView must run
 * before the first getCardRecord so that both time bounds are set.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.content.Intent;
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
import com.beltario.farmerselect.activity.order.OrderDetailActivity;
import com.beltario.farmerselect.activity.user.helpfarmers.adapter.MyBusinessDetailsAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.MyFarmerDetailsBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class MyFarmerDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.details_select_layout)
    LinearLayout detailsSelectLayout;
    @BindView(R.id.details_select_text)
    TextView detailsSelectText;
    @BindView(R.id.details_start_time)
    TextView detailsStartTime;
    @BindView(R.id.details_end_time)
    TextView detailsEndTime;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;


    private int mPageSize = 10;
    private TimePickerView pickerView;

    /**
     * These are the query bounds sent to the server. They keep their own formats, separate from
     * the yyyy/MM/dd text shown in the two date labels.
     */
    public String mEndTime, mStartTime, mBefore;
    /**
     * pvSelectedDate is the date the picker opens on, and onViewClicked and showPickerView both
     * use it. startDate and endDate bound the range the picker allows.
     */
    private Calendar pvSelectedDate, startDate, endDate;
    /**
     * Holds the index of the chosen entry in mAllData and is sent as the operation type. It stays
     * 0, the first entry, until the user picks another.
     */
    private int farmerCardOperationType;
    private String mFormat = "yyyy/MM/dd";
    private MyBusinessDetailsAdapter mAdapter;
    /**
     * Holds only the rows of the most recent response. Item clicks index into it by adapter
     * position.
     */
    private List<MyFarmerDetailsBean> detailsBeanList;
    // Incremented on each refresh so that responses to superseded queries are ignored.
    private int mRequestSeq;
    //自定义单项选择器
    private XPopup.Builder selectContent;
    /**
     * The order matters because the selected position, not the label, is what goes to the server.
     */
    String[] mAllData = {"全部", "充值", "消费", "调整"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_my_farmer_card_details);
        ButterKnife.bind(this);
        backActivity();
        initView();

        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCardRecord(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCardRecord(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Removes any existing decoration first so that the one-pixel spacing is applied once and
        // not stacked.
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 1, true, true, 0));

        mAdapter = new MyBusinessDetailsAdapter(R.layout.item_my_business_details);

        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        // The position indexes detailsBeanList rather than the adapter. The two agree because each
        // refresh clears the adapter, and load-more is switched off after a successful response,
        // so the adapter holds only one response's rows.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", detailsBeanList.get(position).getOrderId());
                // Opens the order with no refund context: an empty refund id and isRefund set to
                // false.
                intent.putExtra("refundOrderId", "");
                intent.putExtra("isRefund", false);
                startActivity(intent);
            }
        });
        // The first load uses the default time bounds and operation type 0.
        getCardRecord(true);
    }

    private void initView() {
        //自定义单项选择器
        selectContent = new XPopup.Builder(MyFarmerDetailsActivity.this);
        selectContent.hasShadowBg(true);
        // The default window runs from the start of the day given by DateUtil.getDateBefore(0) up
        // to the current date-time.
        mBefore = DateUtil.getDateBefore(0);
        mStartTime = mBefore + " 00:00:00";
        mEndTime = DateUtil.currentDatetime();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        pvSelectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        startDate.set(1989, Calendar.DECEMBER, 1);

        // endDate is the same object as selectedDate and is moved one day ahead. Calendar
        // normalises the overflow, so on the last day of a month the limit becomes the 1st of the
        // next month, and today stays inside the picker's range.
        endDate = selectedDate;
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 1);

        detailsStartTime.setText(DateUtil.date2Str(new Date(), mFormat));
        // pvSelectedDate still holds the current moment here, so the end label shows today's date.
        detailsEndTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.details_select_layout, R.id.details_end_time, R.id.details_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_select_layout:
                selectContent.asBottomList(null, mAllData,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Stores the tapped index so the reload sends the new type while
                                // keeping the current date bounds.
                                farmerCardOperationType = position;
                                detailsSelectText.setText(mAllData[position]);
                                getCardRecord(true);
                            }
                        }).show();
                break;
            case R.id.details_end_time:
                String endStart = detailsEndTime.getText().toString();
                // Seeds the picker with the date currently shown, so it opens on that date. An
                // empty label leaves pvSelectedDate at its previous value.
                if (!TextUtils.isEmpty(endStart)) {
                    pvSelectedDate = DateUtil.str2Calendar(endStart, mFormat);
                }
                showPickerView(false);
                break;
            case R.id.details_start_time:
                String timeText = detailsStartTime.getText().toString();
                if (!TextUtils.isEmpty(timeText)) {
                    pvSelectedDate = DateUtil.str2Calendar(timeText, mFormat);
                }
                showPickerView(true);
                break;
        }
    }

    /**
     * 我的农卡记录
     */
    private void getCardRecord(boolean refresh) {
        // When offline, stops both the refresh and load-more spinners so they don't keep running,
        // shows the no-network empty state and sends no request.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        // A refresh clears the current rows and re-enables load-more, which an earlier successful
        // response had turned off.
        if (refresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mAdapter.clear();
            setEmptyVisibility(true);
        }
        HttpHelper.getInstance();
        final int requestSeq = refresh ? ++mRequestSeq : mRequestSeq;
        // The request body is built from the current mStartTime, mEndTime and
        // farmerCardOperationType. Any change to these must therefore happen before this call.
        HttpUtils.doPostNew(this, "EnterpriseManage/GetCurrFarmerCardRecords", HttpHelper.getInstance().getFarmerSelect(mStartTime, mEndTime, farmerCardOperationType), new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                setEmptyVisibility(true);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // Rows are appended, so a refresh relies on the earlier clear to avoid duplicates.
                // The empty view follows the adapter's pure item count, and load-more is turned
                // off after any non-null data, so each query yields one page.
                if (fqxdResponse.isSuccess()) {
                    if (fqxdResponse.Data != null) {
                        detailsBeanList = JSON.parseArray(fqxdResponse.Data, MyFarmerDetailsBean.class);
                        mAdapter.addData(detailsBeanList);
                        if (mAdapter.getPureItemCount() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // Null data keeps any existing rows and shows the empty view only when
                        // nothing is listed.
                        if (mAdapter.getItemCount() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    emptyView.setVisibility(View.VISIBLE);
                    showToast(fqxdResponse.Message);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    showToast(R.string.hint_parameter_error);
                }
            }
        });
    }

    /**
     * 时间选择器
     */
    private void showPickerView(boolean isStart) {// 弹出时间选择器
        pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvSelectedDate = DateUtil.dateToCalendar(date);
                Calendar cd = Calendar.getInstance();
                cd.setTime(date);
                // isStart decides which label and which query bound change. Both come from the
                // same picked date: the label in yyyy/MM/dd and the bound in yyyy-MM-dd.
                if (isStart) {
                    detailsStartTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mStartTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd");
                } else {
                    detailsEndTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mEndTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd");
                }
                // Reloads from scratch with the new range.
                getCardRecord(true);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setSubmitColor(Color.parseColor("#2893FF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色-白色
                .setOutSideCancelable(false)
                .isCyclic(false)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色-白色
                .setOutSideCancelable(false)//点击屏幕外是否取消选择器
                .isDialog(false)//是否显示为对话框
                .setLineSpacingMultiplier(1.6f)
                .setDividerColor(0x33000000)//设置分割线颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#999999"))//设置未选中项文字颜色
                .setDate(pvSelectedDate)
                .setRangDate(startDate, endDate) //起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        pickerView.show();
    }


}
