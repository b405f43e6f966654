/*
 * Lists the per-order income rows for one year and month and one identity, all passed in the
 * intent. Rows are fetched from the server in pages and can be sorted by income, order price or
 * calculation time. onCreate reads the extras, and initView labels the screen, wires refresh and
 * load-more to requestData and starts an automatic refresh. A header tap changes mSort and reloads
 * from page one. requestData shares mPageIndex with the load-more path and, from each response,
 * sets the summary card, the empty view and the load-more switch. Tapping a row opens one of two
 * order detail screens, chosen by the row's OrderType.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.smartrefresh.api.RefreshLayout;
import com.valravex.library.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.LCardView;

import java.util.List;

import okhttp3.Call;

public class ServiceOutlayActivity extends BaseActivity {
    @BindView(R.id.picker_year_tv)
    TextView pickerYearTv;
    @BindView(R.id.picker_month_tv)
    TextView pickerMonthTv;
    @BindView(R.id.card_view)
    LCardView cardView;
    @BindView(R.id.income_price_sort_tv)
    TextView incomePriceSortTv;
    @BindView(R.id.order_price_sort_tv)
    TextView orderPriceSortTv;
    @BindView(R.id.order_time_sort_tv)
    TextView orderTimeSortTv;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_image)
    ImageView emptyImage;

    /**
     * All three values come from the intent and default to -1 when an extra is missing. They are
     * shown in the picker labels and sent unchanged with every request.
     */
    private int mIdentityID, mYear, mMonth;

    /**
     * Sort clause sent with every request. It starts as income descending, yet the first tap on
     * the income header switches to ascending, because mIncomeSort starts false.
     */
    private String mSort = "IncomeMoney DESC";
    /**
     * One direction flag per column. A flag flips only when its own header is tapped, and taps on
     * other headers never reset it, so each column resumes its own toggle. Example: tap price
     * (ASC, flag true), tap time, then tap price again and it sorts DESC.
     */
    private boolean mTime = false, mTotalPaySort = false, mIncomeSort = false;

    private IncomeShopDetailAdapter mAdapter;
    /**
     * mPageIndex is the next page to request. It is reset to 1 on refresh and moves forward only
     * after a full page arrives.
     */
    private int mPageIndex = 1, mPageSize = 10;
    /** Bumped on every refresh so that responses to earlier requests are ignored. */
    private int mRequestSeq = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_service_outlay);
        ButterKnife.bind(this);
        setTitleName("服务费明细");
        backActivity();

        if (getIntent() != null) {
            mIdentityID = getIntent().getIntExtra("IdentityID", -1);
            mYear = getIntent().getIntExtra("Year", -1);
            mMonth = getIntent().getIntExtra("Month", -1);
        }
        initView();
    }

    private void initView() {
        pickerYearTv.setText(mYear + "年");
        pickerMonthTv.setText(mMonth + "月");

        // Identity 4 switches the title and the first column label to the commission wording. Any
        // other value, including -1, keeps the service-fee wording.
        if (mIdentityID == 4) {
            setTitleName("佣金明细");
            incomePriceSortTv.setText(mContext.getString(R.string.commission));
        } else {
            setTitleName("服务费明细");
            incomePriceSortTv.setText(mContext.getString(R.string.service_outlay));
        }

        // Both gestures go through requestData. Refresh restarts from page one, and load-more asks
        // for mPageIndex as it currently stands.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IncomeShopDetailAdapter(R.layout.item_income_shop_detail_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);
        // Triggers onRefresh, so the first page loads through the same path as a manual pull.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with OrderType 4 open QuickOrderDetailActivity with only the order id. All
                // other rows open SalesOrderDetailActivity with isIncome set to true.
                if (mAdapter.getItem(position).OrderType == 4) {
                    Intent intent = new Intent(mContext, QuickOrderDetailActivity.class);
                    intent.putExtra("orderId", mAdapter.getItem(position).OrderID);
                    mContext.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(mContext, SalesOrderDetailActivity.class);
                intent.putExtra("orderId", mAdapter.getItem(position).OrderID);
                intent.putExtra("isIncome", true);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.income_price_sort_tv, R.id.order_price_sort_tv, R.id.order_time_sort_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_price_sort_tv:
                // A true flag means this column is sorted ascending, so the tap switches it to
                // descending with a down arrow. A false flag gives ascending with an up arrow.
                // Trace: the flag starts false, the first tap gives ASC and sets it true, and the
                // next tap gives DESC.
                if (mIncomeSort) {
                    mSort = "IncomeMoney DESC";
                    Drawable down = getResources().getDrawable(R.mipmap.ic_down_sort);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                    incomePriceSortTv.setCompoundDrawables(null, null, down, null);
                } else {
                    mSort = "IncomeMoney ASC";
                    Drawable up = getResources().getDrawable(R.mipmap.ic_up_sort);
                    up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                    incomePriceSortTv.setCompoundDrawables(null, null, up, null);
                }
                // The other two headers go back to the neutral icon and dark text, so only the
                // tapped column looks active.
                Drawable def = getResources().getDrawable(R.mipmap.ic_def_sort);
                def.setBounds(0, 0, def.getMinimumWidth(), def.getMinimumHeight());
                orderPriceSortTv.setCompoundDrawables(null, null, def, null);
                orderPriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderTimeSortTv.setCompoundDrawables(null, null, def, null);
                orderTimeSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                incomePriceSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                // The flag flips only after the clause is built, and the list then reloads from
                // page one in the new order.
                mIncomeSort = !mIncomeSort;
                requestData(true);
                break;
            case R.id.order_price_sort_tv:
                // Same toggle as the income column, applied to the order payment total.
                if (mTotalPaySort) {
                    mSort = "TotalPayPrice DESC";
                    Drawable down = getResources().getDrawable(R.mipmap.ic_down_sort);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                    orderPriceSortTv.setCompoundDrawables(null, null, down, null);
                } else {
                    mSort = "TotalPayPrice ASC";
                    Drawable up = getResources().getDrawable(R.mipmap.ic_up_sort);
                    up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                    orderPriceSortTv.setCompoundDrawables(null, null, up, null);
                }
                Drawable normal = getResources().getDrawable(R.mipmap.ic_def_sort);
                normal.setBounds(0, 0, normal.getMinimumWidth(), normal.getMinimumHeight());
                incomePriceSortTv.setCompoundDrawables(null, null, normal, null);
                incomePriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderTimeSortTv.setCompoundDrawables(null, null, normal, null);
                orderTimeSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderPriceSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                mTotalPaySort = !mTotalPaySort;
                requestData(true);
                break;
            case R.id.order_time_sort_tv:
                // Same toggle again, this time sorting by the CaculateTime field.
                if (mTime) {
                    mSort = "CaculateTime DESC";
                    Drawable down = getResources().getDrawable(R.mipmap.ic_down_sort);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                    orderTimeSortTv.setCompoundDrawables(null, null, down, null);
                } else {
                    mSort = "CaculateTime ASC";
                    Drawable up = getResources().getDrawable(R.mipmap.ic_up_sort);
                    up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                    orderTimeSortTv.setCompoundDrawables(null, null, up, null);
                }
                Drawable d = getResources().getDrawable(R.mipmap.ic_def_sort);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                incomePriceSortTv.setCompoundDrawables(null, null, d, null);
                incomePriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderPriceSortTv.setCompoundDrawables(null, null, d, null);
                orderPriceSortTv.setTextColor(getResources().getColor(R.color.text_dark_color));
                orderTimeSortTv.setTextColor(getResources().getColor(R.color.default_primary_color));
                mTime = !mTime;
                requestData(true);
                break;
        }
    }

    /**
     * Fetches one page using the current identity, month and sort. With isRefresh the rows,
     * headers and footers are cleared and paging restarts at 1. Otherwise the new page is
     * appended. Only a successful full page moves mPageIndex forward, so after a failed load-more
     * the next attempt asks for the same page.
     */
    public void requestData(boolean isRefresh) {
        // Offline: stops both spinners so they do not keep running, shows the no-network empty
        // state and returns. Nothing is sent and the page index is not touched.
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
        // Clearing happens before the request is sent, so the old rows are gone even if the call
        // then fails.
        if (isRefresh) {
            mPageIndex = 1;
            mRequestSeq++;
            mAdapter.clear();
            mAdapter.removeAllFooterView();
            mAdapter.removeAllHeaderView();
            // Load-more is turned back on here because an earlier short or empty page may have
            // switched it off.
            mRefreshLayout.setEnableLoadMore(true);
        }

        final int seq = mRequestSeq;
        HttpUtils.doPost(ServiceOutlayActivity.this,
                HttpHelper.GET_MONTH_INCOME_DETAIL,
                HttpHelper.getInstance().getMonthIncomeDetail(mIdentityID, mYear, mMonth, mSort, mPageIndex, mPageSize),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // The empty view is hidden first, and the branches below show it again for
                        // an empty list or a failure.
                        emptyView.setVisibility(View.GONE);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        JLog.json(response);
                        FqxdResponse httpResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (httpResponse.isSuccess()) {
                            List<IncomeShopDetailBean> infoBeans = JSON.parseArray(httpResponse.DataList, IncomeShopDetailBean.class);

                            mAdapter.addData(infoBeans);
                            // With mPageSize 10, the row count decides what happens next. No rows
                            // at all shows the no-order state and stops paging. A page of 4 rows
                            // is the last page, so load-more is switched off and the index stays
                            // put. A full 10-row page moves mPageIndex from 1 to 2 for the next
                            // load-more.
                            if (mAdapter.getPureItemCount() <= 0) {
                                cardView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                emptyImage.setImageResource(R.mipmap.pic_no_order);
                                emptyHint.setText(getString(R.string.no_order));
                                mRefreshLayout.setEnableLoadMore(false);
                            } else if (infoBeans.size() < mPageSize) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mPageIndex++;
                            }

                            // The summary card is shown only once the adapter holds items. The
                            // failure and offline paths hide it.
                            if (mAdapter.getItemCount() > 0) {
                                cardView.setVisibility(View.VISIBLE);
                            }
                        } else if (!TextUtils.isEmpty(httpResponse.Message)) {
                            cardView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            showToast(httpResponse.Message);
                        } else {
                            cardView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            showToast(R.string.interface_failure_hint);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // Network or transport failure: shows the same empty state and the generic
                        // toast. On a load-more, rows from earlier pages stay in the adapter,
                        // because only a refresh clears them.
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
