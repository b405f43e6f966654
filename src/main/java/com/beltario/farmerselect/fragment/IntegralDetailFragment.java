/*
 * Shows a paged list of integral records filtered by year, month and reason type, together with
 * the total score for that filter. The refresh layout drives loading: a pull or startRefresh calls
 * getOrderList(true), which resets paging and clears the list, and auto load-more calls
 * getOrderList(false) for the next page. pageIndex, mYear, mMonth and mReasonType are the shared
 * state that each request reads. The year/month picker writes mYear and mMonth and then starts a
 * refresh, so a new selection reloads from page one. onViewClicked opens the pickers, and the row
 * buttons toggle an item, copy an order code or show a tip dialog.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cn.pickerview.builder.OptionsPickerBuilder;
import com.cn.pickerview.listener.OnOptionsSelectListener;
import com.cn.pickerview.view.OptionsPickerView;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.IntegralDetailAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntegralReasonBean;
import com.beltario.farmerselect.bean.IntegralRecordBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.view.dialog.OneCustomTipDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.tkrefreshlayout.Footer.LoadingView;
import com.valravex.library.tkrefreshlayout.RefreshListenerAdapter;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;
import com.valravex.library.tkrefreshlayout.header.SinaRefreshView;
import com.valravex.library.util.Copy;
import com.valravex.library.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IntegralDetailFragment extends BaseFragment {
    @BindView(R.id.tv_reason)
    TextView mReasonTv;
    @BindView(R.id.tv_year)
    TextView mYearTv;
    @BindView(R.id.tv_month)
    TextView mMonthTv;
    @BindView(R.id.tv_total)
    TextView mTotalTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinkling_refresh)
    TwinklingRefreshLayout mRefreshLayout;

    private IntegralDetailAdapter mAdapter;
    private int mYear; // 积分年份
    private int mMonth; // 积分月份
    /**
     * Reason filter sent with each record request; it defaults to 0.
     */
    private int mReasonType;
    /**
     * The 1-based page to request next. It is reset to 1 on refresh and advanced only after a full
     * page arrives.
     */
    private int pageIndex = 1;
    /**
     * Both the page size and the full-page threshold: a response with fewer than 10 rows is
     * treated as the last page.
     */
    private int pageSize = 10;
    private OptionsPickerView mYearMonthPicker;
    /**
     * Reason picker opened from tv_reason. onViewClicked shows it only when it is non-null.
     */
    private OptionsPickerView mReasonWeek;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_detail, container, false);
        ButterKnife.bind(this, view);
        mRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mRefreshLayout.setBottomView(new LoadingView(mContext));
        mRefreshLayout.setAutoLoadMore(true);
        // Load-more starts disabled and is turned on only by a refresh in getOrderList, so no
        // request for a later page happens before page 1 is loaded.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getOrderList(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getOrderList(false);
            }
        });
        // Triggers the initial load through the refresh listener registered above.
        mRefreshLayout.startRefresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new IntegralDetailAdapter(R.layout.item_integral_detail);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setHeaderAndEmpty(true);
        setEmptyViewBg(mAdapter, R.drawable.white_bg_bottom_8radius);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, hence the check.
                IntegralRecordBean.IntegralRecordItemBean item = mAdapter.getItem(position);
                if(item != null) {
                    switch (view.getId()) {
                        case R.id.ic_hint:
                            // Flips the row's isCheck flag and redraws the list so the adapter
                            // shows the new state.
                            item.isCheck = !item.isCheck;
                            if(mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        case R.id.tv_number:
                            // Copies only a non-empty order code, so the success toast never
                            // follows a blank copy.
                            if(!TextUtils.isEmpty(item.SaleOrderCode)) {
                                Copy.copy(item.SaleOrderCode, mContext);
                                showToast(R.string.copy_success_hint);
                            }
                            break;
                        case R.id.iv_query:
                            new OneCustomTipDialog(mContext)
                                    .setMsgText(R.string.integral_beyond_flag_up)
                                    .setConfrimText(R.string.bt_i_see)
                                    .setOnClickListener(new OneCustomTipDialog.OnClickListener() {
                                        @Override
                                        public void onClick(OneCustomTipDialog oneCustomTipDialog) {
                                            oneCustomTipDialog.dismiss();
                                        }
                                    })
                                    .show();
                            break;
                    }
                }
            }
        });
        getIntegralReason();
        initMonthPicker();
        return view;
    }

    /**
     * Builds a two-level year/month picker. Index 0 of the year list is an all-years entry,
     * followed by each year from 1999 through the current year. Every year gets its own month list
     * that starts with an all-months entry.
     */
    private void initMonthPicker() {
        List<String> yearList = new ArrayList<>();
        List<List<String>> monthsPerYear = new ArrayList<>();
        yearList.add("全部年份");
        int startYear = 1999;
        int endYear = DateUtil.getCurrentYearStr();
        for (int i = startYear; i <= endYear; i++) {
            yearList.add(i + "年");
        }
        int currentMonth = DateUtil.getCurrentMonthStr();
        for (String year : yearList) {
            List<String> months = new ArrayList<>();
            months.add("全部月份");
            for (int m = 1; m < 13; m++) {
                // For the current year the month list stops at the current month. For example,
                // with currentMonth 4 the list is all-months, then 1月 through 4月.
                if (year.equals(endYear + "年") && m > currentMonth) {
                    break;
                }
                months.add(m + "月");
            }
            monthsPerYear.add(months);
        }
        mYearMonthPicker = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                // Maps picker indexes back to values. Index 0 means all years (0); otherwise index
                // 3 gives 1999 + 3 - 1 = 2001, which matches yearList.get(3). The month index
                // doubles as the month number, since index 0 is all months (0) and index 5 is 5月.
                mYear = options1 == 0 ? 0 : startYear + options1 - 1;
                mMonth = options2;
                mYearTv.setText(yearList.get(options1));
                mMonthTv.setText(monthsPerYear.get(options1).get(options2));
                // Reloads from page one with the new filter.
                mRefreshLayout.startRefresh();
            }
        }).build();
        // The third level is passed as null, so the picker has only year and month columns.
        mYearMonthPicker.setPicker(yearList, monthsPerYear, null);
    }

    /**
     * Requests the reason list with a GET and returns early with a toast when offline. On success,
     * the Data payload is parsed as an IntegralReasonBean array. On failure, it shows the server
     * message, or a generic failure hint when there is none.
     */
    private void getIntegralReason() {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        String url = "https://appapi.shop.example/" + HttpHelper.INTEGRAL_DETAIL_REASON;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The callback can arrive after the fragment is detached; isAdded stops it from
                // touching views or resources in that case.
                if (!isAdded())
                    return;
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess() && !TextUtils.isEmpty(fqxdResponse.Data)) {
                    JSON.parseArray(fqxdResponse.Data, IntegralReasonBean.class);
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message))
                        showToast(fqxdResponse.Message);
                    else
                        showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded())
                    return;
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Loads one page of records for the current filters. With isRefresh true it restarts at page 1
     * and clears the list, header and footer. With false it requests pageIndex as already advanced
     * by the previous full page.
     */
    private void getOrderList(final boolean isRefresh) {
        // When offline, both spinners are ended so the layout is not left loading, and the
        // no-network empty view is shown.
        if (!NetworkUtils.isNetAvailable(getContext())) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            return;
        }
        // 刷新时从第一页重新加载
        if (isRefresh) {
            pageIndex = 1;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            mRefreshLayout.setEnableLoadmore(true);
            setEmptyVisibility(true);
        }
        String param = HttpHelper.getInstance().integralDetailRecord(mYear, mMonth, mReasonType, pageIndex, pageSize, 1);
        JLog.json(param);
        HttpUtils.doPost(this, HttpHelper.INTEGRAL_DETAIL_RECORD, param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded())
                    return;
                // Both spinners are ended because the callback does not know whether a refresh or
                // a load-more started the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                }
                setEmptyVisibility(false);
                JLog.json(response);
                FqxdResponse nearbyBean = JSON.parseObject(response, FqxdResponse.class);
                if (nearbyBean.isSuccess() && !TextUtils.isEmpty(nearbyBean.Data)) {
                    IntegralRecordBean recordBean = JSON.parseObject(nearbyBean.Data, IntegralRecordBean.class);
                    if(recordBean != null) {
                        mTotalTv.setText(getString(R.string.integral_detail_total_format, recordBean.TotalScore));
                        if (recordBean.DetailsInfos != null) {
                            mAdapter.addData(recordBean.DetailsInfos);
                            // A short page ends paging. With pageSize 10, a page of 10 rows moves
                            // pageIndex from 1 to 2 for the next load-more, while a page of 7 adds
                            // the end footer and disables load-more.
                            if (recordBean.DetailsInfos.size() < pageSize) {
                                if (mFoot != null) {
                                    try {
                                        setFooterValue(R.string.foot_red_packet_values);
                                        mAdapter.addFooterView(mFoot);
                                    } catch (Exception e) {
                                    }
                                }
                                mRefreshLayout.setEnableLoadmore(false);
                            } else
                                pageIndex++;
                        }
                    }
                } else if (!TextUtils.isEmpty(nearbyBean.Message))
                    showToast(nearbyBean.Message);
                else
                    showToast(R.string.request_hint_busy);
                // Checked after every response, including failed ones, so an empty list shows the
                // no-data view and load-more stays off.
                if (mAdapter.getPureItemCount() <= 0) {
                    setEmptyViewStatus(R.mipmap.ic_integral_empty_hint, R.string.no_integral_data);
                    mRefreshLayout.setEnableLoadmore(false);
                }
            }

            // Load-more is turned off so scrolling does not request the failed page again; only a
            // refresh turns it back on, and that refresh starts from page 1.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded())
                    return;
                setEmptyVisibility(false);
                e.printStackTrace();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout.setEnableLoadmore(false);
                }
                if (mAdapter.getPureItemCount() <= 0)
                    setEmptyViewStatus(R.mipmap.ic_integral_empty_hint, R.string.no_integral_data);
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Year and month share one picker, so tapping either label opens the same two-column
     * selection.
     */
    @OnClick({R.id.tv_reason, R.id.tv_year, R.id.tv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reason:
                if (mReasonWeek != null)
                    mReasonWeek.show();
                break;
            case R.id.tv_year:
            case R.id.tv_month:
                if (mYearMonthPicker != null)
                    mYearMonthPicker.show();
                break;
        }
    }
}
