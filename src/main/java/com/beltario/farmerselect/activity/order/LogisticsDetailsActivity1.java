/*
 * Shows a single shipment's logistics detail, with a header of company, waybill number, pickup
 * address and thumbnail, and a list of tracking steps. onCreate wires the adapter and checks the
 * orderId extra before calling getLogisticsDetail. That method fetches the order's logistics,
 * parses the response's Data field as one LogisticsBean, and passes it to fillLogisticsInfo.
 * fillLogisticsInfo fills the header, tags each track entry by its position, and hands the entries
 * to LogisticsAdapter.
 */
package com.beltario.farmerselect.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.LogisticsAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.LogisticsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

/**
 * 物流详情
 */

public class LogisticsDetailsActivity1 extends BaseActivity {

    @BindView(R.id.img_goods_thumb)
    ImageView imgThumb;
    @BindView(R.id.logistics_num_tv)
    TextView logisticsNumTv;
    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.logistics_address_tv)
    TextView logisticsAddressTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Receives the track entries, after their status has been set, together with their count
     * through setSize.
     */
    private LogisticsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_logistics_details_1);
        ButterKnife.bind(this);

        setTitleName(getString(R.string.title_logistics_details));
        backActivity();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new LogisticsAdapter(R.layout.item_logistics_list);
        // Rows animate in with a scale-in effect as they are added.
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        String orderId = getIntent().getStringExtra("orderId");
        // An empty or missing orderId shows a parameter error and finishes; returning here skips
        // the request and the empty view setup.
        if (TextUtils.isEmpty(orderId)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        getLogisticsDetail(orderId);
        setEmptyView(mAdapter,55);
    }

    /**
     * 获取物流信息
     *
     * @param orderId 订单ID
     */
    private void getLogisticsDetail(String orderId) {
        // When offline, no request is sent; only the network empty state and a toast are shown.
        if (!NetworkUtil.isConnected(mContext)) {
            setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
            showToast(R.string.no_network_connection);
            return;
        }

        if (hasWindowFocus()) {
            showLoadingDialog();
        }

        HttpUtils.doWXGet("https://api-a.example/"+HttpHelper.ORDER_LOGISTICS+"?orderID="+orderId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String result, int id) {
                dismissLoadingDialog();
                JLog.json(result);
                FqxdResponse res = JSON.parseObject(result, FqxdResponse.class);
                // Unlike a list response, Data carries one JSON object, which is parsed straight
                // into a single bean.
                if (res.isSuccess() && !TextUtils.isEmpty(res.Data)) {
                    LogisticsBean logistics = JSON.parseObject(res.Data, LogisticsBean.class);
                    fillLogisticsInfo(logistics);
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

    /**
     * 填充物流信息数据
     *
     * @param bean 物流信息
     */
    private void fillLogisticsInfo(LogisticsBean bean) {
        // A null bean gets only a toast; the header and list stay as they are and no empty state
        // is set here.
        if (bean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        // The company and waybill number fall back to "" so the format strings still fill their
        // placeholder when the fields are missing.
        companyNameTv.setText(getString(R.string.logistics_details_waybill_company, !TextUtils.isEmpty(bean.TransCompanyName) ? bean.TransCompanyName : ""));
        logisticsNumTv.setText(getString(R.string.logistics_details_waybill_number, !TextUtils.isEmpty(bean.CarryCode) ? bean.CarryCode : ""));
        logisticsAddressTv.setText(!TextUtils.isEmpty(bean.SelfLifting) ? bean.SelfLifting : "");

        AppConstant.showRoundImage(mContext, bean.Thumb, imgThumb, 4);

        if (bean.LogisticsTrackList != null) {
            // Status comes from position: the first entry gets 0, the last gets 2 and each one
            // between gets 1. For example, 4 entries give 0,1,1,2, 2 entries give 0,2, and a
            // single entry gets only 0 because the i == 0 branch is checked first.
            int size = bean.LogisticsTrackList.size();
            for (int i = 0; i < size; i++) {
                LogisticsBean.LogisticsTrackBean logisticsInfo = bean.LogisticsTrackList.get(i);
                if (i == 0) {
                    logisticsInfo.status = 0;
                } else if (i == (size - 1)) {
                    logisticsInfo.status = 2;
                } else {
                    logisticsInfo.status = 1;
                }
            }
            // The adapter receives the total track count before the items are added.
            mAdapter.setSize(size);
            mAdapter.addData(bean.LogisticsTrackList);
        }

        // Shows the no-info state when the track list is null or empty, since no rows were added.
        if (mAdapter.getPureItemCount() <= 0) {
            setEmptyViewStatus(R.mipmap.pic_no_shop, R.string.no_logistics_info);
        }
    }

}
