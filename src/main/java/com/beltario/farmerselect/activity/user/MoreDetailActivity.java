/*
 * Shows a paged, sortable list of per-shop income for one month, starting with the month before
 * the current one. onCreate reads the IdentityID extra, initView wires up the refresh layout and
 * list, and initData fills in the year, month and date range. Changing the month, the year or the
 * sort calls requestData(true), which starts again from page one, while pull-up calls
 * requestData(false) for the next page. Each request sends mIdentityID, mSort, startTime, endTime,
 * mPageIndex and mPageSize, and its reply either adds shops to the adapter or swaps the card view
 * for the empty view. Tapping a shop opens IncomeListActivity with the same identity and date
 * range.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.beltario.farmerselect.adapter.ShopSalesInfoAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopIncomeBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class MoreDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.card_view)
    LinearLayout cardView;

    @BindView(R.id.picker_year_tv)
    TextView pickerYearTv;
    @BindView(R.id.picker_month_tv)
    TextView pickerMonthTv;
    @BindView(R.id.order_num_sort_tv)
    TextView orderNumSortTv;
    @BindView(R.id.commission_sort_tv)
    TextView commissionSortTv;

    /**
     * Page to ask for next; it goes back to 1 on refresh and moves forward only after a full page
     * arrives.
     */
    private int mPageIndex = 1;
    /**
     * Rows per page; a reply shorter than this ends paging.
     */
    private int mPageSize = 10;

    private TimePickerView pickerView;
    private int mIdentityID;
    /**
     * Range sent to the server and to IncomeListActivity as year-month-day strings with no zero
     * padding, so month 4 gives a start ending in -4-01.
     */
    private String startTime;
    private String endTime;
    /**
     * Sort code sent with each request; it starts at 4, the order-count header sets it to 1 or 2,
     * and the commission header sets it to 3 or 4.
     */
    private int mSort = 4;
    /**
     * Direction flags: false means the next tap on that header picks the up-icon code, true means
     * it picks the down-icon code.
     */
    private boolean mOrderNum = false;
    private boolean mIncomeSort = false;
    /**
     * Date the picker opens on; each pick updates it, so the next picker starts where the last one
     * ended.
     */
    private Calendar pvSelectedDate;
    /**
     * Lower and upper bounds passed to setRangDate.
     */
    private Calendar pvYear;
    private Calendar pvMonth;
    /**
     * Selected year and 1-based month; the year picker changes only mYear, the month picker only
     * mMonth, and the range is rebuilt from both.
     */
    private int mYear;
    private int mMonth;

    private ShopSalesInfoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_more_detail);
        ButterKnife.bind(this);
        setTitleName("更多详情");
        backActivity();
        // IdentityID falls back to -1 when the extra is absent.
        if (getIntent() != null) {
            mIdentityID = getIntent().getIntExtra("IdentityID", -1);
        }
        initView();
        initData();
    }

    private void initView() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-down reloads from page one; pull-up appends the next page.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopSalesInfoAdapter(R.layout.item_shop_sales_info_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Starts the first load through onRefresh; that request reads startTime and endTime, which
        // initData fills in.
        mRefreshLayout.autoRefresh();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, IncomeListActivity.class);
                intent.putExtra("IdentityID", mIdentityID);
                // Passes the tapped shop and the current range, so the next screen covers the same
                // month.
                intent.putExtra("ShopID", mAdapter.getItem(position).ShopID);
                intent.putExtra("StartTime", startTime);
                intent.putExtra("EndTime", endTime);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        //获取当前时间
        pvSelectedDate = Calendar.getInstance();
        //设置选择的日期范围
        pvYear = Calendar.getInstance();
        pvYear.set(1989, Calendar.DECEMBER, 1);
        pvMonth = Calendar.getInstance();
        pvMonth.set(2040, 11, 31);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));

        mYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so +1 gives 1..12 before the step back one month: 1 becomes
        // 12 of the previous year, and 5 becomes 4.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        //默认取上一个月
        if (mMonth == 1) {
            mYear = mYear - 1;
            mMonth = 12;
        } else {
            mMonth = mMonth - 1;
        }
        startTime = mYear + "-" + mMonth + "-01";
        // The last day of the range is whatever DateUtil.getMonthOfDay returns for the chosen year
        // and month.
        endTime = mYear + "-" + mMonth + "-" + DateUtil.getMonthOfDay(mYear, mMonth);

        pickerYearTv.setText(String.valueOf(mYear) + "年");
        pickerMonthTv.setText(String.valueOf(mMonth) + "月");
    }

    /**
     * Builds a new picker on each call; setType shows only the year column when isYear is true and
     * only the month column otherwise.
     */
    private void showPickerView(final boolean isYear) {
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                pvSelectedDate = DateUtil.dateToCalendar(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Only the field for the shown column is read from the pick; the other keeps its
                // earlier value.
                if (isYear) {
                    mYear = calendar.get(Calendar.YEAR);
                    pickerYearTv.setText(String.valueOf(mYear) + "年");
                } else {
                    mMonth = calendar.get(Calendar.MONTH) + 1;
                    pickerMonthTv.setText(String.valueOf(mMonth) + "月");
                }
                if (mYear == 0 || mMonth == 0) {
                    return;
                }
                startTime = mYear + "-" + mMonth + "-01";
                endTime = mYear + "-" + mMonth + "-" + DateUtil.getMonthOfDay(mYear, mMonth);
                // Any pick reloads from page one with the new range.
                requestData(true);
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{isYear, !isYear, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(16)//确定取消按钮大小
                .setContentTextSize(18)//滚轮文字大小
                .setSubmitColor(Color.parseColor("#2893FF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isCyclic(false)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(1.6f)
                .setDividerColor(0x33000000)
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                .setTextColorOut(Color.parseColor("#999999"))//设置没有被选中项的颜色
                .setDate(pvSelectedDate)
                .setRangDate(pvYear, pvMonth)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pickerView.show();
    }

    @OnClick({R.id.picker_year_tv, R.id.picker_month_tv, R.id.order_num_sort_tv, R.id.commission_sort_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.picker_year_tv:
                showPickerView(true);
                break;
            case R.id.picker_month_tv:
                showPickerView(false);
                break;
            case R.id.order_num_sort_tv:
                //升序/降序
                if (mOrderNum) {
                    mSort = 2;
                    Drawable dropDownDrawable = getResources().getDrawable(R.mipmap.ic_down_sort);
                    // setCompoundDrawables draws nothing without bounds, so they are set to the
                    // drawable's minimum size.
                    dropDownDrawable.setBounds(0, 0, dropDownDrawable.getMinimumWidth(), dropDownDrawable.getMinimumHeight());
                    orderNumSortTv.setCompoundDrawables(null, null, dropDownDrawable, null);
                } else {
                    mSort = 1;
                    Drawable dropDownDrawable = getResources().getDrawable(R.mipmap.ic_up_sort);
                    dropDownDrawable.setBounds(0, 0, dropDownDrawable.getMinimumWidth(), dropDownDrawable.getMinimumHeight());
                    orderNumSortTv.setCompoundDrawables(null, null, dropDownDrawable, null);
                }
                // Only one header shows a direction at a time, so the other goes back to the
                // neutral icon; its own flag is left as it was.
                Drawable defDrawable = getResources().getDrawable(R.mipmap.ic_def_sort);
                defDrawable.setBounds(0, 0, defDrawable.getMinimumWidth(), defDrawable.getMinimumHeight());
                commissionSortTv.setCompoundDrawables(null, null, defDrawable, null);
                mOrderNum = !mOrderNum;
                requestData(true);
                break;
            case R.id.commission_sort_tv:
                // The first tap sends 3 with the up icon and the next sends 4 with the down icon;
                // 4 is also the starting sort.
                if (mIncomeSort) {
                    mSort = 4;
                    Drawable dropDownDrawable = getResources().getDrawable(R.mipmap.ic_down_sort);
                    dropDownDrawable.setBounds(0, 0, dropDownDrawable.getMinimumWidth(), dropDownDrawable.getMinimumHeight());
                    commissionSortTv.setCompoundDrawables(null, null, dropDownDrawable, null);
                } else {
                    mSort = 3;
                    Drawable dropDownDrawable = getResources().getDrawable(R.mipmap.ic_up_sort);
                    dropDownDrawable.setBounds(0, 0, dropDownDrawable.getMinimumWidth(), dropDownDrawable.getMinimumHeight());
                    commissionSortTv.setCompoundDrawables(null, null, dropDownDrawable, null);
                }
                Drawable defSortDrawable = getResources().getDrawable(R.mipmap.ic_def_sort);
                defSortDrawable.setBounds(0, 0, defSortDrawable.getMinimumWidth(), defSortDrawable.getMinimumHeight());
                orderNumSortTv.setCompoundDrawables(null, null, defSortDrawable, null);
                mIncomeSort = !mIncomeSort;
                requestData(true);
                break;
        }
    }

    /**
     * 获取更多数据
     *
     * @param isRefresh 是否为刷新（从第一页重新加载）
     */
    public void requestData(boolean isRefresh) {
        // With no network the request is skipped: the spinners stop, the empty view shows the
        // no-network image and text, and the paging state stays as it was.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            cardView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.mipmap.home_pic_netless);
            emptyHint.setText(getString(R.string.network_unavailable));
            return;
        }
        // A refresh starts over with page 1, an empty list and no header or footer, and turns
        // load-more back on in case an earlier short page turned it off.
        if (isRefresh) {
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        HttpUtils.doPost(this, HttpHelper.GET_SHOPS_INCOME, HttpHelper.getInstance().getMoreShopsIncome(mIdentityID,
                mSort, startTime, endTime, mPageIndex, mPageSize), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                emptyView.setVisibility(View.GONE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                // The reply's DataList field is parsed again as a list of ShopIncomeBean.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    List<ShopIncomeBean> shopIncome = JSON.parseArray(fqxdResponse.DataList, ShopIncomeBean
                            .class);
                    // Appends to the current rows; on a refresh the list was already cleared
                    // above.
                    mAdapter.addData(shopIncome);

                    // An empty list overall shows the no-order view; a short page, such as 7 of 10
                    // rows, ends paging; a full page of 10 moves mPageIndex forward, so the next
                    // load-more asks for the following page.
                    if (mAdapter.getPureItemCount() <= 0) {
                        cardView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(R.mipmap.pic_no_order);
                        emptyHint.setText(getString(R.string.no_order));
                        //没有更多数据时禁用上拉加载功能
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (shopIncome.size() < mPageSize) {
                        //没有更多数据时禁用上拉加载功能
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageIndex++;
                    }

                    if (mAdapter.getItemCount() > 0) {
                        cardView.setVisibility(View.VISIBLE);
                    }
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    cardView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    showToast(fqxdResponse.Message);
                } else {
                    cardView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cardView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

}
