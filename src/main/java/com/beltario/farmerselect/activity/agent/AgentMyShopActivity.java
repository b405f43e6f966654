/*
 * Shows an agent's shop statistics for a chosen time window, brand and shop, listed either per
 * order or per shop inside one refreshable container. The active list is tracked only by the text
 * of showTypeTv. Every trigger checks that text and calls getListByOrder or getListByShop: the
 * date radio buttons, the hour pickers, the brand and shop pop-ups, the sort headers,
 * pull-to-refresh and load-more. Both loaders post the shared filter fields, a sort string and
 * paging values to different endpoints. They fill the summary figures on a first page and append
 * rows to the matching adapter. Tapping an order row fetches its details and opens one of two
 * dialogs.
 */
package com.beltario.farmerselect.activity.agent;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.beltario.farmerselect.adapter.AgentMyShopAdapter;
import com.beltario.farmerselect.adapter.AgentOrderAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AgentMyShopBean;
import com.beltario.farmerselect.bean.AgentOrderInfoBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.PopChooseBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.RedPacketPullDownView;
import com.beltario.farmerselect.utils.SortTextView;
import com.beltario.farmerselect.view.dialog.AgentQuickDialog;
import com.beltario.farmerselect.view.dialog.AgentWriteDialog;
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
 * 我的小店
 */

public class AgentMyShopActivity extends BaseActivity {
    /**
     * Its text is the only record of which list is active: exactly "按订单查看" means the order list,
     * and any other text means the shop list.
     */
    @BindView(R.id.show_type_tv)
    TextView showTypeTv;
    /**
     * Holds the yesterday, today and week presets; clearing it marks the window as a custom range
     * from the pickers.
     */
    @BindView(R.id.date_group)
    RadioGroup dateGroup;
    @BindView(R.id.all_amount_tv)
    TextView allAmountTv;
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
    /**
     * Anchor view passed to every pop-up opened from the filter bar.
     */
    @BindView(R.id.all_info_ll)
    LinearLayout allInfoLl;
    @BindView(R.id.picker_start_tv)
    TextView pickerStartTv;
    @BindView(R.id.picker_end_tv)
    TextView pickerEndTv;
    @BindView(R.id.yesterday_rbn)
    RadioButton yesterdayRbn;
    @BindView(R.id.today_rbn)
    RadioButton todayRbn;
    @BindView(R.id.week_rbn)
    RadioButton weekRbn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds one of mShopView or mOrderView at a time; it is emptied before the other is added.
     */
    @BindView(R.id.container)
    LinearLayout mContainer;
    /**
     * Shown when a first-page load fails or the active adapter ends up with no rows.
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Inflated once in onAddView and kept while detached, so each list keeps its adapter rows and
     * sort-header state across view switches.
     */
    private View mShopView, mOrderView;
    private RecyclerView mShopRecyclerView, mOrderRecyclerView;
    private AgentMyShopAdapter mShopAdapter;
    private AgentOrderAdapter mOrderAdapter;
    /**
     * Display format of the two picker labels. An hour of 14 ends in "14时". Picker clicks parse
     * the labels back with this same pattern, so every label text must match it.
     */
    private String mFormat = "yyyy/MM/dd HH时";
    private TimePickerView pickerView;                      //时间选择器
    /**
     * Date the picker opens on; it is reloaded from the tapped label just before the picker is
     * built.
     */
    private Calendar pvSelectedDate;                        //时间选择器当前时间
    /**
     * Lower bound of the picker range, set in initData.
     */
    private Calendar startDate;                             //开始时间
    /**
     * Upper bound of the picker range, set in initData.
     */
    private Calendar endDate;                               //结束时间
    /**
     * Brand filter sent with every list request; choosing a different brand resets mShopID.
     */
    private int mBusinessID = -1;
    /**
     * Shop filter; -1 goes with the all-shops label, and a non -1 pick also sets mBusinessID to
     * that shop's brand.
     */
    private int mShopID = -1;
    /**
     * 1-based page number. Clearing loads reset it to 1, and it advances only after a full page
     * arrives.
     */
    private int mPageIndex = 1;
    /**
     * Serves both as the request page size and as the full-page test that decides whether more
     * pages exist.
     */
    private int mPageSize = 10;
    /**
     * Sort string for the order list, built as a field name, a space, and the direction string
     * from the clicked header. It starts empty.
     */
    private String mOrderBy = "";
    /**
     * Sort string for the shop list, kept apart from mOrderBy so switching views keeps each list's
     * sort.
     */
    private String mShopBy = "";
    /**
     * One pop-up reused by the brand, shop and view-type selectors.
     */
    private RedPacketPullDownView mPopupView;
    /**
     * Time window strings sent with every list request; the start and end values end in an
     * HH:mm:ss time of day.
     */
    public String mBefore, mStartTime, mEndTime;

