/*
 * Shows the logged-in seller's shop: a collapsing header filled from a shop-info request, and a
 * ViewPager with three ShopGoodsFragment tabs for on-sale, sold-out and off-shelf goods. A
 * batch-management bar acts on whichever tab is current, and each button is forwarded to the
 * matching child fragment. Sharing starts in ShareGoodsDialog, which sets mType and isMoments and
 * then calls shareGoodsInfo. That call either sends a WeChat mini-program card with a header
 * screenshot as its thumbnail, or hands the reply to setPopupData. setPopupData loads two images
 * into a poster popup, and their Glide listeners share the isLoad1/isLoad2 flags so that
 * shareMoments acts only once both images have finished.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.ModifyShopActivity;
import com.beltario.farmerselect.activity.SearchShopActivity;
import com.beltario.farmerselect.adapter.FragmentAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShareInfoBean;
import com.beltario.farmerselect.bean.ShopBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.BorderRoundTransformation;
import com.beltario.farmerselect.utils.FileUtils;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.view.DragFloatActionButton;
import com.beltario.farmerselect.view.dialog.ShareGoodsDialog;
import com.valravex.library.glide.GlideApp;
import com.valravex.library.jlog.JLog;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.Utils;
import com.valravex.library.wechat.WeChatShareUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * ButterKnife fills the annotated views in onCreateView and clears them in onDestroyView. Code
 * that can run outside that window, such as network callbacks and public methods called from
 * elsewhere, checks a bound view for null first.
 */
public class ShopOldFragment extends BaseFragment {

    @BindView(R.id.im_business_bg)
    ImageView imBusinessLogo;
    @BindView(R.id.business_rl)
    RelativeLayout businessRl;
    @BindView(R.id.cb_button_wx)
    CheckBox mRadioButton;
    @BindView(R.id.tv_operation_out)
    TextView tvOperationOut;
    @BindView(R.id.tv_operation_top)
    TextView tvOperationTop;
    @BindView(R.id.tv_operation_top1)
    TextView tvOperationTop1;
    @BindView(R.id.tv_operation_up)
    TextView tvOperationUp;
    @BindView(R.id.tv_operation_delete)
    TextView tvOperationDelete;
    @BindView(R.id.manage_tv)
    TextView tvManage;
    @BindView(R.id.rl_batch_operation)
    RelativeLayout rlOperation;
    @BindView(R.id.rl_shop_info)
    RelativeLayout rlShopInfo;

