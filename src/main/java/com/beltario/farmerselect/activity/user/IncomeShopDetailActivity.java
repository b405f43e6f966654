/*
 * Shows the paged list of income-bearing orders for a shop or a shop assistant over a date range,
 * with three sortable columns and four income-type tabs. onCreate reads the intent extras, picks
 * the mode (assistant view, or today, this month or last month), works out startTime, endTime and
 * the default sort, and then calls initView. initView wires the refresh and load-more listener and
 * the adapter, then starts an auto refresh. requestData and requestShoperData share mPageIndex,
 * mRequestVersion, mSort and mIncomeType, so every sort tap or tab tap restarts paging from page
 * one. Tapping a row opens a quick-order or sales-order detail screen depending on its OrderType.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.QuickOrderDetailActivity;
import com.beltario.farmerselect.activity.order.SalesOrderDetailActivity;
import com.beltario.farmerselect.adapter.IncomeShopDetailAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IncomeShopDetailBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.LCardView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 用户，收益，店员收益页面
 */
public class IncomeShopDetailActivity extends BaseActivity {
    //店主姓名
    @BindView(R.id.shopowner_name_tv)
    TextView shopownerNameTv;
    /**
     * Made visible only in shop-assistant mode, where it holds the shopkeeper name line; hidden in
     * every other mode.
     */
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Header text that reopens the explanation dialog. It is visible only for the this-month and
     * last-month views.
     */
    @BindView(R.id.default_right_text)
    TextView defaultRightText;
    //销售额
    @BindView(R.id.order_price_sort_tv)
    TextView orderPriceSortTv;
    //服务费
    @BindView(R.id.income_price_sort_tv)
    TextView incomePriceSortTv;
    //下单时间
    @BindView(R.id.order_time_sort_tv)
    TextView orderTimeSortTv;
    /**
     * Tab that selects income type 0 through changeIncomeTv.
     */
    @BindView(R.id.tv_income_total)
    TextView mIncomeTotalTv;
    /**
     * Tab that selects income type 1.
     */
    @BindView(R.id.tv_income_buy)
    TextView mIncomeBuyTv;
    /**
     * Tab that selects income type 4.
     */
    @BindView(R.id.tv_income_quick)
    TextView mIncomeQuickTv;
    /**
     * Tab that selects income type 5.
     */
    @BindView(R.id.tv_red_envelopes)
    TextView tvRedEnvelopes;
    //订单数量显示
    @BindView(R.id.tv_number)
    TextView mNumberTv;
    //dashboard显示
    @BindView(R.id.card_view)
    LCardView cardView;
    /**
     * Shown in place of cardView when offline, when the list is empty, or when a request fails.
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Swapped between the no-network picture and the no-order picture, depending on why the list
     * is empty.
     */
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    //表格数据请求
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Bound to the adapter in initView; rows come only from the two request methods.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Shown only in assistant mode, formatted through the shopkeeper_name string resource.
     */
    private String mShopkeeperName;//店员姓名
    /**
     * Sent with every request and set to -1 when the extra is missing. The value 4 switches the
     * income column label and the dialog text to the commission wording.
     */
    private int mIdentityID;
    /**
     * Set to -1 when the extra is missing and passed to the request unchanged.
     */
    private int mShopkeeperID;//店员ID
    /**
     * Set to -1 when the extra is missing and passed to the request unchanged.
     */
    private int mShopID;//店ID

    /**
     * Checked only outside assistant mode. Any value other than 0, 1 or 2 keeps startTime and
     * endTime exactly as they came in the intent.
     */
    private int mType;//收益详情类型 0:今日，1:本月，2:上月

    /**
     * For type 2 this can be decremented to the previous year in onCreate.
     */
    private int mYear;
    /**
     * One-based month, because Calendar.MONTH is zero-based and onCreate adds one. Type 2 moves it
     * back one month.
     */
    private int mMonth;

    /**
     * One-based page number. A refresh resets it to 1, and it advances only after a full page
     * comes back.
     */
    private int mPageIndex = 1;
    /**
     * Incremented on each refresh. Each callback captures the value at send time and ignores its
     * response if a newer refresh has started since, so an old page cannot be appended into a
     * freshly sorted list.
     */
    private int mRequestVersion = 0;//列表请求版本
    /**
     * A page with fewer rows than this ends load-more.
     */
    private int mPageSize = 15;
    /**
     * Server-side sort as column and direction. It is replaced in onCreate and on each sort-column
     * tap.
     */
    private String mSort = "CaculateTime DESC";//排序

