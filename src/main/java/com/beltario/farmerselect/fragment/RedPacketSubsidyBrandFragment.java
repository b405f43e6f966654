/*
 * Shows one page at a time of subsidy records grouped by shop, filtered by brand, shop, type and a
 * time range, and sorted by sale price or subsidy. Every filter, sort or date change resets the
 * paging and calls getDataList(true). That method posts the filters as one request and appends
 * each page to the adapter. A sequence number shared with the callbacks drops replies from older
 * refreshes. Tapping a row opens the shop detail screen with the current time range.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.beltario.farmerselect.activity.user.RedPacketShopSubsidyDetailActivity;
import com.beltario.farmerselect.adapter.RedPacketSubsidyBrandAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.PopChooseBean;
import com.beltario.farmerselect.bean.RedPacketCheckDetailBean;
import com.beltario.farmerselect.bean.RedPacketDetailShopItem;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.RedPacketPullDownView;
import com.beltario.farmerselect.utils.SortTextView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class RedPacketSubsidyBrandFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_sort_amount)
    TextView tvSortAmount;
    @BindView(R.id.tv_sort_red)
    TextView tvSortRed;
    @BindView(R.id.ll_sort_amount)
    View llSortAmount;
    @BindView(R.id.ll_sort_red)
    View llSortRed;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @BindView(R.id.date_group)
    RadioGroup rgDate;

    @BindView(R.id.picker_start_tv)
    TextView tvStart;
    @BindView(R.id.picker_end_tv)
    TextView tvEnd;

    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Pull-down chooser shared by the brand, shop and type filters; it is created only when an
     * activity is attached, so the filter clicks rely on that.
     */
    private RedPacketPullDownView mView;
    private RedPacketSubsidyBrandAdapter mAdapter;

    /**
     * Display and parse format for the two time labels; the picker and the label clicks both use
     * it to turn label text back into a Calendar.
     */
    private String mFormat = "yyyy/MM/dd HH时";
    /**
     * Range sent to the server; the picker writes these in a "yyyy-MM-dd HH:00:00" form, separate
     * from the display format above.
     */
    public String mStartTime, mEndTime;
    /**
     * A value of -1 is this class's "no filter" value: picking a brand resets the shop to -1, and
     * the "all types" entry carries -1.
     */
    private int mBusinessID = -1, mShopID = -1, mType = -1;
    /**
     * mPageIndex is the next page to request; it starts at 1 and goes up only after a full page
     * arrives.
     */
    private int mPageIndex = 1, mPageSize = 20;
    /**
     * Raised only on refresh; each request captures it, so any reply from before the latest
     * refresh, load-more replies included, is discarded.
     */
    private int mRequestSeq; // 当前请求批次
    /**
     * Empty until a sort header is clicked, then holds a field name followed by the direction text
     * from SortTextView.
     */
    private String mOrderBy = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_packet_subsidy_brand, container, false);
        ButterKnife.bind(this, view);
        if (getActivity() != null) {
            mView = new RedPacketPullDownView(getActivity());
        }

        // Pull-down reloads from page 1 and scrolling to the end requests the next page, both
        // through getDataList.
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
        mAdapter = new RedPacketSubsidyBrandAdapter(R.layout.item_red_packet_subsidy_brand);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketDetailShopItem item = mAdapter.getItem(position);
                // A row is opened only when it has a shop name and both ends of the time range are
                // set; otherwise the same error hint is shown.
                if (item != null && !TextUtils.isEmpty(item.ShopName)) {
                    if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {
                        showToast(R.string.hint_parameter_error);
                        return;
                    }
                    Intent intent = new Intent(mContext, RedPacketShopSubsidyDetailActivity.class);
                    intent.putExtra("shopId", item.ShopID);
                    intent.putExtra("businessId", item.BusinessID);
                    intent.putExtra("start", mStartTime);
                    intent.putExtra("end", mEndTime);
                    intent.putExtra("shop", item.ShopName);
                    startActivity(intent);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
            }
        });

        setEmptyView(mAdapter);

        // Default range is the "today" choice: start from getRedPacketDateBefore(0), end at the
        // current time, matching the today radio case below.
        this.mStartTime = DateUtil.getRedPacketDateBefore(0);
        this.mEndTime = DateUtil.currentDatetime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The start label is parsed back from mStartTime, while the end label uses the current
        // time directly, both in the display format.
        tvStart.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
        tvEnd.setText(DateUtil.date2Str(calendar.getTime(), mFormat));

        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rbn = group.findViewById(checkedId);
                // isPressed limits reloads to changes the user made by touch; clearCheck from the
                // picker passes -1, for which findViewById returns null, so it never reloads here.
                if (rbn != null && rbn.isPressed()) {
                    switch (checkedId) {
                        case R.id.today_rbn: // 今天
                            RedPacketSubsidyBrandFragment.this.mStartTime = DateUtil.getRedPacketDateBefore(0);
                            RedPacketSubsidyBrandFragment.this.mEndTime = DateUtil.currentDatetime();
                            break;

                        case R.id.yesterday_rbn: // 昨天
                            RedPacketSubsidyBrandFragment.this.mStartTime = DateUtil.getRedPacketDateBefore(1);
                            RedPacketSubsidyBrandFragment.this.mEndTime = DateUtil.getRedPacketDateBefore(0);
                            break;

                        case R.id.week_rbn: // 本周
                            // For "this week" the start goes back getCurWeek(now) - 1 days through
                            // getRedPacketDateBefore, so a value of 1 gives the same start as
                            // "today".
                            RedPacketSubsidyBrandFragment.this.mStartTime = DateUtil.getRedPacketDateBefore(DateUtil.getCurWeek(new Date()) - 1);
                            RedPacketSubsidyBrandFragment.this.mEndTime = DateUtil.currentDatetime();
                            break;

                        default:
                            break;
                    }
                    // Both labels are rebuilt from the new strings so the shown range matches what
                    // the request will send.
                    tvStart.setText(DateUtil.date2Str(DateUtil.str2Date(mStartTime), mFormat));
                    tvEnd.setText(DateUtil.date2Str(DateUtil.str2Date(mEndTime), mFormat));
                    getDataList(true);
                }
            }
        });

        // The list is handed to both SortTextViews before either is added; it is filled right
        // after, so both hold the same list with both views in it.
        List<SortTextView> viewList = new ArrayList<>();
        SortTextView stvAmount = new SortTextView(mContext, R.array.sort_field, tvSortAmount, 0).setOnClickSortListener(llSortAmount, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String content) {
                // The server sort clause is the column name, a space, then the direction text, for
                // example "SalePrice " followed by whatever content the sort view reports.
                mOrderBy = "SalePrice " + content;
                getDataList(true);
            }
        }).resetSortView(viewList);
        SortTextView stvRed = new SortTextView(mContext, R.array.sort_field, tvSortRed, 0).setOnClickSortListener(llSortRed, new SortTextView.OnClickSortListener() {
            @Override
            public void setOnClickSortListener(String content) {
                mOrderBy = "BusinessSubsidy " + content;
                getDataList(true);
            }
        }).resetSortView(viewList);
        viewList.add(stvAmount);
        viewList.add(stvRed);

        return view;
    }

    @OnClick({R.id.ll_brand, R.id.ll_shop, R.id.ll_type, R.id.picker_end_tv, R.id.picker_start_tv})
    public void onViewClicked(View view) {
        Calendar calendar;
        switch (view.getId()) {
            case R.id.ll_brand:
                // Picking a brand clears the shop filter back to -1 and shows the "all shops"
                // label, because a shop chosen earlier may not belong to the new brand.
                mView.getDataList("https://appapi.example/TakeCash/RedShowBusinessList", llBrand, tvBrand, false, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean item) {
                        RedPacketSubsidyBrandFragment.this.mBusinessID = item.BusinessID;
                        RedPacketSubsidyBrandFragment.this.mShopID = -1;
                        tvBrand.setText(TextUtils.isEmpty(item.text) ? "" : item.text);
                        tvShop.setText(R.string.text_all_shop);
                        getDataList(true);
                    }
                });
                break;
            case R.id.ll_shop:
                // The shop list is requested for the current brand; with no brand chosen,
                // BusinessID=-1 is sent.
                String shopUrl = "https://appapi.example/TakeCash/RedShowShopList?BusinessID=" + mBusinessID;
                mView.getDataList(shopUrl, llShop, tvShop, true, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean item) {
                        // Picking a real shop from another brand switches the brand filter to that
                        // shop's brand so the two stay consistent; the -1 entry leaves the brand
                        // unchanged.
                        if (item.ShopID != -1 && mBusinessID != item.BusinessID) {
                            mBusinessID = item.BusinessID;
                            tvBrand.setText(TextUtils.isEmpty(item.BusinessName) ? "" : item.BusinessName);
                        }
                        mShopID = item.ShopID;
                        tvShop.setText(TextUtils.isEmpty(item.text) ? "" : item.text);
                        getDataList(true);
                    }
                });
                break;
            case R.id.ll_type:
                // The type choices are built locally and their ShopID field carries the type code
                // (-1, 1 or 2) that ends up in mType.
                List<PopChooseBean> mList = new ArrayList<>();
                PopChooseBean pop1 = new PopChooseBean();
                pop1.ShopID = -1;
                pop1.text = "全部类型";
                PopChooseBean pop2 = new PopChooseBean();
                pop2.ShopID = 1;
                pop2.text = "核销项目";
                PopChooseBean pop3 = new PopChooseBean();
                pop3.ShopID = 2;
                pop3.text = "快捷付款";
                mList.add(pop1);
                mList.add(pop2);
                mList.add(pop3);
                mView.setData(mList, llType, tvType, new RedPacketPullDownView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopChooseBean item) {
                        RedPacketSubsidyBrandFragment.this.mType = item.ShopID;
                        tvType.setText(TextUtils.isEmpty(item.text) ? "" : item.text);
                        getDataList(true);
                    }
                });
                break;
            case R.id.picker_end_tv:
                // The picker opens at the time currently shown, parsed with the same display
                // format; an empty label opens nothing.
                String endTime = tvEnd.getText().toString().trim();
                if (!TextUtils.isEmpty(endTime)) {
                    calendar = DateUtil.str2Calendar(endTime, mFormat);
                    showPickerView(calendar, false);
                }
                break;
            case R.id.picker_start_tv:
                String startTime = tvStart.getText().toString().trim();
                if (!TextUtils.isEmpty(startTime)) {
                    calendar = DateUtil.str2Calendar(startTime, mFormat);
                    showPickerView(calendar, true);
                }
                break;
            default:
                break;
        }
    }

    private void showPickerView(Calendar selectedCal, final boolean isStart) {
        // The picker's range runs from the fixed lower bound set below up to tomorrow. Calendar's
        // lenient set rolls DATE + 1 over into the next month or year when today is the last day.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        startDate.set(1989, Calendar.DECEMBER, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) + 1);
        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = DateUtil.dateToCalendar(date);
                String time = DateUtil.date2Str(calendar.getTime(), mFormat);
                if (isStart) {
                    tvStart.setText(time);
                    // Minutes and seconds are hidden in the picker, so the sent time is forced to
                    // the whole hour; picking hour 14 gives a string ending in "14:00:00".
                    mStartTime = DateUtil.date2Str(calendar.getTime(), "yyyy-MM-dd HH:") + "00:00";
                } else {
                    tvEnd.setText(time);
                    mEndTime = DateUtil.date2Str(calendar.getTime(), "yyyy-MM-dd HH:") + "00:00";
                }
                // A custom time no longer matches any preset, so the radio selection is cleared;
                // the radio listener ignores this change.
                rgDate.clearCheck();
                getDataList(true);
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})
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
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setDate(selectedCal)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build()
                .show();
    }

    private void getDataList(boolean isRefresh) {
        // With no network both refresh and load-more spinners are stopped so neither stays stuck,
        // and no request is sent.
        if (!NetworkUtils.isNetAvailable(mContext)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }

        // A refresh starts from page 1 and clears old rows. It turns load-more back on in case an
        // earlier short page turned it off, and bumps the sequence number so replies still in
        // flight are dropped.
        if (isRefresh) {
            mPageIndex = 1;
            mRequestSeq++;
            mAdapter.clear();
            mRefreshLayout.setEnableLoadMore(true);
            setEmptyVisibility(true);
        }

        String params = HttpHelper.getInstance().getRedPacketList(mBusinessID, mShopID, mType, mStartTime, mEndTime, mOrderBy, mPageIndex, mPageSize);

        JLog.json(params);

        // Captured per request and compared in both callbacks; a load-more keeps the current
        // number, so its reply is still applied unless a refresh came first.
        final int requestSeq = mRequestSeq;
        HttpUtils.doPost(this, "TakeCash/RedShowByShop", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The fragment may be detached or a newer refresh may have started by the time the
                // reply arrives; in either case the views are left alone.
                if (!isAdded() || requestSeq != mRequestSeq) {
                    return;
                }

                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                setEmptyVisibility(false);
                JLog.json(response);
                FqxdResponse fqxd = JSON.parseObject(response, FqxdResponse.class);
                if (fqxd.isSuccess() && !TextUtils.isEmpty(fqxd.Data)) {
                    RedPacketCheckDetailBean detail = JSON.parseObject(fqxd.Data, RedPacketCheckDetailBean.class);
                    // The total is set from every successful reply, so the last page loaded
                    // decides the figure shown.
                    tvTotalAmount.setText(getString(R.string.price, detail.TotalIncome));
                    if (detail.ShopList != null) {
                        mAdapter.addData(detail.ShopList);
                    }
                    // Paging ends when nothing is loaded at all or a page is short. With mPageSize
                    // 20, a reply of 20 rows moves mPageIndex from 1 to 2, while 13 rows turns
                    // load-more off.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.empty_red_packet_subsidy);
                        mRefreshLayout.setEnableLoadMore(false);
                    } else if (detail.ShopList != null && detail.ShopList.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mPageIndex++;
                    }
                } else if (!TextUtils.isEmpty(fqxd.Message)) {
                    showToast(fqxd.Message);
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                } else {
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                }
                // Resized after every reply so the empty view fills the screen when there are no
                // rows.
                setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The same stale-reply check as in onResponse, so a late error cannot overwrite
                // the state of a newer request.
                if (!isAdded() || requestSeq != mRequestSeq) {
                    return;
                }

                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    setEmptyViewStatus(R.mipmap.ic_red_packet_empty, R.string.request_hint_busy);
                }
                showToast(R.string.interface_failure_hint);
                setRecyclerViewHeight(mRecyclerView, mAdapter.getPureItemCount());
            }
        });
    }

    /**
     * With no items the list takes its parent's full height, leaving room for the empty view; with
     * items it wraps its content.
     */
    private void setRecyclerViewHeight(RecyclerView recyclerView, int itemCount) {
        if (recyclerView == null) return;
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (itemCount <= 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(layoutParams);
    }

}
