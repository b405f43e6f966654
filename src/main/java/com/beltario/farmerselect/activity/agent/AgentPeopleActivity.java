/*
 * Shows a paged, searchable and sortable list of agents with summary totals for a chosen time
 * window, and opens a detail screen for a tapped row. The window comes from three radio presets or
 * two hour-precision pickers; each path writes mStartTime and mEndTime, refreshes the two picker
 * labels and calls getDataList(true). getDataList posts the keyword, window, mOrderBy, page index
 * and page size, fills the statistic header on a reload, appends rows and advances mPageIndex
 * while full pages arrive. Views must be bound before initView runs, and initView must create
 * mAdapter before the first getDataList call.
 */
package com.beltario.farmerselect.activity.agent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.beltario.farmerselect.adapter.AgentPeopleAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AgentPeopleBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.SortTextView;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 我的代理人-代理人
 */
public class AgentPeopleActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.agent_people_num_tv)
    TextView agentPeopleNumTv;
    @BindView(R.id.agent_all_amount_tv)
    TextView agentAllAmountTv;
    @BindView(R.id.quick_payment_num_tv)
    TextView quickPaymentNumTv;
    @BindView(R.id.quick_payment_amount_tv)
    TextView quickPaymentAmountTv;
    @BindView(R.id.write_off_num_tv)
    TextView writeOffNumTv;
    @BindView(R.id.write_off_amount_tv)
    TextView writeOffAmountTv;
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
    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.date_group)
    RadioGroup dateGroup;


    /**
     * Holds every row loaded so far across pages; a reload clears it, and a load-more appends to
     * it.
     */
    private AgentPeopleAdapter mAdapter;
    /**
     * Rebuilt on every picker tap, so each picker starts from the current pvSelectedDate and
     * range.
     */
    private TimePickerView pickerView;
    /**
     * Time the picker opens on; set by parsing the tapped label, then replaced by the chosen time.
     */
    private Calendar pvSelectedDate;

    /**
     * Bounds of the picker range, set in initData: from 1 December 1989 up to the day after today.
     */
    private Calendar startDate, endDate;
    /**
     * Hour-precision label format, also used to parse the labels back; hour 14 renders as "14时".
     */
    private String mFormat = "yyyy/MM/dd HH时";
    public String mBefore;
    /**
     * Window sent with every request and passed to the detail screen; the pickers write it as
     * yyyy-MM-dd HH:00:00, the presets as a getDateBefore string plus a time.
     */
    public String mStartTime;
    public String mEndTime;
    /**
     * The page index is 1-based, reset to 1 on each reload and raised only after a full page; the
     * page size also serves as the threshold for detecting the last page.
     */
    private int mPageIndex = 1, mPageSize = 10;
    /**
     * Empty until a sort header is tapped, then "<field> <order>" as built in initListener.
     */
    private String mOrderBy = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        setContentView(R.layout.activity_agent_people_layout);
        // Binding must come first because every init method below reads the bound views.
        ButterKnife.bind(this);
        setTitleName(getString(R.string.my_agent_people));


        backActivity();

        // initView must precede the first request because it creates mAdapter; initData then
        // writes the picker labels for the default window that initView set.
        initView();
        initData();
        initListener();

        // The first load uses today's default window, an empty keyword and no sort.
        getDataList(true);
    }

    private void initView() {
        // Same window as the today preset, set without checking that radio button.
        mBefore = DateUtil.getDateBefore(0);
        mStartTime = mBefore + " 00:00:00";
        mEndTime = DateUtil.currentDatetime();
        dateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck() in the picker callback reports -1 here, which matches no case, so a
                // custom time does not trigger a second reload.
                switch (checkedId) {
                    case R.id.today_rbn:
                        if (todayRbn.isChecked()) {
                            mBefore = DateUtil.getDateBefore(0);
                            mStartTime = mBefore + " 00:00:00";
                            mEndTime = DateUtil.currentDatetime();
                            // Labels go through str2Date and mFormat so the presets show the same
                            // hour-level text the pickers produce.
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                            getDataList(true);
                        }
                        break;
                    case R.id.yesterday_rbn:
                        if (yesterdayRbn.isChecked()) {
                            mBefore = DateUtil.getDateBefore(1);
                            // The window runs from midnight of the day before to midnight of the
                            // current day.
                            mStartTime = DateUtil.getDateBefore(1) + " 00:00:00";
                            mEndTime = DateUtil.getDateBefore(0) + " 00:00:00";
                            pickerStartTv.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                            pickerEndTv.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                            getDataList(true);
                        }
                        break;
                    case R.id.week_rbn:
                        if (weekRbn.isChecked()) {
                            // The start is midnight of getDateBefore(getCurWeek(now) - 1); if
                            // getCurWeek returns 3, the start is getDateBefore(2). This case
                            // leaves mBefore as it was.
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
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter sends both a down event and an up event; non-down Enter events
                // are consumed without action, so the search runs once per key press.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // Either the keyboard's search action or an Enter key-down reloads from page 1
                // with the typed keyword.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    hideSoftInputFromWindow();
                    getDataList(true);
                    return true;
                }
                return false;
            }
        });

        // Auto load-more calls onLoadMore near the end of the list; getDataList(false) then asks
        // for mPageIndex, which the previous success has already advanced.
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


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AgentPeopleAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The detail screen gets the tapped row's name and ID plus the current window, so it
        // covers the same period as the list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AgentPeopleDetailActivity.class);
                intent.putExtra("ShopKeeperName", mAdapter.getData().get(position).ShopKeeperName);
                intent.putExtra("ShopKeeperID", mAdapter.getData().get(position).ShopKeeperID);
                intent.putExtra("StartTime", mStartTime);
                intent.putExtra("EndTime", mEndTime);
                startActivity(intent);
            }
        });
        // The adapter is attached last, after its click listener and animation are set.
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        TextView allAmountSortTv = findViewById(R.id.all_amount_sort_tv);
        TextView payOrderSortTv = findViewById(R.id.pay_order_sort_tv);
        TextView payAmountSortTv = findViewById(R.id.pay_amount_sort_tv);
        TextView writeOrderSortTv = findViewById(R.id.write_order_sort_tv);
        TextView writeAmountSortTv = findViewById(R.id.write_amount_sort_tv);

        // The list is handed to each SortTextView while still empty and is filled only after all
        // five exist, so anything that reads it at click time sees all five headers.
        List<SortTextView> list = new ArrayList<>();

        SortTextView allAmountSort = new SortTextView(mContext, R.array.sort_field2, allAmountSortTv, 0).setOnClickSortListener(allAmountSortTv, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String order) {
                // The server field name is joined with the order string from SortTextView, and the
                // list reloads from page 1 because the new sort changes every page.
                mOrderBy = "TotalMoney " + order;
                getDataList(true);
            }
        }).resetSortView(list);
        SortTextView payOrderSort = new SortTextView(mContext, R.array.sort_field2, payOrderSortTv, 0).setOnClickSortListener(payOrderSortTv, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String order) {
                mOrderBy = "QueryPayCounts " + order;
                getDataList(true);
            }
        }).resetSortView(list);
        SortTextView payAmountSort = new SortTextView(mContext, R.array.sort_field2, payAmountSortTv, 0).setOnClickSortListener(payAmountSortTv, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String order) {
                mOrderBy = "QueryPaySubsidy " + order;
                getDataList(true);
            }
        }).resetSortView(list);
        SortTextView writeOrderSort = new SortTextView(mContext, R.array.sort_field2, writeOrderSortTv, 0).setOnClickSortListener(writeOrderSortTv, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String order) {
                mOrderBy = "VoucherCounts " + order;
                getDataList(true);
            }
        }).resetSortView(list);
        SortTextView writeAmountSort = new SortTextView(mContext, R.array.sort_field2, writeAmountSortTv, 0).setOnClickSortListener(writeAmountSortTv, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String order) {
                mOrderBy = "VoucherSubsidy " + order;
                getDataList(true);
            }
        }).resetSortView(list);

        list.add(allAmountSort);
        list.add(payOrderSort);
        list.add(payAmountSort);
        list.add(writeOrderSort);
        list.add(writeAmountSort);
    }

    private void initData() {
        // endDate aliases this calendar, so the set call below changes both.
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTime(new Date());
        pvSelectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        // Only the date is set; the time of day stays as the current time.
        startDate.set(1989, Calendar.DECEMBER, 1);
        endDate = selectCalendar;
        // Adding one day keeps all of today's hours selectable; the lenient Calendar carries day
        // 32 over into the next month.
        endDate.set(selectCalendar.get(Calendar.YEAR), selectCalendar.get(Calendar.MONTH), selectCalendar.get(Calendar.DATE) + 1);
        // These labels match the default window that initView set: start of today and the current
        // hour.
        pickerStartTv.setText(DateUtil.getDateBefore2(0) + " 0时");
        pickerEndTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
    }

    private void setData(AgentPeopleBean.AgentPeopleStatistic statistic) {
        // A null statistic leaves the previous header values on screen.
        if (statistic == null) return;
        agentPeopleNumTv.setText(String.valueOf(statistic.AgentCounts));
        // The total amount is the sum of the two subsidies, for example 12.5 + 7.5 shown as 20.0
        // through R.string.price.
        agentAllAmountTv.setText(mContext.getString(R.string.price, (statistic.QueryPaySubsidy + statistic.VoucherSubsidy)));
        quickPaymentNumTv.setText(mContext.getString(R.string.sheet_num, statistic.QueryPayCounts));
        quickPaymentAmountTv.setText(mContext.getString(R.string.price, statistic.QueryPaySubsidy));
        writeOffNumTv.setText(mContext.getString(R.string.sheet_num, statistic.VoucherCounts));
        writeOffAmountTv.setText(mContext.getString(R.string.price, statistic.VoucherSubsidy));
    }


    @OnClick({R.id.picker_start_tv, R.id.picker_end_tv
            , R.id.default_right_text
            , R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.picker_start_tv:
                // Parsing the label with mFormat makes the picker open on the time shown; an empty
                // label keeps the previous pvSelectedDate.
                String startTime = pickerStartTv.getText().toString();
                if (!TextUtils.isEmpty(startTime)) {
                    pvSelectedDate = DateUtil.str2Calendar(startTime, mFormat);
                }
                showPickerView(true);
                break;
            case R.id.picker_end_tv:
                String endTime = pickerEndTv.getText().toString();
                if (!TextUtils.isEmpty(endTime)) {
                    pvSelectedDate = DateUtil.str2Calendar(endTime, mFormat);
                }
                showPickerView(false);
                break;
            // Shows a one-button rules dialog that does not change any data.
            case R.id.default_right_text:
                new CustomDialog(mContext).builder()
                        .setTitleText("规则")
                        .setMsg1Text("此处为您可见的代理人数据")
                        .setMsg1Margin(DisplayUtil.dip2px(mContext, 20), DisplayUtil.dip2px(mContext, 8), DisplayUtil.dip2px(mContext, 20), 0)
                        .setPositiveMargin(0, DisplayUtil.dip2px(mContext, 20), 0, DisplayUtil.dip2px(mContext, 26))
                        .setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        }).setCanceledOnTouchOutside(false).show();
                break;
            case R.id.search_tv:
                // The search button behaves like the keyboard search action.
                hideSoftInputFromWindow();
                getDataList(true);
                break;
        }
    }

    private void showPickerView(boolean isStart) {
        // isStart decides which bound the selection replaces; the other bound keeps its current
        // value.
        pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pvSelectedDate = DateUtil.dateToCalendar(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                if (isStart) {
                    pickerStartTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    // The request time is cut to the whole hour; picking 14 gives "yyyy-MM-dd
                    // 14:00:00".
                    mStartTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd HH:")
                            + "00:00";
                } else {
                    pickerEndTv.setText(DateUtil.date2Str(pvSelectedDate.getTime(), mFormat));
                    mEndTime = DateUtil.date2Str(pvSelectedDate.getTime(), "yyyy-MM-dd HH:")
                            + "00:00";
                }

                // Clearing the presets shows that a custom window is active; the -1 callback
                // matches no case, so getDataList below is the only reload.
                dateGroup.clearCheck();
                getDataList(true);
            }

        })
                .setType(new boolean[]{true, true, true, true, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#2893FF"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#888888"))//取消按钮文字颜色
                .setBgColor(Color.WHITE)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleBgColor(0xFFFFFFFF)
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(1.6f)
                .setDividerColor(0x33000000)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setDate(pvSelectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        pickerView.show();
    }

    /**
     * With isClear set to true, this resets to page 1 and replaces the rows and header; with
     * false, it appends the page at mPageIndex.
     */
    public void getDataList(boolean isClear) {
        // When offline, the refresh and load-more animations are stopped, and the page index and
        // rows are left unchanged.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // The reset also re-enables load-more, which an earlier last-page response may have turned
        // off.
        if (isClear) {
            mPageIndex = 1;
            setEmptyVisibility(true);
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadMore(true);
        }
        showLoadingDialog();
        // The request body reflects the state at call time: keyword text, window, sort and current
        // page.
        String json = HttpHelper.getInstance().getAgentPeoPleList(mSearchField.getText().toString(), mStartTime, mEndTime, mOrderBy, mPageIndex, mPageSize);
        HttpUtils.doPost(this, HttpHelper.getInstance().AGENT_PEOPLE_LIST, json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                setEmptyVisibility(false);

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                JLog.json(response);

                // Two parsing steps are needed: the envelope first, then its Data string as an
                // AgentPeopleBean.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    AgentPeopleBean data = JSON.parseObject(fqxdResponse.Data, AgentPeopleBean.class);

                    // The header is refreshed only on a reload, so loading more pages does not
                    // replace it.
                    if (isClear && data != null) {
                        setData(data.Statistic);
                    }
                    if (data != null
                            && data.Body != null
                            && data.Body.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        mAdapter.addData(data.Body);
                    }
                    // If no rows exist even after this page, the empty view is shown and load-more
                    // is turned off.
                    if (mAdapter.getPureItemCount() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // A short page marks the end. With 10 rows on page 1, the index becomes 2;
                        // if page 2 then returns 4 rows, load-more is turned off. An exact
                        // multiple of 10 costs one extra request that returns nothing.
                        if (data == null || data.Body == null || data.Body.size() < mPageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mPageIndex++;
                        }
                    }
                } else {
                    // The server message is shown if present, otherwise a generic hint; the empty
                    // view appears only on a reload, so rows already shown stay after a failed
                    // load-more.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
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
            public void onError(Call call, Exception e, int id) {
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
}