    /**
     * Direction toggle for the time column: false means the next tap sorts ascending, true means
     * descending. From a fresh screen the first tap gives ASC and the second gives DESC.
     */
    private boolean mTime = false;
    /**
     * Direction toggle for the sales column, used the same way as mTime. Each column flips only
     * its own flag.
     */
    private boolean mSalesSort = false;
    /**
     * Direction toggle for the income column, used the same way as mTime.
     */
    private boolean mIncomeSort = false;
    /**
     * Passed as-is to the request. It comes from the intent, or in date modes it is rebuilt in
     * onCreate, either as yyyy-MM-dd or as year-month-day with the month left unpadded.
     */
    private String startTime;
    /**
     * Built the same way as startTime; for type 2 its day part comes from DateUtil.getMonthOfDay.
     */
    private String endTime;

    private IncomeShopDetailAdapter mAdapter;

    /**
     * Chooses the endpoint, the title and the default sort, and decides whether the date-type
     * logic runs at all.
     */
    private boolean isShopAssistant = false; //是否是从店员收益铭细页跳入的
    /**
     * 收益类型
     */
    private int mIncomeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches the status bar to dark icons for the light screen.
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_income_shop_detail);
        // Must run before any bound view is touched; every view field below is null until this
        // call.
        ButterKnife.bind(this);
        backActivity();
        // Date extras are read here, but outside assistant mode they are overwritten whenever
        // mType is 0, 1 or 2.
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
            mShopkeeperName = getIntent().getStringExtra("ShopkeeperName");
            mIdentityID = getIntent().getIntExtra("IdentityID", -1);
            mShopkeeperID = getIntent().getIntExtra("ShopkeeperID", -1);
            mShopID = getIntent().getIntExtra("ShopID", -1);
            startTime = getIntent().getStringExtra("StartTime");
            endTime = getIntent().getStringExtra("EndTime");
            isShopAssistant = getIntent().getBooleanExtra("isShopAssistant", false);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Sets the day to its own current value, so the calendar stays on today.
        cal.set(Calendar.DATE, cal.get(Calendar.DAY_OF_MONTH));
        mYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get a readable month number.
        mMonth = cal.get(Calendar.MONTH) + 1;
        // Assistant view: the default sort is fee descending, so the income column gets the down
        // arrow and the highlight colour while the other two columns show the neutral icon.
        if (isShopAssistant) {
            setTitleName("店员收益详情");
            container.setVisibility(View.VISIBLE);
            defaultRightText.setVisibility(View.GONE);
            shopownerNameTv.setText(mContext.getString(R.string.shopkeeper_name, mShopkeeperName));
            mSort = "TotalFee DESC";//排序
            Drawable drawableSale = getResources().getDrawable(R.mipmap.ic_def_sort);
            drawableSale.setBounds(0, 0, drawableSale.getMinimumWidth(), drawableSale.getMinimumHeight());
            orderPriceSortTv.setCompoundDrawables(null, null, drawableSale, null);
            orderPriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
            orderTimeSortTv.setCompoundDrawables(null, null, drawableSale, null);
            orderTimeSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));

            Drawable drawableIncome = getResources().getDrawable(R.mipmap.ic_down_sort);
            drawableIncome.setBounds(0, 0, drawableIncome.getMinimumWidth(), drawableIncome.getMinimumHeight());
            incomePriceSortTv.setCompoundDrawables(null, null, drawableIncome, null);
            incomePriceSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));
        } else {
            // Owner view: the default sort is calculation time descending, so the time column is
            // highlighted with the down arrow and the other two columns show the neutral icon.
            container.setVisibility(View.GONE);
            mSort = "CaculateTime DESC";//排序
            Drawable drawableIncome = getResources().getDrawable(R.mipmap.ic_def_sort);
            drawableIncome.setBounds(0, 0, drawableIncome.getMinimumWidth(), drawableIncome.getMinimumHeight());
            incomePriceSortTv.setCompoundDrawables(null, null, drawableIncome, null);
            incomePriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
            orderPriceSortTv.setCompoundDrawables(null, null, drawableIncome, null);
            orderPriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
            Drawable drawableSale = getResources().getDrawable(R.mipmap.ic_down_sort);
            drawableSale.setBounds(0, 0, drawableSale.getMinimumWidth(), drawableSale.getMinimumHeight());
            orderTimeSortTv.setCompoundDrawables(null, null, drawableSale, null);
            orderTimeSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));

            // Today: start and end are both today's yyyy-MM-dd.
            if (mType == 0) {
                setTitleName(getString(R.string.today_income_detail));
                defaultRightText.setVisibility(View.GONE);
                startTime = DateUtil.date2Str(cal, "yyyy-MM-dd");
                endTime = DateUtil.date2Str(cal, "yyyy-MM-dd");
            } else if (mType == 1) {
                setTitleName(getString(R.string.month_income_detail));
                defaultRightText.setVisibility(View.VISIBLE);
                startTime = mYear + "-" + mMonth + "-01";
                endTime = DateUtil.date2Str(cal, "yyyy-MM-dd");
                // The cached flag makes the explanation dialog appear only on the first visit, for
                // as long as that cache entry exists.
                if (TextUtils.isEmpty(mCache.getAsString("firstMonth"))) {
                    if (mCache != null) {
                        mCache.put("firstMonth", "ok");
                    }
                    showDialog();
                }
            } else if (mType == 2) {
                setTitleName(getString(R.string.last_month_income_detail));
                defaultRightText.setVisibility(View.VISIBLE);
                //开始时间取上月的第一天
                //结束日期取上月最后一天
                if (mMonth == 1) {
                    mYear--;
                    mMonth = 12;
                } else {
                    mMonth -= 1;
                }
                startTime = mYear + "-" + mMonth + "-01";
                // The end day is the day count that DateUtil.getMonthOfDay returns for the
                // adjusted year and month.
                endTime = mYear + "-" + mMonth + "-" + DateUtil.getMonthOfDay(mYear, mMonth);
                // Same first-visit rule as this month, but under its own cache key.
                if (TextUtils.isEmpty(mCache.getAsString("firstLastMonth"))) {
                    if (mCache != null) {
                        mCache.put("firstLastMonth", "ok");
                    }
                    showDialog();
                }
            }
        }
        // Runs last because it triggers the first request, which needs the dates and the sort set
        // above.
        initView();
    }

    private void initView() {
        // Identity 4 labels the income column as commission; any other identity labels it as
        // service fee.
        if (mIdentityID == 4) {
            incomePriceSortTv.setText(getString(R.string.commission));
        } else {
            incomePriceSortTv.setText(getString(R.string.service_outlay));
        }
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Both gestures go to the endpoint chosen by isShopAssistant. A refresh passes true to
        // reset paging; load-more passes false to fetch mPageIndex.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isShopAssistant) {
                    requestShoperData(false);
                } else {
                    requestData(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isShopAssistant) {
                    requestShoperData(true);
                } else {
                    requestData(true);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new IncomeShopDetailAdapter(R.layout.item_income_shop_detail_list);
        // Rows scale in as they are added.
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing depends on OrderType: 4 opens the quick-order detail and any other value
                // opens the sales-order detail. Both pass isIncome=true; only the sales screen
                // also gets IsRefund.
                IncomeShopDetailBean bean = mAdapter.getItem(position);
                if (bean != null) {
                    if (bean.OrderType==4) {
                        //快速下单
                        Intent intent = new Intent(mContext, QuickOrderDetailActivity.class);
                        intent.putExtra("orderId", bean.OrderID);
                        intent.putExtra("isIncome", true);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, SalesOrderDetailActivity.class);
                        intent.putExtra("orderId", bean.OrderID);
                        intent.putExtra("isIncome", true);
                        intent.putExtra("IsRefund", bean.IsRefund);
                        startActivity(intent);
                    }
                } else {
                    // A missing row at that position shows a parameter-error toast and opens
                    // nothing.
                    showToast(R.string.hint_parameter_error);
                }
            }
        });
        // Starts the first load through onRefresh, so it takes the same reset path as a
        // pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Clears all four tabs, highlights the one for type and sets the matching count and price
     * labels, then reloads from page one. A type other than 0, 1, 4 or 5 leaves every tab
     * unhighlighted but is still stored and sent.
     */
    private void changeIncomeTv(int type) {
        mIncomeType = type;
        mIncomeTotalTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));
        mIncomeTotalTv.setBackgroundResource(R.drawable.bt_income_choice_false);
        mIncomeBuyTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));
        mIncomeBuyTv.setBackgroundResource(R.drawable.bt_income_choice_false);
        mIncomeQuickTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));
        mIncomeQuickTv.setBackgroundResource(R.drawable.bt_income_choice_false);
        tvRedEnvelopes.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));
        tvRedEnvelopes.setBackgroundResource(R.drawable.bt_income_choice_false);

        switch (type) {
            //全部收益
            case 0:
                mNumberTv.setText(R.string.order_num_0);
                orderPriceSortTv.setText(R.string.order_price_0);

                mIncomeTotalTv.setTextColor(ContextCompat.getColor(mContext, R.color.nav_selected_color));
                mIncomeTotalTv.setBackgroundResource(R.drawable.bt_income_choice_true);
                break;
            case 1:
                //批发收益
                mNumberTv.setText(R.string.order_num_1);
                orderPriceSortTv.setText(R.string.order_price_1);

                mIncomeBuyTv.setTextColor(ContextCompat.getColor(mContext, R.color.nav_selected_color));
                mIncomeBuyTv.setBackgroundResource(R.drawable.bt_income_choice_true);
                break;
            case 4:
                //快速下单
                mNumberTv.setText(R.string.order_num_2);
                orderPriceSortTv.setText(R.string.order_price_2);

                mIncomeQuickTv.setTextColor(ContextCompat.getColor(mContext, R.color.nav_selected_color));
                mIncomeQuickTv.setBackgroundResource(R.drawable.bt_income_choice_true);
                break;
            case 5:
                //红包收益
                mNumberTv.setText(R.string.order_num_1);
                orderPriceSortTv.setText(R.string.order_price_1);

                tvRedEnvelopes.setTextColor(ContextCompat.getColor(mContext, R.color.nav_selected_color));
                tvRedEnvelopes.setBackgroundResource(R.drawable.bt_income_choice_true);
                break;
        }
        // Every tab change reloads from page one.
        if (isShopAssistant) {
            requestShoperData(true);
        } else {
            requestData(true);
        }
    }

    @OnClick({R.id.order_price_sort_tv, R.id.tv_red_envelopes,R.id.income_price_sort_tv, R.id.order_time_sort_tv, R.id.tv_income_total, R.id.tv_income_buy, R.id.tv_income_quick, R.id.default_right_text})
    public void onViewClicked(View view) {
        // Each sort tap picks a direction from its own flag, resets the other two columns to the
        // neutral icon and dark text, highlights the tapped column, flips its flag and reloads
        // from page one.
        switch (view.getId()) {
            case R.id.default_right_text:
                // Reopens the same explanation that first appears on entry in month modes.
                showDialog();
                break;
            case R.id.income_price_sort_tv:
                //服务费排序
                if (mIncomeSort) {
                    mSort = "TotalFee DESC";//降序
                    Drawable drawableIncome = getResources().getDrawable(R.mipmap.ic_down_sort);
                    drawableIncome.setBounds(0, 0, drawableIncome.getMinimumWidth(), drawableIncome.getMinimumHeight());
                    incomePriceSortTv.setCompoundDrawables(null, null, drawableIncome, null);
                } else {
                    mSort = "TotalFee ASC";//升序
                    Drawable drawableSale = getResources().getDrawable(R.mipmap.ic_up_sort);
                    drawableSale.setBounds(0, 0, drawableSale.getMinimumWidth(), drawableSale.getMinimumHeight());
                    incomePriceSortTv.setCompoundDrawables(null, null, drawableSale, null);
                }
                Drawable drawableSort = getResources().getDrawable(R.mipmap.ic_def_sort);
                drawableSort.setBounds(0, 0, drawableSort.getMinimumWidth(), drawableSort.getMinimumHeight());
                orderPriceSortTv.setCompoundDrawables(null, null, drawableSort, null);
                orderPriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderTimeSortTv.setCompoundDrawables(null, null, drawableSort, null);
                orderTimeSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                incomePriceSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                // The flag is flipped only after mSort is set, so the next tap reverses the
                // direction.
                mIncomeSort = !mIncomeSort;
                if (isShopAssistant) {
                    requestShoperData(true);
                } else {
                    requestData(true);
                }
                break;
            case R.id.order_price_sort_tv:
                //销售额排序
                if (mSalesSort) {
                    mSort = "TotalSale DESC";//降序
                    Drawable drawableIncome = getResources().getDrawable(R.mipmap.ic_down_sort);
                    drawableIncome.setBounds(0, 0, drawableIncome.getMinimumWidth(), drawableIncome.getMinimumHeight());
                    orderPriceSortTv.setCompoundDrawables(null, null, drawableIncome, null);
                } else {
                    mSort = "TotalSale ASC";//升序
                    Drawable drawableSale = getResources().getDrawable(R.mipmap.ic_up_sort);
                    drawableSale.setBounds(0, 0, drawableSale.getMinimumWidth(), drawableSale.getMinimumHeight());
                    orderPriceSortTv.setCompoundDrawables(null, null, drawableSale, null);
                }
                Drawable drawableDefSort = getResources().getDrawable(R.mipmap.ic_def_sort);
                drawableDefSort.setBounds(0, 0, drawableDefSort.getMinimumWidth(), drawableDefSort.getMinimumHeight());
                incomePriceSortTv.setCompoundDrawables(null, null, drawableDefSort, null);
                incomePriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderTimeSortTv.setCompoundDrawables(null, null, drawableDefSort, null);
                orderTimeSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderPriceSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                // The flag is flipped only after mSort is set, so the next tap reverses the
                // direction.
                mSalesSort = !mSalesSort;
                if (isShopAssistant) {
                    requestShoperData(true);
                } else {
                    requestData(true);
                }
                break;
            case R.id.order_time_sort_tv:
                //下单时间排序
                if (mTime) {
                    mSort = "CaculateTime DESC";//降序
                    Drawable drawableSale = getResources().getDrawable(R.mipmap.ic_down_sort);
                    drawableSale.setBounds(0, 0, drawableSale.getMinimumWidth(), drawableSale.getMinimumHeight());
                    orderTimeSortTv.setCompoundDrawables(null, null, drawableSale, null);
                } else {
                    mSort = "CaculateTime ASC";//升序
                    Drawable drawableAsc = getResources().getDrawable(R.mipmap.ic_up_sort);
                    drawableAsc.setBounds(0, 0, drawableAsc.getMinimumWidth(), drawableAsc.getMinimumHeight());
                    orderTimeSortTv.setCompoundDrawables(null, null, drawableAsc, null);
                }
                Drawable drawableOrderSort = getResources().getDrawable(R.mipmap.ic_def_sort);
                drawableOrderSort.setBounds(0, 0, drawableOrderSort.getMinimumWidth(), drawableOrderSort.getMinimumHeight());
                incomePriceSortTv.setCompoundDrawables(null, null, drawableOrderSort, null);
                incomePriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderPriceSortTv.setCompoundDrawables(null, null, drawableOrderSort, null);
                orderPriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderTimeSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                // The flag is flipped only after mSort is set, so the next tap reverses the
                // direction.
                mTime = !mTime;
                if (isShopAssistant) {
                    requestShoperData(true);
                } else {
                    requestData(true);
                }
                break;
            case R.id.tv_income_total:
                changeIncomeTv(0);
                break;
            case R.id.tv_income_buy:
                changeIncomeTv(1);
                break;
            case R.id.tv_income_quick:
                changeIncomeTv(4);
                break;
            case R.id.tv_red_envelopes:
                changeIncomeTv(5);
                break;
        }
    }

    /**
     * 提示对话框
     */
    private void showDialog() {
        // Only mType 1 or 2 can reach this: onCreate calls it just in those modes, and the
        // right-hand text is hidden in every other mode. mType 1 gets the this-month text and
        // anything else gets the last-month text, each worded for commission when mIdentityID is
        // 4.
        final CustomDialog dialog = new CustomDialog(mContext);
        dialog.builder().setMsg1Margin(DisplayUtil.dip2px(mContext,20f), DisplayUtil.dip2px(mContext,20f), DisplayUtil.dip2px(mContext,20f), 0)
                .setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(false);
        if (mType == 1) {
            dialog.setTitleText("本月收益");
            if (mIdentityID == 4) {
                dialog.setMsg1Text("本月收益为您本月销售佣金的预估数值，实际佣金以可提佣金为准（可进入上月可提佣金中查看佣金规则)");
            } else {
                dialog.setMsg1Text("本月收益为您本月服务费的预估数值，实际服务费请以可提服务费为准（可进入可提服务费中查看服务费规则）");
            }
        } else {
            dialog.setTitleText("上月收益");
            if (mIdentityID == 4) {
                dialog.setMsg1Text("上月收益为您上月销售佣金的预估数值，实际佣金请以可提佣金为准（可进入可提佣金中查看佣金规则）");
            } else {
                dialog.setMsg1Text("上月收益为您上月服务费的预估数值，实际服务费请以可提服务费为准（可进入可提服务费中查看服务费规则）");
            }
        }

        dialog.show();
    }

    /**
     * Loads one page of the owner income list from GET_SHOPKEEPER_INCOME. The parameters are built
     * by getShopkeeperOrders from the current ids, sort, dates, page and income type.
     */
    public void requestData(final boolean isRefresh) {
        // When offline it stops both spinners and shows the no-network empty state without sending
        // anything. The rows already loaded and mPageIndex stay as they are.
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
        // A refresh starts a new list: page 1, the adapter cleared of data, headers and footers,
        // load-more enabled again, and the version bumped so older callbacks are dropped.
        if (isRefresh) {
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
            mRequestVersion++;
        }
        // Captured at send time so the callbacks can tell whether a newer refresh has started
        // since.
        final int version = mRequestVersion;
        HttpUtils.doPost(this, HttpHelper.GET_SHOPKEEPER_INCOME, HttpHelper.getInstance()
                .getShopkeeperOrders(mIdentityID, mShopkeeperID, mShopID, mSort, startTime, endTime, mPageIndex, mPageSize,mIncomeType), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A stale response returns before finishing the spinners; the newer request's own
                // callback finishes them.
                if (version != mRequestVersion) {
                    return;
                }
                emptyView.setVisibility(View.GONE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    List<IncomeShopDetailBean> surplusList = JSON.parseArray(fqxdResponse.DataList, IncomeShopDetailBean.class);
                    mAdapter.addData(surplusList);
                    // Here the list is still empty after this page was added, so the no-order
                    // state is shown and load-more is turned off.
                    if (mAdapter.getPureItemCount() <= 0) {
                        //空数据时处理
                        cardView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(R.mipmap.pic_no_order);
                        emptyHint.setText(getString(R.string.no_order));
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        //判断是否显示 “没有更多数据”状态
                        if (surplusList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                    // Shows the summary card whenever the adapter holds any item.
                    if (mAdapter.getItemCount() > 0) {
                        cardView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed result shows the server message if there is one, otherwise a
                    // generic failure toast. Either way load-more is turned off.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        cardView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(fqxdResponse.Message);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        cardView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(R.string.interface_failure_hint);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Stale errors are ignored so they cannot blank a newer list.
                if (version != mRequestVersion) {
                    return;
                }
                mRefreshLayout.setEnableLoadMore(false);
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

    /**
     * Same paging, version and empty-state flow as requestData, but it calls
     * GET_SHOPKEEPER_ORDER_LIST for the assistant view. Its failure and error paths leave the
     * load-more setting as it was.
     */
    public void requestShoperData(final boolean isRefresh) {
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
        if (isRefresh) {
            mPageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
            mRequestVersion++;
        }
        final int version = mRequestVersion;
        HttpUtils.doPost(this, HttpHelper.GET_SHOPKEEPER_ORDER_LIST, HttpHelper.getInstance()
                .getShopkeeperOrders(mIdentityID, mShopkeeperID, mShopID, mSort, startTime, endTime, mPageIndex, mPageSize,mIncomeType), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A stale response returns before finishing the spinners; the newer request's own
                // callback finishes them.
                if (version != mRequestVersion) {
                    return;
                }
                emptyView.setVisibility(View.GONE);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    List<IncomeShopDetailBean> surplusList = JSON.parseArray(fqxdResponse.DataList, IncomeShopDetailBean.class);
                    mAdapter.addData(surplusList);
                    // Here the list is still empty after this page was added, so the no-order
                    // state is shown and load-more is turned off.
                    if (mAdapter.getPureItemCount() <= 0) {
                        //空数据时处理
                        cardView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(R.mipmap.pic_no_order);
                        emptyHint.setText(getString(R.string.no_order));
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        //判断是否显示 “没有更多数据”状态
                        if (surplusList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                    if (mAdapter.getItemCount() > 0) {
                        cardView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed result shows the server message if there is one, otherwise a
                    // generic failure toast.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        cardView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(fqxdResponse.Message);
                    } else {
                        cardView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        showToast(R.string.interface_failure_hint);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Stale errors are ignored so they cannot blank a newer list.
                if (version != mRequestVersion) {
                    return;
                }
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