    /**
     * Order matters here. getListByOrder uses mOrderAdapter, which only exists after initView runs
     * onAddView, so the first load must come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        setContentView(R.layout.activity_agent_my_shop_layout);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.my_shop));
        backActivity();
        initView();
        initData();
        getListByOrder(true);
    }

    /**
     * Sets the default window to the start of the getDateBefore(0) date through the current time.
     * It wires the preset buttons and pull-to-refresh and builds both list views.
     */
    private void initView() {
        mPopupView = new RedPacketPullDownView(this);
        mBefore = DateUtil.getDateBefore(0);
        mStartTime = mBefore + " 00:00:00";
        mEndTime = DateUtil.currentDatetime();

        // The three presets rewrite the start and end strings, reformat the labels, then reload
        // the active list from page 1.
        dateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck in the picker callback fires this listener with -1, which matches no
                // case, so no duplicate reload happens.
                switch (checkedId) {
                    case R.id.yesterday_rbn:
                        // Guard so only the button that became checked triggers a reload.
                        if (yesterdayRbn.isChecked()) {
                            // Spans midnight of the getDateBefore(1) date to midnight of the
                            // getDateBefore(0) date.
                            mBefore = DateUtil.getDateBefore(1);
                            mStartTime = DateUtil.getDateBefore(1) + " 00:00:00";
                            mEndTime = DateUtil.getDateBefore(0) + " 00:00:00";
                            // Round-trips the request string through a Date so the label shows it
                            // in mFormat.
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                            if (showTypeTv.getText().toString().equals("按订单查看")) {
                                getListByOrder(true);
                            } else {
                                getListByShop(true);
                            }
                        }
                        break;
                    case R.id.today_rbn:
                        if (todayRbn.isChecked()) {
                            // Spans midnight of the getDateBefore(0) date up to the current time.
                            mBefore = DateUtil.getDateBefore(0);
                            mStartTime = mBefore + " 00:00:00";
                            mEndTime = DateUtil.currentDatetime();
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                            if (showTypeTv.getText().toString().equals("按订单查看")) {
                                getListByOrder(true);
                            } else {
                                getListByShop(true);
                            }
                        }
                        break;
                    case R.id.week_rbn:
                        if (weekRbn.isChecked()) {
                            // Goes back getCurWeek minus one days: if getCurWeek returns 3, the
                            // start is getDateBefore(2) at midnight. mBefore is left as it was in
                            // this branch.
                            mStartTime = DateUtil.getDateBefore(DateUtil.getCurWeek(new Date()) - 1) + " 00:00:00";
                            mEndTime = DateUtil.currentDatetime();
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                            if (showTypeTv.getText().toString().equals("按订单查看")) {
                                getListByOrder(true);
                            } else {
                                getListByShop(true);
                            }
                        }
                        break;
                }
            }
        });
        // Load-more fires as the list nears its end; the loaders switch it off once a short or
        // empty page arrives.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more passes false, so the current rows are kept and the next mPageIndex is
                // requested.
                if (showTypeTv.getText().toString().equals("按订单查看")) {
                    getListByOrder(false);
                } else {
                    getListByShop(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh passes true, so paging restarts at page 1 with the adapter cleared.
                if (showTypeTv.getText().toString().equals("按订单查看")) {
                    getListByOrder(true);
                } else {
                    getListByShop(true);
                }
            }
        });
        onAddView();
    }

    /**
     * Builds both list views, each with its own vertical RecyclerView and adapter, then attaches
     * the order view as the starting one.
     */
    private void onAddView() {
        // Inflated without a parent because it is added to mContainer only when that view type is
        // chosen.
        mShopView = LayoutInflater.from(mContext).inflate(R.layout.view_agent_shop, null);
        mShopRecyclerView = mShopView.findViewById(R.id.recyclerView);
        mShopRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mShopAdapter = new AgentMyShopAdapter();
        mShopRecyclerView.setAdapter(mShopAdapter);

        mOrderView = LayoutInflater.from(mContext).inflate(R.layout.view_agent_order, null);
        mOrderRecyclerView = mOrderView.findViewById(R.id.recyclerView);
        mOrderRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderAdapter = new AgentOrderAdapter();
        // A child tap on an order row loads that row's details.
        mOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The row's AgentCode is passed as the order code, together with its
                // OrderCategory, which picks the dialog.
                AgentMyShopBean.AgentShopByOrder data = mOrderAdapter.getData().get(i);
                getOrderInfo(data.AgentCode, data.OrderCategory);
            }
        });
        mOrderRecyclerView.setAdapter(mOrderAdapter);
        // Starts on the order view, which matches the initial getListByOrder call in onCreate.
        mContainer.removeAllViews();
        mContainer.addView(mOrderView);
        // Must run after both views are inflated, because it looks up the sort headers inside
        // them.
        initListener();
    }

    /**
     * Turns each column header into a sorter. A click stores the field name plus the sorter's
     * direction string and reloads that list from page 1.
     */
    private void initListener() {
        //代理商按门店查看
        TextView allAmountSortTv = mShopView.findViewById(R.id.all_amount_sort_tv);
        TextView quickPaymentNumSortTv = mShopView.findViewById(R.id.pay_order_sort_tv);
        TextView quickPaymentAmountSortTv = mShopView.findViewById(R.id.pay_amount_sort_tv);
        TextView writeOffNumSortTv = mShopView.findViewById(R.id.write_order_sort_tv);
        TextView writeOffAmountSortTv = mShopView.findViewById(R.id.write_amount_sort_tv);
        //代理商按单据查看
        TextView timeSortTv = mOrderView.findViewById(R.id.time_sort_tv);
        TextView amountSortTv = mOrderView.findViewById(R.id.consume_amount_sort_tv);
        TextView subsidySortTv = mOrderView.findViewById(R.id.subsidy_sort_tv);

        // The same list object goes to each order-view sorter's resetSortView and is filled only
        // after all three are built, so it groups them together.
        List<SortTextView> salesSortTvList1 = new ArrayList<SortTextView>();
        SortTextView timeTvSort = new SortTextView(mContext, R.array.sort_field2, timeSortTv, 0)
                .setOnClickSortListener(timeSortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortBy) {
                        // Example: the time header yields "CreateTime " followed by the direction
                        // string.
                        mOrderBy = "CreateTime " + sortBy;
                        getListByOrder(true);
                    }
                }).resetSortView(salesSortTvList1);
        SortTextView amountTvSort = new SortTextView(mContext, R.array.sort_field2, amountSortTv, 0)
                .setOnClickSortListener(amountSortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortBy) {
                        mOrderBy = "SalePrice " + sortBy;
                        getListByOrder(true);
                    }
                }).resetSortView(salesSortTvList1);
        SortTextView subsidyTvSort = new SortTextView(mContext, R.array.sort_field2, subsidySortTv, 0)
                .setOnClickSortListener(subsidySortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortBy) {
                        mOrderBy = "IncomeMoney " + sortBy;
                        getListByOrder(true);
                    }
                }).resetSortView(salesSortTvList1);
        // Adds the three order-view sorters to the group list passed to them above.
        salesSortTvList1.add(timeTvSort);
        salesSortTvList1.add(amountTvSort);
        salesSortTvList1.add(subsidyTvSort);
        // Group list for the five shop-view sorters, built the same way as the order group.
        List<SortTextView> salesSortTvList = new ArrayList<SortTextView>();
        SortTextView allAmountSort = new SortTextView(mContext, R.array.sort_field2, allAmountSortTv, 0)
                .setOnClickSortListener(allAmountSortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortBy) {
                        // Shop-view sort strings go to mShopBy, so they never affect the order
                        // list.
                        mShopBy = "TotalIncome "+ sortBy;
                        getListByShop(true);
                    }
                }).resetSortView(salesSortTvList);
        SortTextView quickPaymentNumSort = new SortTextView(mContext, R.array.sort_field2, quickPaymentNumSortTv, 0)
                .setOnClickSortListener(quickPaymentNumSortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortBy) {
                        mShopBy = "QuickCount " + sortBy;
                        getListByShop(true);
                    }
                }).resetSortView(salesSortTvList);
        SortTextView quickPaymentAmountSort = new SortTextView(mContext, R.array.sort_field2, quickPaymentAmountSortTv, 0)
                .setOnClickSortListener(quickPaymentAmountSortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortBy) {
                        mShopBy = "QuickSalePrice " + sortBy;
                        getListByShop(true);
                    }
                }).resetSortView(salesSortTvList);
        SortTextView writeOffNumSort = new SortTextView(mContext, R.array.sort_field2, writeOffNumSortTv, 0)
                .setOnClickSortListener(writeOffNumSortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortBy) {
                        mShopBy = "ExperienceCount " + sortBy;
                        getListByShop(true);
                    }
                }).resetSortView(salesSortTvList);
        SortTextView writeOffAmountSort = new SortTextView(mContext, R.array.sort_field2, writeOffAmountSortTv, 0)
                .setOnClickSortListener(writeOffAmountSortTv, new SortTextView.OnClickSortListener() {
                    @Override
                    public void setOnClickSortListener(String sortBy) {
                        mShopBy = "ExperienceSalePrice " + sortBy;
                        getListByShop(true);
                    }
                }).resetSortView(salesSortTvList);
        salesSortTvList.add(allAmountSort);
        salesSortTvList.add(quickPaymentNumSort);
        salesSortTvList.add(quickPaymentAmountSort);
        salesSortTvList.add(writeOffNumSort);
        salesSortTvList.add(writeOffAmountSort);
    }

    /**
     * Sets the picker range and the initial label texts.
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        pvSelectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        // Earliest date the picker allows.
        startDate.set(1989, Calendar.DECEMBER, 1);
        // endDate is the same object as calendar, so the next line changes it in place.
        endDate = calendar;
        // Moves to the next day at the current time of day; Calendar's lenient mode rolls an
        // overflowing day into the next month or year.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE) + 1);
        // Start label shows the getDateBefore2(0) text followed by hour 0, matching the default
        // start at midnight.
        pickerStartTv.setText(DateUtil.getDateBefore2(0) + " 0时");
        // End label shows the current hour in mFormat.
        pickerEndTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
    }

    /**
     * Fills the five summary figures; the loaders call it only for first pages, so load-more keeps
     * the totals.
     */
    private void setData(AgentMyShopBean shopBean) {
        if (shopBean == null)
            return;
        allAmountTv.setText(mContext.getString(R.string.price, shopBean.TotalIncome));
        quickPaymentNumTv.setText(mContext.getString(R.string.sheet_num, shopBean.QuickCount));
        quickPaymentAmountTv.setText(mContext.getString(R.string.price, shopBean.QuickIncome));
        writeOffNumTv.setText(mContext.getString(R.string.sheet_num, shopBean.ExperienceCount));
        writeOffAmountTv.setText(mContext.getString(R.string.price, shopBean.ExperienceIncome));
    }

    /**
     * Handles the filter bar: brand pop-up, shop pop-up, view-type pop-up, and the two hour
     * pickers.
     */
    @OnClick({R.id.all_brand_ll, R.id.all_shop_ll, R.id.show_type_ll, R.id.picker_end_tv, R.id.picker_start_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_brand_ll:
                // Loads the brand list into the pop-up; a pick updates the brand filter and
                // reloads the active list from page 1.
                mPopupView.getDataList("https://appapi.shop.example/" + "AgentShop/BusinessListQuery", allInfoLl, allBrandTv, false, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean dataBean) {
                        // A different brand clears the shop filter, because the shop list is
                        // fetched per BusinessID.
                        if (mBusinessID != dataBean.BusinessID) {
                            mShopID = -1;
                            allShopTv.setText(mContext.getString(R.string.all_shop));
                        }
                        allBrandTv.setText(!TextUtils.isEmpty(dataBean.text) ? dataBean.text : "");
                        mBusinessID = dataBean.BusinessID;
                        if (showTypeTv.getText().toString().equals("按订单查看")) {
                            getListByOrder(true);
                        } else {
                            getListByShop(true);
                        }
                    }
                });
                break;
            case R.id.all_shop_ll:
                // The shop list is requested for the current mBusinessID, which is -1 until a
                // brand or shop is picked.
                String shopStringDate = "https://appapi.shop.example/AgentShop/ShopListQuery?BusinessID=" + mBusinessID;
                mPopupView.getDataList(shopStringDate, allInfoLl, allShopTv, true, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean dataBean) {
                        allShopTv.setText(!TextUtils.isEmpty(dataBean.text) ? dataBean.text : "");
                        mShopID = dataBean.ShopID;
                        // A real shop also selects its brand, keeping both filters consistent;
                        // picking -1 leaves the brand unchanged.
                        if (mShopID != -1) {
                            mBusinessID = dataBean.BusinessID;
                            allBrandTv.setText(!TextUtils.isEmpty(dataBean.BusinessName) ? dataBean.BusinessName : "");
                        }
                        if (showTypeTv.getText().toString().equals("按订单查看")) {
                            getListByOrder(true);
                        } else {
                            getListByShop(true);
                        }
                    }
                });
                break;
            case R.id.show_type_ll:
                // Offers the two view types. The chosen text becomes showTypeTv's text, and every
                // dispatch later compares against it.
                List<PopChooseBean> listDate = new ArrayList<>();
                PopChooseBean beanOne = new PopChooseBean();
                beanOne.text = "按订单查看";
                listDate.add(beanOne);
                PopChooseBean beanTwo = new PopChooseBean();
                beanTwo.text = "按门店查看";
                listDate.add(beanTwo);
                mPopupView.setData(listDate, allInfoLl, allBrandTv, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean dataBean) {
                        showTypeTv.setText(!TextUtils.isEmpty(dataBean.text) ? dataBean.text : "");
                        // Swaps the container's child to the chosen view and reloads it from page
                        // 1.
                        if (dataBean.text.equals("按订单查看")) {
                            mContainer.removeAllViews();
                            mContainer.addView(mOrderView);
                            getListByOrder(true);
                        } else {
                            mContainer.removeAllViews();
                            mContainer.addView(mShopView);
                            getListByShop(true);
                        }
                    }
                });
                break;
            case R.id.picker_start_tv:
                // This local String hides the Calendar field of the same name; the picker still
                // uses the field as its lower bound.
                String startDate = pickerStartTv.getText().toString();
                if (!TextUtils.isEmpty(startDate))
                    pvSelectedDate = DateUtil.str2Calendar(startDate, mFormat);
                showPickerView(true);
                break;
            case R.id.picker_end_tv:
                String endDate = pickerEndTv.getText().toString();
                if (!TextUtils.isEmpty(endDate))
                    pvSelectedDate = DateUtil.str2Calendar(endDate, mFormat);
                showPickerView(false);
                break;
        }
    }

    /**
     * Builds a fresh picker each time. Confirming a pick rewrites one label and one request
     * string, clears the presets and reloads from page 1.
     */
    private void showPickerView(final boolean isStart) {// 弹出时间选择器
        // setType shows year, month, day and hour only. Minutes and seconds are hidden, so picks
        // are whole hours between startDate and endDate.
        pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Keeps the picked value so the next opening starts there.
                pvSelectedDate = DateUtil.dateToCalendar(date);
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.setTime(date);
                if (isStart) {
                    pickerStartTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    // Minutes and seconds are forced to zero. A pick at hour 14 gives the date,
                    // then "14:", then "00:00".
                    mStartTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd HH:") + "00:00";
                } else {
                    pickerEndTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mEndTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd HH:") + "00:00";
                }
                // The window no longer matches a preset; this fires the group listener with -1,
                // which does nothing.
                dateGroup.clearCheck();
                if (showTypeTv.getText().toString().equals("按订单查看")) {
                    getListByOrder(true);
                } else {
                    getListByShop(true);
                }
            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setCancelText("取消").setSubmitText("确定")
        .setSubCalSize(16).setContentTextSize(18)
        .setSubmitColor(Color.parseColor("#2893FF"))
        .setCancelColor(Color.parseColor("#888888"))
        .setBgColor(Color.WHITE)
        .setOutSideCancelable(false).isCyclic(false)
        .setTitleBgColor(Color.WHITE)
        .setOutSideCancelable(false).isDialog(false)
        .setLineSpacingMultiplier(1.6f)
        .setDividerColor(Color.parseColor("#33000000"))
        .setTextColorCenter(Color.parseColor("#333333"))
        .setTextColorOut(Color.parseColor("#999999"))
        .setDate(pvSelectedDate)
        .setRangDate(startDate, endDate)
        .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
        .build();
        // Shown on every label tap; a cancel leaves all filters unchanged.
        pickerView.show();
    }

    /**
     * 获取代理商按单据查看
     */
    public void getListByOrder(final boolean isClear) {
        // Without a connection it only stops any running refresh or load-more animation and
        // returns, leaving the rows as they are.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        // A clearing load restarts at page 1, empties the adapter and re-enables load-more, which
        // an earlier short page may have turned off.
        if (isClear) {
            mPageIndex = 1;
            setEmptyVisibility(true);
            mOrderAdapter.clear();
            mOrderAdapter.removeAllFooterView();
            mOrderAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        // Dismissed in both callbacks below.
        showLoadingDialog();

        // Builds the request body from all current filters, the order sort string and the page
        // values.
        String json = HttpHelper.getInstance().getAgentOrderList(mShopID, mBusinessID, mStartTime, mEndTime, mOrderBy, mPageIndex, mPageSize);
        HttpUtils.doPost(this, "AgentShop/AgentShopByOrder", json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Response handling parses two levels with fastjson: the envelope first, then its
                // Data text as the shop bean.
                dismissLoadingDialog();
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse resultData = JSON.parseObject(response, FqxdResponse.class);
                if (resultData.isSuccess()) {
                    AgentMyShopBean shopBean = JSON.parseObject(resultData.Data, AgentMyShopBean.class);
                    // Totals are refreshed only on first pages, so appended pages do not overwrite
                    // them.
                    if (isClear && shopBean != null) {
                        setData(shopBean);
                    }
                    // Rows are appended; a clearing load already emptied the adapter.
                    if (shopBean != null && shopBean.AgentShopOrderList != null && shopBean.AgentShopOrderList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        mOrderAdapter.addData(shopBean.AgentShopOrderList);
                    }
                    // No rows at all shows the empty view and stops load-more.
                    if (mOrderAdapter.getPureItemCount() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // With mPageSize 10, a page of 10 advances to the next page, while a page
                        // of 7 or none disables load-more as the last page.
                        if (shopBean == null || shopBean.AgentShopOrderList == null
                                || shopBean.AgentShopOrderList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    // Shows the server message when present, otherwise a generic failure hint; the
                    // empty view appears only for first-page loads.
                    if (!TextUtils.isEmpty(resultData.Message)) {
                        showToast(resultData.Message);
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
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                dismissLoadingDialog();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (isClear) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                showToast(R.string.interface_failure_hint);
            }
        });

    }

    /**
     * 获取代理商按门店查看
     */
    public void getListByShop(final boolean isClear) {

        // Same flow as getListByOrder, except that no loading dialog is shown or dismissed here.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }

        if (isClear) {
            mPageIndex = 1;
            setEmptyVisibility(true);
            mShopAdapter.clear();
            mShopAdapter.removeAllFooterView();
            mShopAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }

        // Uses the same request builder as the order list, but with mShopBy and the shop endpoint.
        String json = HttpHelper.getInstance().getAgentOrderList(mShopID, mBusinessID, mStartTime, mEndTime, mShopBy, mPageIndex, mPageSize);
        HttpUtils.doPost(this, "AgentShop/AgentShopByShop", json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                setEmptyVisibility(false);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);
                FqxdResponse resultData = JSON.parseObject(response, FqxdResponse.class);
                if (resultData.isSuccess()) {
                    AgentMyShopBean shopBean = JSON.parseObject(resultData.Data, AgentMyShopBean.class);
                    if (isClear && shopBean != null) {
                        setData(shopBean);
                    }
                    // Shop rows come from AgentShopItemList rather than AgentShopOrderList.
                    if (shopBean != null && shopBean.AgentShopItemList != null && shopBean.AgentShopItemList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        mShopAdapter.addData(shopBean.AgentShopItemList);
                    }
                    if (mShopAdapter.getPureItemCount() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // Uses the same last-page rule as the order list: fewer than mPageSize
                        // rows turns off load-more.
                        if (shopBean == null || shopBean.AgentShopItemList == null
                                || shopBean.AgentShopItemList.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(resultData.Message)) {
                        showToast(resultData.Message);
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
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                // Only indicators and the first-page empty view change; the toast is generic.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (isClear) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void getOrderInfo(String orderCode, final int orderCategory) {
        // Returns before any request when the network is unavailable, and no loading dialog is
        // shown in that case.
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();

        // Posts the order code and category; the category also chooses which dialog shows the
        // result.
        HttpUtils.doPost(this, "AgentShop/AgentSubsidyOrderInfos", HttpHelper.getInstance().getAgentOrderInfo(orderCode, orderCategory), new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse resultData = JSON.parseObject(response, FqxdResponse.class);
                if (resultData.isSuccess()) {
                    AgentOrderInfoBean agentOrderInfoBean = JSON.parseObject(resultData.Data, AgentOrderInfoBean.class);
                    // A success response with no parsable Data silently shows nothing.
                    if (agentOrderInfoBean == null)
                        return;
                    // Category 1 opens AgentWriteDialog with commodity, price, voucher code and
                    // location fields.
                    if (orderCategory == 1) {
                        AgentWriteDialog dialog = new AgentWriteDialog(mContext)
                                .builder()
                                .setData(agentOrderInfoBean.CommodityName, agentOrderInfoBean.SalePrice, agentOrderInfoBean.ExperienceVoucherCode, agentOrderInfoBean.CreateTime,
                                        agentOrderInfoBean.BusinessName, agentOrderInfoBean.ShopName, agentOrderInfoBean.BusinessAreaTitle, agentOrderInfoBean.ShopAddress);
                        dialog.show();
                    } else {
                        // Any other category opens AgentQuickDialog with the sale order code,
                        // time, price and location fields.
                        AgentQuickDialog dialog = new AgentQuickDialog(mContext)
                                .builder()
                                .setData(agentOrderInfoBean.SaleOrderCode, agentOrderInfoBean.CreateTime, agentOrderInfoBean.SalePrice,
                                        agentOrderInfoBean.BusinessName, agentOrderInfoBean.ShopName, agentOrderInfoBean.BusinessAreaTitle, agentOrderInfoBean.ShopAddress);
                        dialog.show();
                    }
                } else {
                    // Uses the server message when present, otherwise the generic failure hint.
                    if (!TextUtils.isEmpty(resultData.Message)) {
                        showToast(resultData.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                // Dismisses the loading dialog and reports a generic failure; no dialog opens.
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }

        });
    }

}
