/*
 * Shows shops in two pager tabs, each a ShopListFragment, and feeds them a region and a location.
 * onCreate builds the AMap location client, the tabs and the pager, then asks for location
 * permission. Once permission is granted and GPS is on, a single fix is taken and passed to the
 * distance tab; if GPS is off, a dialog offers the system GPS settings. A city chosen in
 * ChooseCityActivity comes back as province, city and district, which are stored, shown and passed
 * to both fragments. An EventBus event can retitle the page.
 */
package com.beltario.farmerselect.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.FragmentAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.fragment.ShopListFragment;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.utils.GpsUtil;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺列表页
 * <p>
 * 使用涉及高德地图
 */
public class ShopListActivity extends BaseActivity {

    /**
     * 动态权限请求码
     */
    private static final int REQUEST_PERMISSION = 1001;

    /**
     * gps定位开关 请求码
     */
    private static final int OPEN_GPS_REQUEST = 1002;

    /**
     * 跳转选择城市页面
     */
    private final int JUMP_TO_TARGET = 1003;

    /**
     * 城市控件
     */
    @BindView(R.id.tv_address)
    TextView mAddressTv;

    /**
     * tab
     */
    @BindView(R.id.tab_status)
    SlidingTabLayout mStatusTab;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Titles and fragments are parallel lists read by the adapter. They are filled after the
     * adapter is created, so the notify calls in onCreate are needed.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Stays 0 until a location fix succeeds. A 0,0 pair is treated as "no location yet" by the
     * page listener and the city result handler.
     */
    private double mLatitude;//纬度

    private double mLongitude;//经度

    private ShopListFragment mLocationFragment;

    private ShopListFragment mSynthesizeFragment;

    private AMapLocationClient locationClient;

    //弹窗
    private Dialog mPermissionsDialog;

