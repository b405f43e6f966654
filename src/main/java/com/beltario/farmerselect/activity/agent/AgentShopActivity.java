/*
 * Shows subsidy statistics for the user's agent shops, filtered by time range, brand, shop and
 * sort order, with a paged list below the totals. The filter state lives in fields: mStartTime,
 * mEndTime, mBusinessID, mShopID and mOrderBy. Every control writes to those fields and then calls
 * getDataList(true), which resets paging and posts them to AgentShop/QueryMyAgentSubsidyList. A
 * fresh load fills the summary totals and starts a new list; pull-to-refresh reloads and load-more
 * appends the next page. Tapping a row opens AgentShopDetailActivity with the same time range.
 */
package com.beltario.farmerselect.activity.agent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.beltario.farmerselect.adapter.AgentShopAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AgentShopBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.PopChooseBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.RedPacketPullDownView;
import com.beltario.farmerselect.utils.SortTextView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 我的代理商家界面
 */

public class AgentShopActivity extends BaseActivity {

    @BindView(R.id.date_group)
    RadioGroup dateGroup;
    @BindView(R.id.today_rbn)
    RadioButton todayRbn;
    @BindView(R.id.yesterday_rbn)
    RadioButton yesterdayRbn;
    @BindView(R.id.week_rbn)
    RadioButton weekRbn;
    @BindView(R.id.picker_start_tv)
    TextView pickerStartTv;
    @BindView(R.id.picker_end_tv)
    TextView pickerEndTv;
    @BindView(R.id.agent_all_amount_tv)
    TextView agentAllAmountTv;
    @BindView(R.id.agent_shop_num_tv)
    TextView agentShopNumTv;
    @BindView(R.id.quick_payment_num_tv)
    TextView quickPaymentNumTv;
    @BindView(R.id.quick_payment_amount_tv)
    TextView quickPaymentAmountTv;
    @BindView(R.id.write_off_num_tv)
    TextView writeOffNumTv;
    @BindView(R.id.write_off_amount_tv)
    TextView writeOffAmountTv;
    @BindView(R.id.all_brand_tv)
    TextView allBrandTv;
    @BindView(R.id.all_shop_tv)
    TextView allShopTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.all_info_ll)
    LinearLayout allInfoLl;
    /**
     * Rebuilt on every picker tap, so each dialog starts from the current pvSelectedDate and fixed
     * range.
     */
    private TimePickerView pickerView;
    /**
     * Hour-precision display pattern for both range labels; onViewClicked parses the labels back
     * with the same pattern, so the two must stay in sync.
     */
    private String mFormat = "yyyy/MM/dd HH时";
    /**
     * mStartTime and mEndTime are the exact strings sent to the server, in "yyyy-MM-dd HH:mm:ss"
     * form; mBefore keeps the day text the quick ranges start from.
     */
    public String mBefore, mStartTime, mEndTime;
    private AgentShopAdapter mAdapter;
    /**
     * Page numbers start at 1; the page is only advanced after a full page arrives.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * Bounds of the picker wheels, set once in initData.
     */
    private Calendar startDate, endDate;
    /**
     * Initial wheel position of the next picker; it is reseeded from the tapped label and updated
     * on each selection.
     */
    private Calendar pvSelectedDate;
    private RedPacketPullDownView mPopupView;
    /**
     * -1 is the starting and reset value, sent as is when no brand has been chosen.
     */
    private int mBusinessID = -1;//商家ID
    private int mShopID = -1;//店铺ID
    /**
     * Empty until a sort header is tapped; afterwards it holds a server field name and the sortby
     * text joined by a space.
     */
    private String mOrderBy = "";//排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        setContentView(R.layout.activity_agent_shop_layout);
        // Binding must run before initView and initData, because both touch the injected views.
        ButterKnife.bind(this);
        setTitleName(getString(R.string.my_agent_shop));
        backActivity();
        initView();
        initData();
        initListener();
        // The first load runs last, since it needs the adapter built in initView and the default
        // range set there.
        getDataList(true);
    }

    private void initView() {
        mPopupView = new RedPacketPullDownView(this);
        // Default range is today from midnight up to now, the same range the today button sets.
        mBefore = DateUtil.getDateBefore(0);
        mStartTime = mBefore + " 00:00:00";
        mEndTime = DateUtil.currentDatetime();
        // Each branch checks isChecked because clearCheck in the picker callback also fires this
        // listener; only a real selection resets the range and reloads.
        dateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.today_rbn:
                        if (todayRbn.isChecked()) {
                            mBefore = DateUtil.getDateBefore(0);
                            mStartTime = mBefore + " 00:00:00";
                            mEndTime = DateUtil.currentDatetime();
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                            getDataList(true);
                        }
                        break;
                    case R.id.yesterday_rbn:
                        if (yesterdayRbn.isChecked()) {
                            mBefore = DateUtil.getDateBefore(1);
                            // Yesterday runs from its midnight to today's midnight, so the end is
                            // exclusive of today.
                            mStartTime = DateUtil.getDateBefore(1) + " 00:00:00";
                            mEndTime = DateUtil.getDateBefore(0) + " 00:00:00";
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                            getDataList(true);
                        }
                        break;
                    case R.id.week_rbn:
                        if (weekRbn.isChecked()) {
                            // Starts at midnight, getCurWeek(today) - 1 days back; the end is
                            // always the current moment.
                            mStartTime = DateUtil.getDateBefore(DateUtil.getCurWeek(new Date()) - 1) + " 00:00:00";
                            mEndTime = DateUtil.currentDatetime();
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                            getDataList(true);
                        }
                        break;
                }
            }
        });
        // Load-more triggers getDataList(false) to append; refresh triggers getDataList(true) to
        // restart from page 1.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getDataList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDataList(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AgentShopAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//跳转代理商家详情界面
                Intent intent = new Intent(mContext, AgentShopDetailActivity.class);
                intent.putExtra("ShopID", mAdapter.getData().get(position).ShopID);//店铺ID
                intent.putExtra("ShopName", mAdapter.getData().get(position).ShopName);//店铺名
                // Passes the current range strings, so the detail screen shows the same period as
                // this list.
                intent.putExtra("StartTime", mStartTime);//开始时间
                intent.putExtra("EndTime", mEndTime);//结束时间
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        TextView incomeTv = findViewById(R.id.all_amount_sort_tv);
        TextView payOrderTv = findViewById(R.id.pay_order_sort_tv);
        TextView payAmountTv = findViewById(R.id.pay_amount_sort_tv);
        TextView writeOrderTv = findViewById(R.id.write_order_sort_tv);
        TextView writAmountTv = findViewById(R.id.write_amount_sort_tv);
        // Each SortTextView gets this list before any view is added; the five are added only after
        // all have been built.
        List<SortTextView> views = new ArrayList<>();
        SortTextView s1 = new SortTextView(mContext, R.array.sort_field2, incomeTv, 0)
                .setOnClickSortListener(incomeTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortby) {
                        // For example, tapping the income header sets mOrderBy to "TotalMoney"
                        // plus the returned sortby text, then reloads from page 1.
                        mOrderBy = "TotalMoney" + " " + sortby;
                        getDataList(true);
                    }
                })
                .resetSortView(views);
        SortTextView s2 = new SortTextView(mContext, R.array.sort_field2, payOrderTv, 0)
                .setOnClickSortListener(payOrderTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortby) {
                        mOrderBy = "QueryPayCounts" + " " + sortby;
                        getDataList(true);
                    }
                })
                .resetSortView(views);
        SortTextView s3 = new SortTextView(mContext, R.array.sort_field2, payAmountTv, 0)
                .setOnClickSortListener(payAmountTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortby) {
                        mOrderBy = "QueryPaySubsidy" + " " + sortby;
                        getDataList(true);
                    }
                })
                .resetSortView(views);
        SortTextView s4 = new SortTextView(mContext, R.array.sort_field2, writeOrderTv, 0)
                .setOnClickSortListener(writeOrderTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortby) {
                        mOrderBy = "VoucherCounts" + " " + sortby;
                        getDataList(true);
                    }
                })
                .resetSortView(views);
        SortTextView s5 = new SortTextView(mContext, R.array.sort_field2, writAmountTv, 0)
                .setOnClickSortListener(writAmountTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortby) {
                        mOrderBy = "VoucherSubsidy" + " " + sortby;
                        getDataList(true);
                    }
                })
                .resetSortView(views);
        // The list holds every header once all five exist, in the order income, pay orders, pay
        // amount, write-off orders, write-off amount.
        views.add(s1);
        views.add(s2);
        views.add(s3);
        views.add(s4);
        views.add(s5);
    }

    private void initData() {
        // selectedDate becomes endDate itself, not a copy, so the set below changes this object.
        Calendar selectedDate = Calendar.getInstance();
        //系统当前时间
        selectedDate.setTime(new Date());
        pvSelectedDate = Calendar.getInstance();
        //起始时间
        startDate = Calendar.getInstance();
        startDate.set(1989, Calendar.DECEMBER, 1);
        //截止时间
        endDate = selectedDate;
        // Sets the upper bound to tomorrow, keeping the current time of day, so the wheels can
        // reach the current hour.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 1);
        // Initial labels show today from hour 0 to the current hour, matching the default range
        // set in initView.
        pickerStartTv.setText(DateUtil.getDateBefore2(0) + " 0时");
        pickerEndTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
    }

    private void setData(AgentShopBean.AgentShopStatistic statistic) {
        // A missing Statistic block leaves the previous totals on screen.
        if (statistic == null) return;
        agentShopNumTv.setText(String.valueOf(statistic.AgentShopCounts));
        // The total shown is the sum of the quick-pay and write-off subsidies, not a separate
        // server value.
        agentAllAmountTv.setText(mContext.getString(R.string.price,
                statistic.QueryPaySubsidy + statistic.VoucherSubsidy));
        quickPaymentNumTv.setText(mContext.getString(R.string.sheet_num, statistic.QueryPayCounts));//快捷支付订单
        quickPaymentAmountTv.setText(mContext.getString(R.string.price, statistic.QueryPaySubsidy));//快捷支付金额
        writeOffNumTv.setText(mContext.getString(R.string.sheet_num, statistic.VoucherCounts));//核销订单
        writeOffAmountTv.setText(mContext.getString(R.string.price, statistic.VoucherSubsidy));//核销金额
    }

    @OnClick({R.id.all_brand_ll, R.id.all_shop_ll, R.id.picker_end_tv, R.id.picker_start_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_brand_ll://全部品牌
                // Choosing a brand reloads the list; a different brand also drops the shop filter,
                // because the shop may not belong to it.
                mPopupView.getAgentBusiness("AgentShop/QueryMyAgentBusiness", allInfoLl, allBrandTv, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean bean) {
                        // Comparing before the assignment at 287 is what detects a brand change;
                        // reselecting the same brand keeps the chosen shop.
                        if (mBusinessID != bean.BusinessID) {
                            mShopID = -1;
                            allShopTv.setText(mContext.getString(R.string.all_shop));
                        }
                        mBusinessID = bean.BusinessID;
                        allBrandTv.setText(!TextUtils.isEmpty(bean.text) ? bean.text : "");
                        getDataList(true);
                    }
                });
                break;
            case R.id.all_shop_ll://全部店铺
                // The shop choices are limited by the current mBusinessID, which is -1 when no
                // brand has been picked.
                String url = "https://api.example/AgentShop/QueryMyAgentShop" + "?BusinessID=" + mBusinessID;
                mPopupView.getAgentShop(url, allInfoLl, allShopTv, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean bean) {
                        allShopTv.setText(!TextUtils.isEmpty(bean.text) ? bean.text : "");
                        mShopID = bean.ShopID;
                        // A real shop also sets its own brand, so the two filters stay consistent;
                        // picking -1 (all shops) leaves the brand unchanged.
                        if (mShopID != -1) {
                            mBusinessID = bean.BusinessID;
                            allBrandTv.setText(!TextUtils.isEmpty(bean.BusinessName) ? bean.BusinessName : "");
                        }
                        getDataList(true);
                    }
                });
                break;
            case R.id.picker_end_tv:
                String endex = pickerEndTv.getText().toString();
                if (!TextUtils.isEmpty(endex)) {
                    // Seeds the picker from the label through the same mFormat pattern, so the
                    // wheels open on the hour already shown.
                    pvSelectedDate = DateUtil.str2Calendar(endex, mFormat);
                }
                showPickerView(false);
                break;
            case R.id.picker_start_tv:
                String startx = pickerStartTv.getText().toString();
                if (!TextUtils.isEmpty(startx)) {
                    pvSelectedDate = DateUtil.str2Calendar(startx, mFormat);
                }
                showPickerView(true);
                break;
        }
    }

    /**
     * Builds and shows an hour-precision picker limited to startDate..endDate. The isStart flag
     * picks which label and which range field the selection updates; the other end is left as it
     * is.
     */
    private void showPickerView(final boolean isStart) {
        pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                pvSelectedDate = DateUtil.dateToCalendar(date);
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                if (isStart) {
                    pickerStartTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    // The minutes are cut off: the selected hour becomes "HH:" plus a fixed
                    // "00:00", so the range always starts on a full hour.
                    mStartTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd HH:") + "00:00";
                } else {
                    pickerEndTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mEndTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd HH:") + "00:00";
                }
                // A custom range no longer matches any quick button, so the group is cleared; the
                // isChecked guards in the group listener keep this from reloading twice.
                dateGroup.clearCheck();
                getDataList(true);
            }
        }).setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setSubmitColor(Color.parseColor("#2893FF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示.
                .isDialog(false)// 是否显示为对话框样式
                .setLineSpacingMultiplier(1.6f)//设置两横线之间的间距倍数
                .setDividerColor(0x33000000)
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                .setTextColorOut(Color.parseColor("#999999"))//设置没有被选中项的颜色
                .setDate(pvSelectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // The wheels show year, month, day and hour only, because the last two setType flags hide
        // minutes and seconds.
        pickerView.show();
    }

    /**
     * Posts the current filters for page mPageIndex. isClear true means start over: reset to page
     * 1, empty the adapter, re-enable load-more, and refresh the totals from the reply. False
     * appends the next page. With no network it only stops the refresh and load-more spinners, so
     * they do not hang.
     */
    public void getDataList(final boolean isClear) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // Clearing before the request makes a new filter show an empty list right away, instead of
        // old rows under the new filter.
        if (isClear) {
            mPageIndex = 1;
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        showLoadingDialog();
        // The body is built from the filter fields as they are at call time, so a later change
        // never affects a request already sent.
        String jsonData = HttpHelper.getInstance().getAgentSubList(mShopID, mBusinessID, mStartTime, mEndTime, mOrderBy, mPageIndex, mPageSize);
        HttpUtils.doPost(this, "AgentShop/QueryMyAgentSubsidyList", jsonData, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                // setEmptyVisibility is called with true before the request and false once a reply
                // arrives; the explicit emptyView calls below then decide what is shown.
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);//显示请求结果
                FqxdResponse base = JSON.parseObject(response, FqxdResponse.class);
                if (base.isSuccess()) {
                    AgentShopBean data = JSON.parseObject(base.Data, AgentShopBean.class);
                    // Totals are only updated on a fresh load, because later pages would return
                    // the same statistics for the filter.
                    if (isClear && data != null) {
                        setData(data.Statistic);
                    }
                    // Only a non-empty page hides the empty view and adds rows; an empty page adds
                    // nothing.
                    if (data != null && data.Body != null && data.Body.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        mAdapter.addData(data.Body);
                    }
                    // An empty adapter after this reply means the filter has no rows at all, so
                    // load-more is turned off as well.
                    if (mAdapter.getPureItemCount() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (data == null || data.Body == null || data.Body.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageIndex++;
                    }
                } else if (!TextUtils.isEmpty(base.Message)) {
                    // A server message takes priority over the generic failure hint; the empty
                    // view appears only on a fresh load, so rows already shown stay in place.
                    showToast(base.Message);
                    if (isClear) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(R.string.interface_failure_hint);
                    if (isClear) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed load-more keeps the existing rows visible; only a failed fresh load
                // falls back to the empty view.
                if (isClear) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
