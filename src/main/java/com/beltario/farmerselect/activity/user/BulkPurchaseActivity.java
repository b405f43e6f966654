/*
 * Entry screen for bulk purchasing that lists categories for the user's region in vertical tabs.
 * onCreate sets up the pager and an AMap location client, then asks for location permission.
 * Permission granted with GPS on starts a location fix, whose province and city drive
 * getCategoryList. GPS off, or no location client, shows a dialog: one button loads categories
 * without a region, the other opens the location settings, and returning from them asks for
 * permission again. The region picker result and the search screen share mProvince and mCity.
 */
package com.beltario.farmerselect.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.SearchBulkPurchaseRecordActivity;
import com.beltario.farmerselect.activity.order.IntentOrderActivity;
import com.beltario.farmerselect.adapter.PurchaseMenuTabAdapter;
import com.beltario.farmerselect.adapter.WholesaleViewPagerAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.BulkPurchaseCategoryBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.fragment.BulkPurchaseFragment;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.GpsUtil;
import com.beltario.farmerselect.view.VerticalViewPager;
import com.beltario.farmerselect.view.verticaltablayout.VerticalTabLayout;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 大宗采购-首页
 *
 */

public class BulkPurchaseActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tl_sliding)
    VerticalTabLayout tlSliding;
    @BindView(R.id.viewpager)
    VerticalViewPager mViewPager;
    @BindView(R.id.ll_intention_list)
    LinearLayout mIntentionLl;

    /**
     * mFragments and mTitles are the same list instances handed to the pager adapter.
     * getCategoryList refills them in place and then notifies the adapter.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private WholesaleViewPagerAdapter mAdapter;
    private AMapLocationClient locationClient;
    private static final int REQUEST_PERMISSION = 1001; // 获取定位权限请求码
    private static final int OPEN_GPS_REQUEST = 1002; // 打开GPS设置请求码
    private final int JUMP_TO_TARGET = 1003; // 区域选择页面请求码

    /**
     * 省份
     */
    private String mProvince;
    /**
     * 城市
     */
    private String mCity;
    /**
     * Built once in initPermissionsDialog and shown again on each pass through doPermissions where
     * location cannot start.
     */
    private Dialog mDialog;
    /**
     * Read from the launching Intent. When true, leaving the screen reports RESULT_OK.
     */
    private boolean isAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_bulk_purchase);
        ButterKnife.bind(this);
        setTitleName(R.string.title_bulk_purchase);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mAdapter = new WholesaleViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        // Swiping is turned off, so pages change only through the vertical tab layout bound just
        // below.
        mViewPager.setSlidingEnable(false);
        mViewPager.setAdapter(mAdapter);
        tlSliding.setupWithViewPager(mViewPager);
        try {
            // The privacy settings are applied before the client is built. Any exception is
            // swallowed and leaves locationClient null, which doPermissions then handles like GPS
            // being off by showing the dialog.
            ServiceSettings.updatePrivacyShow(mContext, true, true);
            ServiceSettings.updatePrivacyAgree(mContext, true);
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationOption(AppConstant.getDefaultOption());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only an error code of 0 sets the region. A failed fix stops the location and
                    // loads the categories with whatever region is set, possibly none.
                    if (aMapLocation.getErrorCode() == 0) {
                        mProvince = aMapLocation.getProvince();
                        mCity = aMapLocation.getCity();
                        String address = mProvince + mCity;
                        mTvAddress.setText(TextUtils.isEmpty(address) ? "" : address);
                        getCategoryList();
                        // Stops after the first good fix, so one location loads the categories
                        // once and does not reload on later updates.
                        locationClient.stopLocation();
                    } else {
                        locationClient.stopLocation();
                        getCategoryList();
                    }
                }
            });
        } catch (Exception e) {
        }
        // The dialog must exist before doPermissions, because its success callback may show it
        // right away.
        initPermissionsDialog();
        doPermissions();
    }

    /**
     * 初始化用户授权弹框
     */
    private void initPermissionsDialog() {
        mDialog = new Dialog(this, R.style.custom_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_purchase_location_layout, null);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Cancel still loads the list, using whatever region is set, possibly none.
                // getCategoryList then shows the no-address hint.
                getCategoryList();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen is started for a result, so returning from it, whatever the
                // user did, lands in onActivityResult and runs doPermissions again.
                startActivityForResult(intent, OPEN_GPS_REQUEST);
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(dialogView);
    }

    /**
     * 用户授权
     */
    public void doPermissions() {
        doPermissions(REQUEST_PERMISSION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new LPermissionListener() {
            @Override
            public void onSucceed(int requestCode) {
                if (requestCode == REQUEST_PERMISSION) {
                    // Location starts only with both a client and GPS on; otherwise the user is
                    // offered the settings dialog.
                    if (locationClient != null && GpsUtil.isOPen(mContext)) {
                        locationClient.startLocation();
                    } else {
                        if (mDialog != null) mDialog.show();
                    }
                }
            }

            @Override
            public void onFailed(int requestCode) {
                // If permission is denied, categories are still loaded, without a region.
                showToast(R.string.apply_permissions_fail);
                getCategoryList();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case OPEN_GPS_REQUEST:
                // 进行授权
                doPermissions();
                break;
            case JUMP_TO_TARGET: // 区域选择返回
                // Only a result of 200 with data counts. The chosen province and city replace the
                // located region and the list is reloaded; the district extra is read but not
                // kept.
                if (resultCode == 200 && data != null) {
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    data.getStringExtra("district");
                    mProvince = province;
                    mCity = city;
                    String address = mProvince + mCity;
                    mTvAddress.setText(TextUtils.isEmpty(address) ? "" : address);
                    getCategoryList();
                }
                break;
        }
    }

    /** 获取品类选择列表 */
    private void getCategoryList() {
        // Without a network nothing is requested, so the existing tabs stay as they are.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The hint is shown only when both parts are empty, and the request still goes out with
        // the empty region.
        if (TextUtils.isEmpty(mProvince) && TextUtils.isEmpty(mCity)) {
            mTvAddress.setText(R.string.hint_address_null);
        }
        String params = HttpHelper.getInstance().bulkPurchaseCategoryParams(mProvince, mCity);
        HttpUtils.doPost(this, "ScalePurCom/GetKeyWordsList", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    // Previous pages are cleared before parsing, so each successful reload
                    // replaces the whole tab set.
                    mFragments.clear();
                    mTitles.clear();
                    BulkPurchaseCategoryBean categoryBean = JSON.parseObject(fqxdResponse.Data, BulkPurchaseCategoryBean.class);
                    // The intention bar is shown or hidden before the loop, so each fragment's
                    // flag reads the new visibility. isShown is true only when the view and all
                    // its ancestors are visible.
                    mIntentionLl.setVisibility(categoryBean.IsIntentionShopkeeper == 1 ? View.VISIBLE : View.GONE);
                    boolean isDefault = false;
                    if (categoryBean.keys != null) {
                        for (BulkPurchaseCategoryBean.CategoryKeyBean item : categoryBean.keys) {
                            // A key with Sort == -1 marks its fragment as the default one and
                            // tells the tab adapter that such a tab exists.
                            if (item.Sort == -1) {
                                isDefault = true;
                            }
                            mFragments.add(BulkPurchaseFragment.newInstance(mProvince, mCity, item.KeyWordsID, mIntentionLl.isShown(), item.Sort == -1));
                            // A key with a blank name gets the "默认" title, so every tab has a
                            // label.
                            mTitles.add(TextUtils.isEmpty(item.KeyWordsName) ? "默认" : item.KeyWordsName);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // A new tab adapter is set on every success, using the rebuilt titles and the
                    // default flag.
                    PurchaseMenuTabAdapter adapter = new PurchaseMenuTabAdapter(mTitles, isDefault);
                    tlSliding.setTabAdapter(adapter);
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Setting RESULT_OK only when isAdd is set lets a caller that passed isAdd tell that this
        // screen was used.
        if (isAdd) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.default_title_back, R.id.tv_search, R.id.ll_intention_list, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back: // 默认标题返回按钮
                onBackPressed();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(mContext, SearchBulkPurchaseRecordActivity.class);
                // The search screen gets the current region and whether the intention bar is
                // visible, so its results use the same filters as this screen.
                intent.putExtra("province", mProvince);
                intent.putExtra("city", mCity);
                intent.putExtra("isIntention", mIntentionLl.isShown());
                startActivity(intent);
                break;
            case R.id.ll_intention_list:
                JumpActivity(IntentOrderActivity.class);
                break;
        }
    }
}