    /**
     * Last region chosen in the city picker, sent back to it on the next visit.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;

    private FragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.bind(this);
        backActivity();
        setRightImage(R.mipmap.ic_shop_list_search);
        // Registered before the extras check, so the early finish path still pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitleName(R.string.title_shop_list);

        // An intent with no extras ends the page; the extras themselves are never read here.
        if (getIntent().getExtras() == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        // The privacy consent flags are set before the location client is constructed. Any
        // exception in this block is swallowed.
        try {
            //高德隐私合规设置
            ServiceSettings.updatePrivacyShow(mContext, true, true);
            ServiceSettings.updatePrivacyAgree(mContext, true);

            locationClient = new AMapLocationClient(this);
            locationClient.setLocationOption(AppConstant.getDefaultOption());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // Only error code 0 is handled. A failed fix is ignored and the client keeps
                    // running until it gets a good one or the page is destroyed.
                    if (amapLocation.getErrorCode() == 0) {
                        mLatitude = amapLocation.getLatitude();
                        mLongitude = amapLocation.getLongitude();

                        // Stopped after the first good fix, so the list gets a single location
                        // rather than a stream of updates.
                        locationClient.stopLocation();

                        String address = mAddressTv.getText().toString().trim();
                        // If no city has been chosen yet, or the text still holds the choose
                        // prompt, the all-cities label is shown. The distance tab then gets the
                        // coordinates with no region, and the combined tab is reset to no region
                        // and 0,0.
                        if (TextUtils.isEmpty(address) || address.contains("选择")) {
                            mAddressTv.setText(R.string.hint_choose_all_city);
                            mLocationFragment.setLocation("", mLatitude, mLongitude);
                            mSynthesizeFragment.setLocation("", 0, 0);
                        } else {
                            // A region the user already chose is kept and paired with the new
                            // coordinates, for the distance tab only.
                            mLocationFragment.setLocation(address, mLatitude, mLongitude);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);

        mStatusTab.setViewPager(mViewPager);

        //页面切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                String add = mAddressTv.getText().toString().trim();
                // Landing on tab 0 without a fix reruns the permission and location flow.
                if (position == 0 && mLatitude == 0 && mLongitude == 0) {
                    //开启定位
                    doPermissions();
                }
                // Keeps the tab strip in step when the user swipes the pager.
                mStatusTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The order here fixes the tab positions. Position 0 is the fragment made with 2, which
        // receives coordinates; position 1 is the one made with 1, which always gets 0,0.
        mTitles.add("距离优先");
        mTitles.add("综合排序");
        mLocationFragment = ShopListFragment.getInstance(2);
        mSynthesizeFragment = ShopListFragment.getInstance(1);
        mFragments.add(mLocationFragment);
        mFragments.add(mSynthesizeFragment);

        mStatusTab.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        // A limit equal to the fragment count (2) keeps both pages alive, so a location already
        // set survives tab switches.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        // The dialog must exist before doPermissions runs, because the grant callback may show it.
        initPermissionsDialog();
        doPermissions();
    }

    /**
     * Delivered on the main thread, so the title can be changed directly. An empty payload leaves
     * the title as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case SHOW_SHOP_LIST_TITLE:
                String data = event.getData();
                if (!TextUtils.isEmpty(data)) {
                    setTitleName(getString(R.string.title_shop_list_format, data));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers the case where building the client threw in onCreate.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @OnClick({R.id.default_right_image, R.id.tv_address})
    public void onViewClicked(View view) {
        // The right header image opens shop search. The address view opens the city picker,
        // prefilled with the current region.
        switch (view.getId()) {
            case R.id.default_right_image:
                JumpActivity(SearchShopRecordActivity.class);
                break;
            case R.id.tv_address:
                //选择城市
                Intent intent = new Intent(mContext, ChooseCityActivity.class);
                // Only non-empty parts are sent, so the first visit passes no region extras.
                if (!TextUtils.isEmpty(mProvince)) {
                    intent.putExtra("province", mProvince);
                }
                if (!TextUtils.isEmpty(mCity)) {
                    intent.putExtra("city", mCity);
                }
                if (!TextUtils.isEmpty(mDistrict)) {
                    intent.putExtra("district", mDistrict);
                }
                startActivityForResult(intent, JUMP_TO_TARGET);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for coarse and fine location. On success it starts the client only if GPS is on, and
     * otherwise shows the GPS dialog. On failure it only shows a toast.
     */
    public void doPermissions() {
        doPermissions(REQUEST_PERMISSION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new LPermissionListener() {
                    @Override
                    public void onSucceed(int requestCode) {
                        if (requestCode == REQUEST_PERMISSION) {
                            //判断GPS是否打开
                            if (GpsUtil.isOPen(mContext)) {
                                locationClient.startLocation();
                            } else {
                                if (mPermissionsDialog != null) {
                                    mPermissionsDialog.show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        showToast(R.string.apply_permissions_fail);
                    }
                });
    }

    /**
     * 初始化权限弹窗
     */
    private void initPermissionsDialog() {
        // Cancel moves to tab 1, which needs no coordinates. Confirm opens the system location
        // settings and waits for the return.
        mPermissionsDialog = new Dialog(this, R.style.custom_dialog);
        View permissionView = LayoutInflater.from(this).inflate(R.layout.dialog_permissions_layout, null);
        TextView cancel = permissionView.findViewById(R.id.tv_cancel);
        TextView confirm = permissionView.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStatusTab.setCurrentTab(1);
                mPermissionsDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPermissionsDialog.dismiss();

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, OPEN_GPS_REQUEST);
            }
        });

        // Taps outside do not close the dialog, so the user must press one of its two buttons.
        mPermissionsDialog.setCanceledOnTouchOutside(false);
        mPermissionsDialog.setContentView(permissionView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from the settings screen reruns the whole permission and GPS check,
            // whatever the result code.
            case OPEN_GPS_REQUEST:
                //重新请求定位
                doPermissions();
                break;
            case JUMP_TO_TARGET:
                // Only result code 200 from the city picker is handled. Any other code, such as a
                // plain back press, leaves the state unchanged.
                if (resultCode == 200) {
                    if (data != null) {
                        String province = data.getStringExtra("province");
                        String city = data.getStringExtra("city");
                        String district = data.getStringExtra("district");

                        mProvince = province;
                        mCity = city;
                        mDistrict = district;

                        // If the joined address is empty, the label falls back to all cities, but
                        // the empty string is still passed to both fragments.
                        String address = Utils.splitAddress(province, city, district);
                        if (!TextUtils.isEmpty(address)) {
                            mAddressTv.setText(address);
                        } else {
                            mAddressTv.setText(getString(R.string.hint_choose_all_city));
                        }

                        if (mLocationFragment != null) {
                            // The distance tab is only switched to and updated once a fix exists.
                            // Before that, the location callback later reads this address back
                            // from the text view.
                            if (mLatitude != 0 && mLongitude != 0) {
                                mStatusTab.setCurrentTab(0);
                                mLocationFragment.setLocation(address, mLatitude, mLongitude);
                            }
                        }

                        if (mSynthesizeFragment != null) {
                            // The combined tab always gets the region with 0,0 coordinates.
                            mSynthesizeFragment.setLocation(address, 0, 0);
                        }
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                }
                break;
            default:
                break;
        }
    }
}
