/*
 * Shows the shipment tracking list for one order. onCreate sets up the RecyclerView and adapter,
 * reads the orderId extra and either finishes or starts getLogisticsDetail. That method checks the
 * network, sends a GET request, and parses the response envelope's DataList into LogisticsBean
 * entries. The first entry decides the special no-logistics states and the self-pickup address
 * row. Every failure path reports through setEmptyViewStatus on the adapter's empty view.
 */
package com.beltario.farmerselect.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.LogisticsItemAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.LogisticsBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 物流详情
 */

public class LogisticsDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the parsed LogisticsBean entries; getPureItemCount on it decides whether the
     * no-logistics-info state is shown.
     */
    private LogisticsItemAdapter mAdapter;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_logistics_details);
        ButterKnife.bind(this);

        setTitleName(getString(R.string.title_logistics_details));
        backActivity();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new LogisticsItemAdapter(R.layout.item_logistics_item);
        mRecyclerView.setAdapter(mAdapter);
        // Attached before the request starts, because every branch in getLogisticsDetail reports
        // its outcome through setEmptyViewStatus.
        setEmptyView(mAdapter,170);

        String orderId = getIntent().getStringExtra("orderId");
        // A missing or empty orderId ends the screen at once; the return keeps getLogisticsDetail
        // from running with it.
        if (TextUtils.isEmpty(orderId)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        getLogisticsDetail(orderId);
    }

    /**
     * 获取物流信息
     *
     * @param orderId 订单ID
     */
    private void getLogisticsDetail(String orderId) {
        // When offline, no request is sent and no loading dialog is opened; only the network empty
        // state and a toast are shown.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            return;
        }

        // The dialog is shown only while the window has focus; both callbacks dismiss it first.
        if (hasWindowFocus()) {
            showLoadingDialog();
        }

        // The order id goes into the orderID query parameter, and the outcome arrives through
        // either onResponse or onError.
        HttpUtils.doWXGetNew("https://api-b.example/"+HttpHelper.ORDER_LOGISTICS_v2+"?orderID="+orderId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                dismissLoadingDialog();
                JLog.json(result);
                FqxdResponse res = JSON.parseObject(result, FqxdResponse.class);
                // Success needs both the success flag and a non-empty DataList, which is itself a
                // JSON array string parsed separately below.
                if (res.isSuccess() && !TextUtils.isEmpty(res.DataList)) {
                    List<LogisticsBean> logisticsList = JSON.parseArray(res.DataList, LogisticsBean.class);
                    if (logisticsList != null) {
                        if (logisticsList.size() > 0) {
                            LogisticsBean logistics = logisticsList.get(0);
                            if (logistics != null) {
                                // A CarryCode of "-1" or "-2" on the first entry selects its own
                                // empty state and returns before addData, so no rows are added;
                                // for example "-2" shows no_logistics_coupon_2.
                                if(!TextUtils.isEmpty(logistics.CarryCode)&&logistics.CarryCode.equals("-1")) {
                                    setEmptyViewStatus(R.mipmap.ic_logistics_coupon,R.string.no_logistics_coupon);
                                    return;
                                }
                                if(!TextUtils.isEmpty(logistics.CarryCode)&&logistics.CarryCode.equals("-2")) {
                                    setEmptyViewStatus(R.mipmap.ic_logistics_coupon,R.string.no_logistics_coupon_2);
                                    return;
                                }
                                // The address row is visible only when SelfLifting is non-empty;
                                // otherwise it is hidden and its text is cleared to "".
                                llAddress.setVisibility(TextUtils.isEmpty(logistics.SelfLifting)?LinearLayout.GONE: LinearLayout.VISIBLE);
                                tvAddress.setText(!TextUtils.isEmpty(logistics.SelfLifting) ? logistics.SelfLifting : "");
                            }else{
                                llAddress.setVisibility(LinearLayout.GONE);
                            }
                        }

                        // With exactly one entry, that entry is marked unfolded; with two or more,
                        // each keeps the isUnfold value it was parsed with.
                        if(logisticsList.size() == 1){
                            for (LogisticsBean logisticsBean : logisticsList) {
                                logisticsBean.isUnfold = true;
                            }
                        }

                        mAdapter.addData(logisticsList);
                    }

                    // Covers an empty array or a null parse result, since neither adds any rows.
                    if (mAdapter.getPureItemCount() <= 0) {
                        setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.no_logistics_info);
                    }
                } else if (!TextUtils.isEmpty(res.Message)) {
                    showToast(res.Message);
                    setEmptyViewStatus(R.mipmap.pic_no_logistics, R.string.logistics_details_no);
                } else {
                    showToast(R.string.interface_failure_hint);
                    setEmptyViewStatus(R.mipmap.pic_no_logistics, R.string.logistics_details_no);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                setEmptyViewStatus(R.mipmap.pic_no_logistics, R.string.logistics_details_no);
            }
        });
    }

}