    /**
     * mFragments and mTitles are passed to this adapter while still empty. InitData and
     * settingNumber change these same list objects later and then notify the adapter or tab strip.
     */
    private FragmentAdapter mAdapter = null;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<String> mTitles = new ArrayList<>();
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_dec_tv)
    TextView shopDecTv;
    @BindView(R.id.v_bottom)
    View vBottom;

    Unbinder unbinder;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.share_shop_iv)
    ImageView shareShopIv;
    @BindView(R.id.share_shop_tv)
    TextView shareShopTv;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;

    private ShareGoodsDialog mShareDialog;
    private WeChatShareUtil mWeChatShare;
    private ShareInfoBean mShareInfo;
    @BindView(R.id.promot_shop_btn)
    DragFloatActionButton mShopBtn;

    /**
     * Tab index 0, 1 and 2 map to ShopFragment1, 2 and 3, created with status 1, 2 and 3. Every
     * tab-based switch in onViewClicked relies on this mapping.
     */
    private ShopGoodsFragment ShopFragment1;
    private ShopGoodsFragment ShopFragment2;
    private ShopGoodsFragment ShopFragment3;
    /**
     * Stays null until getShopInfo gets a successful reply. The modify-shop button refuses to open
     * while it is null.
     */
    private ShopBean mShopBean;

    /**
     * popupWindow布局容器
     */
    private LinearLayout popupContainerView;
    /**
     * 整个popup布局
     */
    private View popupView;
    /**
     * 弹出窗对象
     */
    private PopupWindow mPopupWindow;
    /**
     * popupWindow中分享View
     */
    private LinearLayout mPopupShareView;
    /**
     * Created with the fragment, so it posts to the main looper. It defers the drawing-cache
     * captures of the poster view.
     */
    private Handler mHandler = new Handler();
    /**
     * Marks whether the shop-image request has finished, by success or failure. isLoad2 does the
     * same for the QR-code image. Both are reset in setPopupData and again once shareMoments sees
     * both set.
     */
    private boolean isLoad1 = false;
    private boolean isLoad2 = false;
    /**
     * True only for dialog choice 2. In shareMoments it chooses between sending the poster image
     * to WeChat Moments and showing the poster popup for saving.
     */
    private boolean isMoments = false;
    /**
     * 0 for the mini-program card (dialog choice 1) and 2 for both poster choices. It is sent to
     * the server as the share type and picks the branch in shareGoodsInfo and in the Glide
     * listeners.
     */
    private int mType = 0;

    public static ShopOldFragment newInstance() {
        return new ShopOldFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On each switch to visible, a logged-in user gets fresh shop info. The first child also
        // receives the visible hint so the on-sale list reloads; the other two tabs are not
        // notified.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (NotLoggedUtils.isLogin(mContext)){
                getShopInfo();
                if (ShopFragment1 != null) {
                    ShopFragment1.setUserVisibleHint(true);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Mirrors setUserVisibleHint for fragments shown and hidden by a transaction instead of a
        // pager.
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (NotLoggedUtils.isLogin(mContext)){
                getShopInfo();
                if (ShopFragment1 != null) {
                    ShopFragment1.setUserVisibleHint(true);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_old_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        mWeChatShare = new WeChatShareUtil(mContext, "YOUR_WECHAT_APP_ID");
        mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles, false);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Any page switch leaves batch mode in the UI: the select-all box is unchecked and the
        // operation bar and its spacer are hidden.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                mRadioButton.setChecked(false);
                rlOperation.setVisibility(View.GONE);
                vBottom.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        // Fades in the compact title bar as the header collapses. verticalOffset is 0 when fully
        // expanded, which hides the bar, and reaches minus the total scroll range when fully
        // collapsed, which makes it opaque.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    titleLl.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    titleLl.setVisibility(View.VISIBLE);
                    titleLl.getBackground().setAlpha(255);
                } else {
                    titleLl.setVisibility(View.VISIBLE);
                    // With a total range of 300 and an offset of -150: 150 / 300 = 0.5, times 255
                    // = 127.5, cast to 127.
                    int alphaValue = (int) (((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) * 255);
                    titleLl.getBackground().setAlpha(alphaValue);
                }
                final int currentTab = mTabLayout.getCurrentTab();
            }
        });
        // InitData needs mAdapter, mTabLayout and mViewPager, which are set up above. The popup
        // must exist before any share reply reaches setPopupData or shareMoments.
        InitData();
        initPopupWindonw();
        if (NotLoggedUtils.isLogin(mContext)){
            getShopInfo();
        }
        mShopBtn.setOnListener(new DragFloatActionButton.OnListener() {
            @Override
            public void OnClick() {
                // The floating button reacts only when WeChat is missing, by showing a hint.
                if (!mWeChatShare.isWXAppInstalled()) {
                    showToast(R.string.hint_uninstalled_wechat);
                }
            }
        });
        // One dialog per created view. Its choice fixes mType and isMoments before shareGoodsInfo
        // reads them.
        mShareDialog = new ShareGoodsDialog(mContext);
        mShareDialog.builder();
        mShareDialog.setTitle("分享商品");
        mShareDialog.setOnClickListener(new ShareGoodsDialog.OnClickListener() {
            @Override
            public void onClick(int type) {
                mShareDialog.disMiss();
                // 1 sends the mini-program card. 2 builds the poster and posts it to Moments. 3
                // builds the same poster but shows it in the popup for saving. Any other value
                // only closes the dialog.
                switch (type) {
                    case 1:
                        isMoments = false;
                        mType = 0;
                        shareGoodsInfo();
                        break;
                    case 2:
                        isMoments = true;
                        mType = 2;
                        shareGoodsInfo();
                        break;
                    case 3:
                        isMoments = false;
                        mType = 2;
                        shareGoodsInfo();
                        break;
                }
            }
        });
        return view;
    }

    private void InitData() {
        // Adds the three titles in tab order: on sale, sold out, off shelf. settingNumber later
        // rebuilds them in the same order.
        for (int i = 1; i < 4; i++) {
            String title = null;
            switch (i) {
                case 1:
                    title = "出售中";
                    break;
                case 2:
                    title = "售罄";
                    break;
                case 3:
                    title = "已下架";
                    break;
            }
            mTitles.add(title);
        }
        ShopFragment1 = new ShopGoodsFragment(null, 1);
        ShopFragment2 = new ShopGoodsFragment(null, 2);
        ShopFragment3 = new ShopGoodsFragment(null, 3);
        mFragments.add(ShopFragment1);
        mFragments.add(ShopFragment2);
        mFragments.add(ShopFragment3);
        mAdapter.notifyDataSetChanged();
        mTabLayout.notifyDataSetChanged();
        // A limit of 3 keeps all three pages attached, so the ShopFragment fields stay backed by
        // live pages while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.size());
    }

    public void showShopBtn(boolean isShow){
        // Public and possibly called when no view exists, so each bound view is null-checked.
        if (shareShopIv != null){
            shareShopIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (shareShopTv != null){
            shareShopTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.ll_modify, R.id.ll_search_shop, R.id.manage_tv, R.id.tv_operation_out,
            R.id.tv_operation_top, R.id.tv_operation_top1, R.id.tv_operation_delete,
            R.id.tv_operation_up, R.id.cb_button_wx, R.id.share_shop_iv, R.id.share_shop_tv})
    public void onViewClicked(View view) {
        // Read once per click. Only values 0 to 2 reach a child; any other index makes the
        // tab-based cases do nothing.
        final int currentTab = mTabLayout.getCurrentTab();
        switch (view.getId()) {
            case R.id.ll_modify:
                if (mShopBean != null) {
                    Intent intent = new Intent(mContext, ModifyShopActivity.class);
                    // Passes the current shop fields to the edit screen. Request code 0 is not
                    // checked; onActivityResult reloads when the edit screen returns 200.
                    intent.putExtra("ShopID", mShopBean.ShopkeeperID);
                    intent.putExtra("HeadUrl", mShopBean.ShopImgUrl);
                    intent.putExtra("bgUrl", mShopBean.BackGroundImg);
                    intent.putExtra("ShopName", mShopBean.ShopName);
                    intent.putExtra("ShopDec", mShopBean.ShopIntroduction);
                    startActivityForResult(intent, 0);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
                break;
            case R.id.ll_search_shop:
                JumpActivity(SearchShopActivity.class);
                break;
            case R.id.cb_button_wx:
                // The checkbox has already toggled by the time the click arrives, so this is the
                // new state, which goes to the current tab's child.
                boolean isAllChecked = mRadioButton.isChecked();
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setAllChecked(isAllChecked);
                        break;
                    case 1:
                        ShopFragment2.setAllChecked(isAllChecked);
                        break;
                    case 2:
                        ShopFragment3.setAllChecked(isAllChecked);
                        break;
                }
                break;
            case R.id.manage_tv:
                // All five operation buttons are hidden first, then only the current tab's set is
                // shown: tab 0 gets pin-to-top and take-down, tab 1 gets take-down and delete, tab
                // 2 gets put-on-sale, delete and the second pin-to-top.
                tvOperationUp.setVisibility(View.GONE);
                tvOperationTop.setVisibility(View.GONE);
                tvOperationTop1.setVisibility(View.GONE);
                tvOperationOut.setVisibility(View.GONE);
                tvOperationDelete.setVisibility(View.GONE);
                // Toggles batch mode. isShown is true only while the bar and all its ancestors are
                // visible, so tapping while the bar is open closes it.
                final boolean isBatch = !rlOperation.isShown();
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setMultipleAdapter(isBatch);
                        tvOperationTop.setVisibility(View.VISIBLE);
                        tvOperationOut.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ShopFragment2.setMultipleAdapter(isBatch);
                        tvOperationOut.setVisibility(View.VISIBLE);
                        tvOperationDelete.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ShopFragment3.setMultipleAdapter(isBatch);
                        tvOperationUp.setVisibility(View.VISIBLE);
                        tvOperationDelete.setVisibility(View.VISIBLE);
                        tvOperationTop1.setVisibility(View.VISIBLE);
                        break;
                }
                rlOperation.setVisibility(isBatch ? View.VISIBLE : View.GONE);
                vBottom.setVisibility(isBatch ? View.VISIBLE : View.GONE);
                tvManage.setText(isBatch ? R.string.cancel : R.string.bt_manage);
                // Each toggle clears select-all, so a new batch session starts with nothing
                // selected.
                mRadioButton.setChecked(false);
                break;
            case R.id.tv_operation_delete:
                // Every batch operation first closes the bar and restores the manage label, then
                // asks the current tab's child to apply the action.
                setDefaultAdapter();
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setOperationDelete();
                        break;
                    case 1:
                        ShopFragment2.setOperationDelete();
                        break;
                    case 2:
                        ShopFragment3.setOperationDelete();
                        break;
                }
                break;
            case R.id.tv_operation_out:
                setDefaultAdapter();
                switch (currentTab) {
                    case 0:
                        // false takes goods down from sale; the put-on-sale case below passes true
                        // to the same method.
                        ShopFragment1.setOperationOutOrUp(false);
                        break;
                    case 1:
                        ShopFragment2.setOperationOutOrUp(false);
                        break;
                    case 2:
                        ShopFragment3.setOperationOutOrUp(false);
                        break;
                }
                break;
            case R.id.tv_operation_top:
            // Both pin-to-top buttons run the same action; only one of them is shown, depending on
            // the tab.
            case R.id.tv_operation_top1:
                setDefaultAdapter();
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setOperationTop();
                        break;
                    case 1:
                        ShopFragment2.setOperationTop();
                        break;
                    case 2:
                        ShopFragment3.setOperationTop();
                        break;
                }
                break;
            case R.id.tv_operation_up:
                setDefaultAdapter();
                switch (currentTab) {
                    case 0:
                        ShopFragment1.setOperationOutOrUp(true);
                        break;
                    case 1:
                        ShopFragment2.setOperationOutOrUp(true);
                        break;
                    case 2:
                        ShopFragment3.setOperationOutOrUp(true);
                        break;
                }
                break;
            case R.id.share_shop_iv:
            case R.id.share_shop_tv:
                // Avoids stacking a second show call while the share dialog is already open.
                if (mShareDialog != null && !mShareDialog.isShowing()) {
                    mShareDialog.show();
                }
                break;
        }
    }

    /**
     * 获取店铺分享信息
     */
    private void shareGoodsInfo() {
        // The loading dialog is shown only after the connectivity check. Each reply branch below
        // dismisses it itself, some earlier than others.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        // Share type mType is sent with a first argument of 0; the reply carries the mini-program
        // id, title, intro, share URL and the two poster image URLs.
        HttpUtils.doPost(this, "Commodity/Share", HttpHelper.getInstance().getGoodsShareInfo(0, mType), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Drops the reply if the fragment was detached or its view was unbound while the
                // request was pending.
                if (!isAdded() || rlShopInfo == null) {
                    return;
                }
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    dismissLoadingDialog();
                    mShareInfo = JSON.parseObject(result.Data, ShareInfoBean.class);
                    // The header is captured and center-cropped to a 400:320 ratio. Only the
                    // mini-program branch uses the pixels; the poster branch just needs a non-null
                    // result to go on.
                    Bitmap bitmap = getScreenShot(rlShopInfo);
                    if (bitmap != null) {
                        if (mType == 0) {
                            // Compressed toward 100 * 1024 = 102400 bytes before being passed as
                            // the card's thumbnail.
                            byte[] bytes = BitmapUtil.compressBitmap(bitmap, 100 * 1024, true);
                            if (bytes != null && mShareInfo != null) {
                                mWeChatShare.ShareMiniOnline(mShareInfo.SmallProID, mShareInfo.Title, mShareInfo.ShopIntroduction, "http://www.vendor.example", mShareInfo.ShareUrl, bytes);
                            } else {
                                showToast(R.string.hint_parameter_error);
                            }
                        } else {
                            if (mShareInfo != null) {
                                // The loading dialog was already dismissed above; shareMoments
                                // dismisses it again once both poster images finish.
                                setPopupData(mShareInfo);
                            }
                        }
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                } else {
                    // Code 6 gets a blocking dialog instead of a toast. It shows the server
                    // message, or a default asking the user to list goods before promoting the
                    // shop.
                    if (result.ResponseCode == 6) {
                        dismissLoadingDialog();
                        new IosDialog.Builder(mContext)
                                .setMessage(TextUtils.isEmpty(result.Message) ? "请上架商品后，再推广店铺" : result.Message)
                                .setMessageColor(getResources().getColor(R.color.text_dark_color))
                                .setMessageSize(18)
                                .setNegativeButtonColor(ContextCompat.getColor(mContext, R.color.default_primary_color))
                                .setNegativeButtonSize(17)
                                .setNegativeButton("我知道了", new IosDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IosDialog iosDialog, View view) {
                                        iosDialog.dismiss();
                                    }
                                })
                                .setDialogCanceledOnTouchOutside(false)
                                .build()
                                .show();
                    } else {
                        if (!TextUtils.isEmpty(result.Message)) {
                            showToast(result.Message);
                            dismissLoadingDialog();
                        } else {
                            showToast(R.string.interface_failure_hint);
                            dismissLoadingDialog();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures after detach are ignored, because showing a toast or dialog needs an
                // attached fragment.
                if (!isAdded()) {
                    return;
                }
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    public void setDefaultAdapter() {
        // Callable when no view exists, hence the null checks. It only changes this fragment's bar
        // and label; the children's list mode is left as it is.
        if (vBottom != null) {
            vBottom.setVisibility(View.GONE);
        }
        if (rlOperation != null) {
            rlOperation.setVisibility(View.GONE);
            tvManage.setText(R.string.bt_manage);
        }
    }

    public void settingNumber(int onSales, int outStock, int offShelf){
        // Rebuilds the titles in tab order, adding a count only when it is positive. For example,
        // (5, 0, 2) gives on sale (5), sold out, and off shelf (2).
        mTitles.clear();
        if (onSales > 0){
            mTitles.add("出售中(" + onSales + ")");
        } else {
            mTitles.add("出售中");
        }
        if (outStock > 0){
            mTitles.add("售罄(" + outStock + ")");
        } else {
            mTitles.add("售罄");
        }
        if (offShelf > 0){
            mTitles.add("已下架(" + offShelf + ")");
        } else {
            mTitles.add("已下架");
        }
        // Only the tab strip redraws; the ViewPager adapter is not notified of the new titles.
        mTabLayout.notifyDataSetChanged();
    }

    /**
     * 获取商家简介
     */
    public void getShopInfo() {
        // Unlike shareGoodsInfo, there is no loading dialog here, so the offline path only shows a
        // toast.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        HttpUtils.doWXGet("https://appapi.vendor.example/" + HttpHelper.SHOP_GET_INFO, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // shopDecTv stands in for the whole bound header: if it is null, the view was
                // unbound and nothing is written.
                if (!isAdded() || shopDecTv == null) {
                    return;
                }
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    mShopBean = JSON.parseObject(result.Data, ShopBean.class);
                    if (mShopBean != null) {
                        shopDecTv.setText(TextUtils.isEmpty(mShopBean.ShopIntroduction) ? "" : mShopBean.ShopIntroduction);
                        if (!TextUtils.isEmpty(mShopBean.ShopName)) {
                            // A shop name that Utils.isMobile accepts is shown through
                            // Utils.hidePhoneNumber instead of in full.
                            shopNameTv.setText(Utils.isMobile(mShopBean.ShopName) ? Utils.hidePhoneNumber(mShopBean.ShopName) : mShopBean.ShopName);
                        } else {
                            shopNameTv.setText(R.string.shop_name);
                        }
                        if (!TextUtils.isEmpty(mShopBean.BusinessShortName)) {
                            tvBusinessName.setText(mShopBean.BusinessShortName);
                        } else {
                            tvBusinessName.setText(R.string.shop);
                        }
                        // The background is drawn through showImageXY and the logo through
                        // showRoundShopImage with 8 as the last argument.
                        AppConstant.showImageXY(mContext, mShopBean.BackGroundImg, imBusinessLogo);
                        AppConstant.showRoundShopImage(mContext, mShopBean.ShopImgUrl, shopLogo, 8);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) {
                    return;
                }
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 初始化弹窗
     */
    private void initPopupWindonw() {
        // Inflated without a parent, because the PopupWindow supplies its own window. setPopupData
        // and the save button work on this same view tree later.
        popupView = getLayoutInflater().inflate(R.layout.view_share_shop_layout, null);
        popupContainerView = popupView.findViewById(R.id.popup_container_view);//包裹在popup弹窗布局的父布局
        mPopupShareView = popupView.findViewById(R.id.popup_share_view);//包裹分享内容的布局
        // Sized from the cached screen size: 3/4 of the width and 5/6 of the height, so 1080 x
        // 1920 gives 810 x 1600. The last argument makes the popup focusable.
        mPopupWindow = new PopupWindow(popupView, Utils.mScreenWidth * 3 / 4, Utils.mScreenHeight * 5 / 6, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable plus outside-touchable lets touches outside the popup close it,
        // which then triggers PopupDismissListener.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.AnimPopupWindow);
        mPopupWindow.setOnDismissListener(new PopupDismissListener());
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the host activity's window, so the fragment must be attached. A value of 1 also
        // clears the dim flag; any other value sets it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 显示分享窗口
     */
    private void showPopupWindow() {
        // Shows the popup centred over the activity's decor view and dims the window behind it to
        // half.
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupContainerView.setVisibility(View.VISIBLE);
        backgroundAlpha(0.5f);
    }

    private void setPopupData(ShareInfoBean shareInfo) {
        // A new holder binds the same popupView on every call, so each share re-wires the poster
        // views and the save button.
        ViewHolder viewHolder = new ViewHolder(popupView);
        // Both flags start false so shareMoments waits for this share's two images, not ones from
        // an earlier share.
        isLoad1 = false;
        isLoad2 = false;
        //图片适应屏幕
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) ((double) (Utils.mScreenWidth * 3 / 4) * 0.189));
        // The banner height is a fixed 0.189 of the popup width: 810 * 0.189 = 153.09, cast to 153
        // px.
        viewHolder.shareTitleIv.setLayoutParams(layoutParams);
        if (shareInfo != null) {
            GlideApp.with(mContext)
                    .load(shareInfo.ShopImgUrl)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_loding_error_z)
                    .error(R.mipmap.ic_loding_error_z)
                    .transforms(new BorderRoundTransformation(mContext, DisplayUtil.dip2px(mContext, 5), 0, 2, Color.parseColor("#F3F3F3"), 15))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Failure also counts as finished, so a broken image URL still lets
                            // the poster proceed with the error drawable in place.
                            isLoad1 = true;
                            if (mType == 2) {
                                shareMoments(true, isLoad2);
                            }
                            // Returning false lets Glide still place the resource or error
                            // drawable into the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            isLoad1 = true;
                            if (mType == 2) {
                                shareMoments(true, isLoad2);
                            }
                            return false;
                        }

                    })
                    .into(viewHolder.shopHeadIv);
            GlideApp.with(mContext)
                    .load(shareInfo.WxaCodeUrl)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_loding_error_z)
                    .error(R.mipmap.ic_loding_error_z)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            isLoad2 = true;
                            if (mType == 2) {
                                // Passes its own result as true and reads the other flag's current
                                // value. Whichever of the two requests finishes second triggers
                                // the share.
                                shareMoments(isLoad1, true);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            isLoad2 = true;
                            if (mType == 2) {
                                shareMoments(isLoad1, true);
                            }
                            return false;
                        }
                    })
                    .into(viewHolder.qrCodeIv);
            viewHolder.titleTv.setText(TextUtils.isEmpty(shareInfo.Title) ? "" : shareInfo.Title);
            viewHolder.introductionTv.setText(TextUtils.isEmpty(shareInfo.ShopIntroduction) ? "" : shareInfo.ShopIntroduction);
        }
    }

    /**
     * 图片加载完成后分享到朋友圈或显示分享窗口
     *
     * @param isHead   店铺图片是否加载完成
     * @param isQrCode 小程序二维码是否加载完成
     */
    private void shareMoments(boolean isHead, boolean isQrCode) {
        // Runs on every finished image, so the popup is shown with its container invisible even
        // before both images are in. This keeps the poster laid out for a capture without the user
        // seeing it.
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupContainerView.setVisibility(View.INVISIBLE);
        if (isHead && isQrCode) {
            dismissLoadingDialog();
            // Resetting here means a late duplicate callback cannot trigger a second share on its
            // own.
            isLoad1 = isLoad2 = false;
            if (isMoments) {
                popupContainerView.setVisibility(View.INVISIBLE);
                mPopupShareView.setDrawingCacheEnabled(true);
                mPopupShareView.buildDrawingCache();
                // The capture is deferred to a later main-thread message instead of being taken
                // during the same call that just showed the popup. The popup closes right after
                // the image is handed to WeChat.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap drawingCache = mPopupShareView.getDrawingCache();
                        mWeChatShare.shareImageToWX(drawingCache, true);
                        mPopupWindow.dismiss();
                        mPopupShareView.destroyDrawingCache();
                    }
                });
            } else {
                // The not-Moments path reveals the poster and dims the window so the user can save
                // it with the save button.
                popupContainerView.setVisibility(View.VISIBLE);
                backgroundAlpha(0.5f);
            }
        }
    }

    //获取指定View的截图并缩放
    private Bitmap getScreenShot(View view) {
        // Reads the view's drawing cache and returns the center-cropped scale from zoomBitmap;
        // that can be null, which the caller treats as an error.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return zoomBitmap(bitmap, 400, 320);
    }

    /**
     * 按新的宽高比居中裁剪并缩放图片
     *
     * @param bm 位图对象
     */
    public static Bitmap zoomBitmap(Bitmap bm, int w, int h) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float left = 0;
        float top = 0;
        Matrix matrix = new Matrix();
        if (width > height) {
            float scale = (float) h / height;
            left = (width - w * height / h) / 2;
            matrix.postScale(scale, scale);
        } else if (width < height) {
            float scale = (float) w / width;
            top = (height - h * width / w) / 2;
            matrix.postScale(scale, scale);
        } else {
            // A square input is only scaled to width w, so 400 x 320 yields 400 x 400 rather than
            // the target ratio.
            float scale = (float) w / width;
            matrix.postScale(scale, scale);
        }

        try {
            // createBitmap throws if the crop rectangle falls outside the source. The exception is
            // logged and null is returned.
            return Bitmap.createBitmap(bm, (int) left, (int) top, (int) (width - left * 2), (int) (height - top * 2), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按新的宽高缩放图片
     *
     * @param bitmap
     * @param w 要显示的宽
     * @param h 要显示的高
     * @return Bitmap 新的位图
     */
    public Bitmap imageScale(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);

        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, true);
        return newBitmap;
    }

    /**
     * 将View按当前尺寸绘制到RGB_565位图
     */
    public static Bitmap loadBitmapFromView(View view, boolean isShowDrawingCache) {
        if (null == view) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas((bitmap));
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the bound views, which is what the null checks in callbacks and
            // public methods detect.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the result code that makes the edited shop info reload.
        if (resultCode == 200) {
            getShopInfo();
        }
    }

    /**
     * 店铺分享弹窗
     */
    class ViewHolder {
        @BindView(R.id.share_title_iv)
        ImageView shareTitleIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.shop_head_iv)
        ImageView shopHeadIv;
        @BindView(R.id.qr_code_iv)
        ImageView qrCodeIv;
        @BindView(R.id.introduction_tv)
        TextView introductionTv;
        @BindView(R.id.save_photo_btn)
        ImageView savePhotoBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.save_photo_btn})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.save_photo_btn:
                    mPopupShareView.setDrawingCacheEnabled(true);
                    mPopupShareView.buildDrawingCache();
                    // The cache is built now and read 100 ms later, then saved, the popup closed,
                    // the cache freed and a success toast shown.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap drawingCache = mPopupShareView.getDrawingCache();
                            FileUtils.savePhoto(mContext, drawingCache);
                            mPopupWindow.dismiss();
                            mPopupShareView.destroyDrawingCache();
                            showToast("保存成功!");
                        }
                    }, 100);
                    break;
            }
        }
    }

    /**
     * 屏幕背景变暗取消事件
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
