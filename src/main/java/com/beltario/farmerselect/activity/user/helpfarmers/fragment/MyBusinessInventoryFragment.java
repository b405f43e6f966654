/*
 * Shows a list of business inventory statistics fetched from the server for a date range and a
 * status filter. initView sets the default dates and the picker bounds, wires pull-to-refresh and
 * runs the first load through getRecord. getRecord posts mStartTime, mEndTime and mStatus and
 * fills the adapter from the reply. The status popup and the two date labels change those shared
 * fields and then call getRecord(true), so every filter change reloads the whole list. initView
 * reads the bound views, so it runs only after ButterKnife.bind in onCreateView.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltario.farmerselect.activity.user.helpfarmers.adapter.MyBusinessInventoryFragmentAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.MyBusinessInventoryBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.valravex.library.jlog.JLog;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class MyBusinessInventoryFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.details_select_layout)
    LinearLayout detailsSelectLayout;
    @BindView(R.id.details_select_text)
    TextView detailsSelectText;
    @BindView(R.id.business_start_time)
    TextView businessStartTime;
    @BindView(R.id.business_end_time)
    TextView businessEndTime;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private int mCategoryCode;
    /**
     * Labels for the status popup. The chosen index becomes mStatus, so their order fixes the
     * codes sent to the server: 0 for the first entry through 3 for the last.
     */
    String mAllData[] = {"全部", "未激活", "已激活", "已禁用"};
    private MyBusinessInventoryFragmentAdapter mAdapter;

    private XPopup.Builder selectContent;
    /**
     * Status filter sent with each request. It stays 0 (the first label) until the user picks
     * another entry.
     */
    private int mStatus;
    /**
     * Request-side dates. After a pick they hold yyyy-MM-dd text, while the labels show mFormat.
     */
    public String mStartTime;
    public String mEndTime;
    private TimePickerView pickerView;
    private Calendar startDate;
    private Calendar endDate;

    /**
     * Date the next picker opens on. It is reset from the tapped label before each picker opens
     * and replaced when a date is chosen.
     */
    private Calendar pvSelectedDate;
    /**
     * Format used both to write the date labels and to parse them back before opening the picker.
     */
    private String mFormat = "yyyy/MM/dd";

    public static MyBusinessInventoryFragment getInstance(int categoryCode) {
        MyBusinessInventoryFragment fragment = new MyBusinessInventoryFragment();
        fragment.mCategoryCode = categoryCode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_business_inventory, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Builder for the status bottom list, with a dimmed background behind the popup.
        selectContent = new XPopup.Builder(mContext);
        selectContent.hasShadowBg(true);
        mStartTime = DateUtil.getDateBefore(0);
        mEndTime = DateUtil.currentDatetimeNew();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        pvSelectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        // Earliest date the picker wheels allow.
        startDate.set(1989, Calendar.DECEMBER, 01);
        endDate = selectedDate;
        // endDate is the same Calendar object as selectedDate, moved to tomorrow. Calendar rolls a
        // day past the month end into the next month, so the 31st of a 31-day month becomes the
        // 1st of the next. This keeps today inside the picker range.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 1);
        // Both labels start at today, because pvSelectedDate was just created from the current
        // time.
        businessStartTime.setText(DateUtil.date2Str(new Date(), mFormat));
        businessEndTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
        selectContent = new XPopup.Builder(getActivity());
        selectContent.hasShadowBg(true);
        // Pull-to-refresh reloads from scratch.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging: one request returns the whole list, so load-more only ends
                // its spinner.
                mRefreshLayout.finishLoadMore();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecord(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyBusinessInventoryFragmentAdapter(R.layout.item_my_business_inventory);
        mRecyclerView.setAdapter(mAdapter);
        // First load as soon as the view is set up.
        getRecord(true);
    }

    //商家库存
    public void getRecord(boolean isRefresh) {
        // When offline, the refresh spinner is stopped. Only an empty list is swapped for the
        // no-network state with load-more turned off; rows already shown stay visible.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mRefreshLayout.finishRefresh();
            if (mAdapter.getPureItemCount() <= 0) {
                setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_not_connected);
                mRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        // A refresh empties the adapter and its header and footer before the request, so the reply
        // replaces the list. With false, new rows are added after the current ones.
        if (isRefresh) {
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        // Sends the current date range and status. Changing mStartTime, mEndTime or mStatus before
        // calling this is how the filters take effect.
        HttpUtils.doPostNew(this, "EnterpriseManage/GetCurrEnterpriseStatistics",
                HttpHelper.getInstance().getBusinessRecord(mStartTime, mEndTime, mStatus), new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        setEmptyVisibility(false);
                        // The refresh layout is checked for null because unbind() sets it to null,
                        // and the reply may come after that.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        JLog.json(response);
                        // The envelope is parsed first: Data carries the JSON array of rows and
                        // Message the server's error text.
                        FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            List<MyBusinessInventoryBean> myBusinessInventoryBeanList = JSON.parseArray(fqxdResponse.Data, MyBusinessInventoryBean.class);
                            // A null row list counts as a malformed reply. A toast is shown and
                            // the empty-state check below is skipped.
                            if (myBusinessInventoryBeanList == null) {
                                showToast(R.string.hint_parameter_error);
                                return;
                            }
                            mAdapter.addData(myBusinessInventoryBeanList);
                        } else {
                            // The server's own message is preferred; a generic failure hint is
                            // shown when it is null or empty.
                            if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                                showToast(fqxdResponse.Message);
                            } else {
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                        // Runs after both success and failure replies: an adapter with no rows
                        // shows the no-data view and disables load-more.
                        if (mAdapter.getPureItemCount() <= 0) {
                            setEmptyViewStatus(R.mipmap.pic_no_data, R.string.commission_empty_hint);
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // For a transport failure, the empty view replaces the list only when
                        // nothing is shown. It uses a different image from an empty success reply.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        if (mAdapter.getPureItemCount() <= 0) {
                            setEmptyViewStatus(R.mipmap.pic_no_order, R.string.commission_empty_hint);
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * One handler for the three clickable views, which the binding routes here. The view id picks
     * the branch.
     */
    @OnClick({R.id.details_select_layout, R.id.business_start_time, R.id.business_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_select_layout:
                // 选择状态
                selectContent.asBottomList(null, mAllData, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The label shows the chosen text. For example, picking the third entry
                        // sets mStatus to 2 and reloads from scratch.
                        detailsSelectText.setText(mAllData[position]);
                        // 状态筛选
                        mStatus = position;
                        getRecord(true);
                    }
                }).show();
                break;
            case R.id.business_start_time:
                // 开始时间
                String startDateTime = businessStartTime.getText().toString();
                // The picker opens on the date already in the label, parsed back with mFormat. An
                // empty label keeps the previous pvSelectedDate.
                if (!TextUtils.isEmpty(startDateTime)) {
                    pvSelectedDate = DateUtil.str2Calendar(startDateTime, mFormat);
                }
                showPickerView(true);
                break;
            case R.id.business_end_time:
                // 结束时间
                String endDateTime = businessEndTime.getText().toString();
                if (!TextUtils.isEmpty(endDateTime)) {
                    pvSelectedDate = DateUtil.str2Calendar(endDateTime, mFormat);
                }
                showPickerView(false);
                break;
        }
    }

    /**
     * Builds a fresh picker on each tap, so it captures the current pvSelectedDate and which label
     * was tapped.
     */
    private void showPickerView(final boolean isStart) {// 弹出选择器
        pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date becomes the new pvSelectedDate. It is then written twice: with
                // mFormat for the label and as yyyy-MM-dd for the request field.
                pvSelectedDate = DateUtil.dateToCalendar(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (isStart) {
                    // 开始时间
                    businessStartTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mStartTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd");
                } else {
                    // 结束时间
                    businessEndTime.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mEndTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd");
                }
                // Any date change reloads the list from scratch with the new range.
                getRecord(true);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setContentTextSize(18)//滚轮文字大小
                .setSubmitColor(Color.parseColor("#2893FF"))
                .setCancelColor(Color.parseColor("#888888"))
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(1.6f)
                .setDividerColor(0x33000000)
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                .setTextColorOut(Color.parseColor("#999999"))//设置没有被选中项的颜色
                .setDate(pvSelectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        pickerView.show();
    }
}
