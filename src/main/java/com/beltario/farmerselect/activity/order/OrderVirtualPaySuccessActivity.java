/*
 * After a virtual-goods payment, lists the vouchers issued for the order, fetched together with
 * the device's location. onCreate reads the orderCode extra, sets up the RecyclerView and its
 * adapter, creates the location client with a listener, and then asks for the coarse and fine
 * location permissions. When they are granted and GPS is on, location starts; otherwise a dialog
 * sends the user to the system location settings, and returning from there starts location again.
 * The first successful fix stops updates and requests the vouchers, whose list is appended to the
 * adapter.
 */
package com.beltario.farmerselect.activity.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.voucher.VoucherActivity;
import com.beltario.farmerselect.adapter.VoucherPayListAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.VoucherPayListBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.GpsUtil;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderVirtualPaySuccessActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AMapLocationClient locationClient;

    private double mLatitude;
    private double mLongitude;
    private String mOrderCode;
    private VoucherPayListAdapter mAdapter;
    private Dialog mPermissionsDialog;
    /**
     * These request codes let the permission callback and onActivityResult tell their own requests
     * apart.
     */
    private static final int REQUEST_PERMISSION = 1001;
    private static final int OPEN_GPS_REQUEST = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#25C462"));
        setContentView(R.layout.activity_order_virtual_pay_success);
        ButterKnife.bind(this);

        mOrderCode = getIntent().getStringExtra("orderCode");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not pass nested scroll events up to an
        // enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mAdapter = new VoucherPayListAdapter(R.layout.item_voucher_pay_list);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerView.setAdapter(mAdapter);

        try {
            // The privacy settings are updated before the client is created. If anything in this
            // block throws, locationClient stays null, and the later start paths check for null
            // before using it.
            ServiceSettings.updatePrivacyShow(mContext, true, true);
            ServiceSettings.updatePrivacyAgree(mContext, true);
            locationClient = new AMapLocationClient(this);
            // 设置定位参数
            locationClient.setLocationOption(AppConstant.getDefaultOption());
            // 设置定位监听
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation loc) {
                    // Only a fix with error code 0 is used; any other result leaves updates
                    // running and sends no request.
                    if (loc.getErrorCode() == 0) {
                        mLatitude = loc.getLatitude();
                        mLongitude = loc.getLongitude();
                        // Stopping after the first good fix makes each started location produce at
                        // most one voucher request.
                        locationClient.stopLocation();
                        // The coordinates travel as String.valueOf of the doubles, so 31.2 becomes
                        // "31.2" in the query.
                        getPaySuccessVoucher(mOrderCode, String.valueOf(mLatitude), String.valueOf(mLongitude));
                    }
                }
            });
        } catch (Exception e) {
        }
        // The dialog is built before permissions are requested because onSucceed may show it right
        // away.
        initPermissionsDialog();
        doPermissions();
    }

    private void doPermissions() {
        // Delegates to the inherited overload with REQUEST_PERMISSION, which comes back as
        // requestCode in the listener.
        doPermissions(REQUEST_PERMISSION, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new LPermissionListener() {

            @Override
            public void onSucceed(int requestCode) {
                if (requestCode == REQUEST_PERMISSION) {
                    // Location starts only when the client exists and GPS is on; in every other
                    // case, including a null client, the settings dialog is shown instead.
                    if (locationClient != null && GpsUtil.isOPen(mContext)) {
                        locationClient.startLocation();
                    } else {
                        if (mPermissionsDialog != null) {
                            //开启定位
                            mPermissionsDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int requestCode) {
                // On refusal only a toast appears, so no location is taken and no vouchers are
                // loaded.
                showToast(R.string.apply_permissions_fail);
            }
        });
    }

    @OnClick({R.id.default_title_back, R.id.show_voucher_tv, R.id.show_order_tv, R.id.back_home_tv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Back only finishes. The voucher and order entries open their screens and then
            // finish, and home clears back to MainActivity and posts both events.
            case R.id.default_title_back:
                finish();
                break;
            case R.id.show_voucher_tv:
                JumpActivity(VoucherActivity.class);
                finish();
                break;
            case R.id.show_order_tv:
                JumpActivity(AllOrderActivity.class);
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
                finish();
                break;
            case R.id.back_home_tv:
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
                EventBus.getDefault().post(new MessageEvent(MessageType.BACK_SHOP));
                finish();
                break;
        }
    }

    /**
     * Built once and reused. Touching outside does not dismiss it, so the user has to pick cancel
     * or confirm.
     */
    private void initPermissionsDialog() {
        mPermissionsDialog = new Dialog(this, R.style.custom_dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_permissions_layout, null);
        TextView cancel = layout.findViewById(R.id.tv_cancel);
        TextView confirm = layout.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPermissionsDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPermissionsDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // startActivityForResult makes onActivityResult run when the user comes back from
                // the settings screen.
                startActivityForResult(intent, OPEN_GPS_REQUEST);
            }
        });
        mPermissionsDialog.setCanceledOnTouchOutside(false);
        mPermissionsDialog.setContentView(layout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case OPEN_GPS_REQUEST:
                if (locationClient != null) {
                    if (locationClient != null) {
                        //再次启动定位
                        locationClient.startLocation();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Returns early with a toast when offline; otherwise it sends a GET request whose query
     * carries the order code and coordinates, and it handles the reply in the callback.
     */
    public void getPaySuccessVoucher(String orderCode, String latitude, String longitude) {
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.doWXGet("https://appapi.shop.example/" + HttpHelper.ORDER_GET_PAY_VOUCHER + "?orderCode=" + orderCode + "&latitude=" + latitude + "&longitude=" + longitude, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int code) {
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String json, int code) {
                JLog.json(json);
                // A successful response carries its voucher list as a JSON string in DataList,
                // which is parsed into VoucherPayListBean items.
                FqxdResponse response = JSON.parseObject(json, FqxdResponse.class);
                if (response.isSuccess()) {
                    List<VoucherPayListBean> beans = JSON.parseArray(response.DataList, VoucherPayListBean.class);
                    if (beans != null) {
                        // addData appends, so each fix that triggers a request adds its results
                        // after any entries already shown.
                        mAdapter.addData(beans);
                        // The background is white only for exactly one entry with exactly one
                        // goods item; one entry with two goods, or two entries, get
                        // windowBackground.
                        if (beans.size() == 1) {
                            if (beans.get(0).ListGoods != null && beans.get(0).ListGoods.size() == 1) {
                                mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                            } else {
                                mRecyclerView.setBackgroundColor(getResources().getColor(R.color.windowBackground));
                            }
                        } else {
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.windowBackground));
                        }
                    }
                } else {
                    // The server's message is preferred; the generic failure text is used when
                    // that message is null or empty.
                    if (!TextUtils.isEmpty(response.Message)) {
                        showToast(response.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
        });
    }
}
