/*
 * Builds the signed-in user's profile screen. It fetches account data, order counts and a
 * certificate title from the backend and fills the bound views with them. It shows capped count
 * badges on four order tabs, routes each tapped entry to another screen, and turns the certificate
 * layout into a bitmap to save to the device or share to WeChat. onCreateView must run first,
 * because it binds the views and creates the badges that the network callbacks write into.
 * getUserInfo stores the parsed account in mUserBean, and several click cases read it. Requests
 * that need a login run only when NotLoggedUtils reports one.
 */
package com.beltario.farmerselect.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.order.AfterSaleActivity;
import com.beltario.farmerselect.activity.order.AllOrderActivity;
import com.beltario.farmerselect.activity.user.MessageListActivity;
import com.beltario.farmerselect.activity.user.SettingActivity;
import com.beltario.farmerselect.activity.user.business.BusinessListActivity;
import com.beltario.farmerselect.activity.user.exchangecard.MyExchangeActivity;
import com.beltario.farmerselect.activity.user.helpfarmers.BindingHelpCardActivity;
import com.beltario.farmerselect.activity.user.helpfarmers.HelpRankingActivity;
import com.beltario.farmerselect.activity.user.helpfarmers.MyBusinessActivity;
import com.beltario.farmerselect.activity.user.helpfarmers.MyFarmerDetailsActivity;
import com.beltario.farmerselect.activity.user.helpfarmers.MyHelpFarmerDetailsActivity;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.UserBean;
import com.beltario.farmerselect.bean.UserOrderCountBean;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.dialog.ShareCertificateDialog;
import com.valravex.library.glide.GlideApp;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.wechat.WeChatShareUtil;
import com.valravex.library.widgit.NiceImageView;
import com.lxj.xpopup.XPopup;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * @Description: 个人中心页面
 */
public class MineFragment extends BaseFragment {

    /**
     * These views are injected by ButterKnife.bind in onCreateView, so they are usable only after
     * that call.
     */
    @BindView(R.id.mine_already_binding_layout)
    LinearLayout alreadyBindLayout;
    @BindView(R.id.mine_already_binding_all_layout)
    RelativeLayout alreadyBindAllLayout;
    @BindView(R.id.mine_help_number)
    TextView mineHelpNumber;
    @BindView(R.id.mine_add_up_number)
    TextView mineAddUpNumber;
    @BindView(R.id.mine_balance_number)
    TextView mineBalanceNumber;
    @BindView(R.id.iv_setting_list)
    ImageView ivSettingList;
    @BindView(R.id.iv_message_list)
    ImageView ivMessageList;
    @BindView(R.id.mine_add_business_layout)
    LinearLayout mineAddBusinessLayout;
    @BindView(R.id.mine_nick_name)
    TextView mineNickName;
    @BindView(R.id.mine_card)
    TextView mineCard;
    @BindView(R.id.mine_card_change)
    ImageView mineCardChange;
    @BindView(R.id.mine_company)
    LinearLayout mineCompany;
    @BindView(R.id.mine_user_head)
    NiceImageView mineUserHead;
    @BindView(R.id.mine_ranking_inside)
    TextView mineRankingInside;
    @BindView(R.id.mine_ranking_platform)
    TextView mineRankingPlatform;
    @BindView(R.id.mine_normal_help_number)
    TextView normalHelpNumber;
    @BindView(R.id.mine_normal_help_money)
    TextView normalHelpMoney;
    @BindView(R.id.mine_ranking_inside_layout)
    LinearLayout mineRankingInsideLayout;
    @BindView(R.id.mine_help_normal_layout)
    LinearLayout mineHelpNormalLayout;
    @BindView(R.id.mine_help_normal_all_details)
    LinearLayout mineHelpNormalAllDetails;
    @BindView(R.id.mine_certificate_layout)
    LinearLayout mineCertificateLayout;
    @BindView(R.id.mine_honor_company)
    TextView mineHonorCompany;
    @BindView(R.id.mine_honor_name)
    TextView mineHonorName;
    @BindView(R.id.mine_honor_save)
    ImageView mineHonorSave;
    @BindView(R.id.mine_honor_share)
    ImageView mineHonorShare;
    @BindView(R.id.mine_honor_outward_layout)
    LinearLayout mineHonorOutWardLayout;
    @BindView(R.id.mine_my_business_layout)
    LinearLayout mineBusinessLayout;
    @BindView(R.id.mine_exchange_layout)
    LinearLayout mineExchangeLayout;
    @BindView(R.id.mine_introduce)
    TextView mineIntroduce;

    @BindView(R.id.iv_user_centre_tab_1)
    ImageView mTabView1;
    @BindView(R.id.iv_user_centre_tab_2)
    ImageView mTabView2;
    @BindView(R.id.iv_user_centre_tab_3)
    ImageView mTabView3;
    @BindView(R.id.iv_user_centre_tab_4)
    ImageView mTabView4;
    @BindView(R.id.mine_all_order)
    LinearLayout mineAllOrder;
    /**
     * Badges over the four order-tab icons, created in onCreateView; setOrderCount writes into
     * them.
     */
    private Badge mTabBadge1;
    private Badge mTabBadge2;
    private Badge mTabBadge3;
    private Badge mTabBadge4;
    /**
     * Badge attached over the message-list icon when the view is created.
     */
    private Badge ivReadMsg;
    /**
     * Most recent account parsed by getUserInfo; it stays null until a successful response. Click
     * cases that need the card code, SaleDisabledFlag or PhysicalCardType check it for null first
     * and ignore the tap when it is null.
     */
    private UserBean mUserBean;
    private WeChatShareUtil mWeChatShare;
    /**
     * Passed to SettingActivity as the "identityId" extra; nothing in this class reassigns it, so
     * it is always 4.
     */
    private int mIndex = 4;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; used to delay
     * the certificate capture.
     */
    private Handler mHandler = new Handler();

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Refreshes the account each time the fragment becomes visible to a logged-in user, on top of
     * the refreshes in initData and onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && NotLoggedUtils.isLogin(mContext)) {
            getUserInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to come before setBadgeView, which attaches each badge to an
        // already-injected view.
        ButterKnife.bind(this, view);
        mTabBadge1 = setBadgeView(mTabView1);
        mTabBadge2 = setBadgeView(mTabView2);
        mTabBadge3 = setBadgeView(mTabView3);
        mTabBadge4 = setBadgeView(mTabView4);
        ivReadMsg = setBadgeView(ivMessageList);
        // The share helper is created once per view and reused by every shareMoments call.
        mWeChatShare = new WeChatShareUtil(mContext, "YOUR_WECHAT_APP_ID");
        initData();
        return view;
    }

    /**
     * The user-info request needs a login, but the certificate-title request runs whether or not
     * the user is logged in.
     */
    private void initData() {
        if (NotLoggedUtils.isLogin(mContext))
            getUserInfo();
        getSystemConfig();
    }

    private void getOrderCount() {
        // When offline, only a toast is shown and the badges keep whatever values they had.
        boolean netAvailable = NetworkUtils.isNetAvailable(mContext);
        if (!netAvailable) {
            showToast(R.string.network_not_connected);
            return;
        }
        HttpUtils.doWXNewGet(mContext, "https://backend.example/" + "UserCenter/GetOrderStatusCount", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                // The envelope is parsed first; its Data field is itself a JSON string, parsed a
                // second time into the counts bean.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    UserOrderCountBean bean = JSON.parseObject(fqxdResponse.Data, UserOrderCountBean.class);
                    if (bean != null) {
                        setOrderCount(bean);
                    }
                } else {
                    showToast(fqxdResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure hides any loading dialog and shows the generic failure
                // toast; the badges are left unchanged.
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });

    }

    /**
     * Each tab caps its badge at two digits: a count of 42 is shown as the number 42, while 120
     * fails the <= 99 test and shows the text "99+".
     */
    private void setOrderCount(UserOrderCountBean bean) {
        if (bean.getNoPayCount() <= 99)
            mTabBadge1.setBadgeNumber(bean.getNoPayCount());
        else
            mTabBadge1.setBadgeText("99+");
        if (bean.getDeliveryCount() <= 99)
            mTabBadge2.setBadgeNumber(bean.getDeliveryCount());
        else
            mTabBadge2.setBadgeText("99+");
        if (bean.getReceiveCount() <= 99)
            mTabBadge3.setBadgeNumber(bean.getReceiveCount());
        else
            mTabBadge3.setBadgeText("99+");
        if (bean.getRefundCount() <= 99)
            mTabBadge4.setBadgeNumber(bean.getRefundCount());
        else
            mTabBadge4.setBadgeText("99+");
    }

    /**
     * Builds a QBadgeView on the given view, pinned to its top-end corner with zero offset and no
     * shadow; the true flags make the text size, padding and offset density-independent units
     * rather than pixels.
     */
    private Badge setBadgeView(View ivReadMsg) {

        return new QBadgeView(mContext).bindTarget(ivReadMsg)
                .setBadgeTextSize(10, true)
                .setShowShadow(false)
                .setBadgePadding(3, true)
                .setBadgeBackgroundColor(Color.parseColor("#FF3B30"))
                .setBadgeTextColor(Color.parseColor("#ffffff"))
                .setGravityOffset(0, 0, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    /**
     * A single handler for every listed id, dispatched on the clicked view's id.
     */
    @OnClick({R.id.iv_message_list, R.id.iv_setting_list,
            R.id.ll_user_centre_tab_1,
            R.id.ll_user_centre_tab_2,
            R.id.ll_user_centre_tab_3,
            R.id.ll_user_centre_tab_4,
            R.id.mine_card_change,
            R.id.mine_honor_save,
            R.id.mine_honor_share,
            R.id.mine_ranking_inside_layout,
            R.id.mine_ranking_platform_layout,
            R.id.mine_help_normal_all_details,
            R.id.mine_help_already_all_details,
            R.id.mine_help_binding_card,
            R.id.mine_my_business_layout,
            R.id.mine_company,
            R.id.mine_add_business_layout,
            R.id.mine_exchange_layout,
            R.id.mine_balance_layout,
            R.id.mine_all_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The all-orders entry passes 0 as CurrentIndex and the first three tabs pass 1 to 3;
            // the fourth tab opens AfterSaleActivity instead.
            case R.id.mine_all_order:
                jumpOrderActivity(0);
                break;
            case R.id.iv_message_list:
                JumpActivity(MessageListActivity.class);
                break;
            case R.id.iv_setting_list:
                Intent settingIntent = new Intent(mContext, SettingActivity.class);
                settingIntent.putExtra("identityId", mIndex);
                startActivity(settingIntent);
                break;
            case R.id.ll_user_centre_tab_1:
                jumpOrderActivity(1);
                break;
            case R.id.ll_user_centre_tab_2:
                jumpOrderActivity(2);
                break;
            case R.id.ll_user_centre_tab_3:
                jumpOrderActivity(3);
                break;
            case R.id.ll_user_centre_tab_4:
                JumpActivity(AfterSaleActivity.class);
                break;
            case R.id.mine_card_change:
                // Changing the card needs the loaded account, because it sends bindingIndex 2 with
                // the current FarmerCardCode; a first binding below sends bindingIndex 1 and no
                // card.
                if (mUserBean == null)
                    break;
                Intent cardIntent = new Intent(mContext, BindingHelpCardActivity.class);
                cardIntent.putExtra("bindingIndex", 2);
                cardIntent.putExtra("card", mUserBean.FarmerCardCode);
                startActivity(cardIntent);
                break;
            case R.id.mine_help_binding_card:
                Intent intent = new Intent(mContext, BindingHelpCardActivity.class);
                intent.putExtra("bindingIndex", 1);
                startActivity(intent);
                break;
            case R.id.mine_ranking_inside_layout:
                // The inside ranking opens with rankingIndex 1, and the platform ranking below
                // uses 0.
                Intent insideIntent = new Intent(mContext, HelpRankingActivity.class);
                insideIntent.putExtra("rankingIndex", 1);
                startActivity(insideIntent);
                break;
            case R.id.mine_ranking_platform_layout:
                // The platform ranking opens only when the account is loaded and PhysicalCardType
                // is not 2; otherwise the tap does nothing.
                if (mUserBean != null && mUserBean.PhysicalCardType != 2) {
                    Intent platformIntent = new Intent(mContext, HelpRankingActivity.class);
                    platformIntent.putExtra("rankingIndex", 0);
                    startActivity(platformIntent);
                }
                break;
            case R.id.mine_help_normal_all_details:
            case R.id.mine_help_already_all_details:
                JumpActivity(MyHelpFarmerDetailsActivity.class);
                break;
            case R.id.mine_my_business_layout:
                JumpActivity(MyBusinessActivity.class);
                break;
            case R.id.mine_honor_save:
                //保存证书
                getPermissions();
                break;
            case R.id.mine_honor_share:
                // Choice 1 shares with isFriend false and choice 2 with isFriend true; any other
                // index leaves the dialog open and does nothing.
                ShareCertificateDialog shareCertificateDialog = new ShareCertificateDialog(mContext, 3);
                shareCertificateDialog.setOnClickListener(new ShareCertificateDialog.OnClickListener() {
                    @Override
                    public void onClick(int index) {
                        switch (index) {
                            case 1:
                                shareCertificateDialog.dismiss();
                                shareMoments(false);
                                break;

                            case 2:
                                //微信好友
                                shareCertificateDialog.dismiss();
                                shareMoments(true);
                                break;
                        }
                    }
                });
                // A new dialog is built on every tap; isDestroyOnDismiss(false) tells XPopup not
                // to destroy it when it is dismissed.
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(false)
                        .asCustom(shareCertificateDialog)
                        .show();
                break;
            case R.id.mine_company:
            case R.id.mine_add_business_layout://我的企业
                // The intent is created before the null check, but it is started only once the
                // account has loaded, carrying its SaleDisabledFlag.
                Intent newIntent = new Intent(mContext, BusinessListActivity.class);
                if (mUserBean == null)
                    break;
                newIntent.putExtra("SaleDisabledFlag", mUserBean.SaleDisabledFlag);
                startActivity(newIntent);
                break;
            case R.id.mine_exchange_layout://卡券兑换
                Intent exchangeIntent = new Intent(mContext, MyExchangeActivity.class);
                startActivity(exchangeIntent);
                break;
            case R.id.mine_balance_layout://余额明细
                JumpActivity(MyFarmerDetailsActivity.class);
                break;
        }
    }

    /**
     * 分享入口
     */
    private void shareMoments(final boolean isFriend) {
        // Asks for the storage permissions under request code 1. When they are granted,
        // mineHonorOutWardLayout is hidden and the certificate's drawing cache is built. The
        // capture itself runs 1000 ms later, which gives the layout time to redraw after the
        // visibility change.
        doPermissions(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new LPermissionListener() {
            @Override
            public void onSucceed(int requestCode) {
                if (requestCode == 1) {
                    mineHonorOutWardLayout.setVisibility(View.GONE);
                    mineCertificateLayout.setDrawingCacheEnabled(true);
                    mineCertificateLayout.setDrawingCacheEnabled(true);
                    mineCertificateLayout.buildDrawingCache();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap is shared before the cache is destroyed and the bitmap
                            // recycled, and the hidden layout is shown again only after the
                            // capture.
                            Bitmap shareBitmap = mineCertificateLayout.getDrawingCache();
                            mWeChatShare.shareImageToWX(shareBitmap, isFriend);
                            mineCertificateLayout.destroyDrawingCache();
                            shareBitmap.recycle();
                            mineHonorOutWardLayout.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailed(int requestCode) {
                if (requestCode == 1) {
                    showToast("权限申请拒绝");
                }
            }
        });
    }

    /**
     * Same permission flow as shareMoments, but it shows a loading dialog, waits 2000 ms, and
     * takes the bitmap from Utils.setBitmapView instead of the drawing cache before saving it with
     * Utils.savePicture.
     */
    public void getPermissions() {
        doPermissions(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new LPermissionListener() {
            @Override
            public void onSucceed(int requestCode) {
                if (requestCode == 1) {
                    showLoadingDialog();
                    mineHonorOutWardLayout.setVisibility(View.GONE);
                    mineCertificateLayout.setDrawingCacheEnabled(true);
                    mineCertificateLayout.buildDrawingCache();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap is recycled only after savePicture returns; the loading
                            // dialog is then dismissed and the hidden layout shown again.
                            Bitmap bitmap = Utils.setBitmapView(mineCertificateLayout);
                            Utils.savePicture(mContext, bitmap);
                            mineCertificateLayout.destroyDrawingCache();
                            bitmap.recycle();
                            showToast("图片已保存");
                            dismissLoadingDialog();
                            mineHonorOutWardLayout.setVisibility(View.VISIBLE);
                        }
                    }, 2000);
                }
            }

            @Override
            public void onFailed(int requestCode) {
                if (requestCode == 1) {
                    showToast("权限申请拒绝");
                }
            }
        });
    }

    /**
     * Opens the order list at the tab given by index, passed as the CurrentIndex extra.
     */
    private void jumpOrderActivity(int index) {
        Intent intent = new Intent(mContext, AllOrderActivity.class);
        intent.putExtra("CurrentIndex", index);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order counts are fetched only here, so the badges refresh each time the fragment resumes
        // with a logged-in user.
        if (NotLoggedUtils.isLogin(mContext)) {
            getUserInfo();
            getOrderCount();
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        boolean netAvailable = NetworkUtils.isNetAvailable(getActivity());
        if (!netAvailable) {
            showToast(R.string.network_not_connected);
            return;
        }
        // Unlike the other two requests, this one uses a relative path and a POST helper, with the
        // activity as context.
        HttpUtils.doPostNew(getActivity(), "EnterpriseManage/GetUserAccountForMy", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // Success is read through isSuccess() here, whereas getOrderCount reads the Status
                // field directly.
                if (fqxdResponse.isSuccess()) {
                    // The field is overwritten even when Data parses to null, which makes later
                    // click cases that check mUserBean ignore taps.
                    mUserBean = JSON.parseObject(fqxdResponse.Data, UserBean.class);
                    if (mUserBean != null) {
                        setUserData(mUserBean);
                    }
                } else {
                    // The server's message is shown when it is non-empty, and the generic failure
                    // string otherwise.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

    /**
     * The parameter shadows the field; getUserInfo passes the same object, so either one gives the
     * same values.
     */
    private void setUserData(UserBean mUserBean) {
        mineCard.setText(mUserBean.FarmerCardCode);
        mineNickName.setText(mUserBean.UserName);
        mineHonorName.setText(mUserBean.UserName);
        mineIntroduce.setText(mUserBean.PersonalProfile);
        // The company entry is shown only when SaleManFlag is 1 and SaleDisabledFlag is 0; any
        // other combination hides it.
        if (mUserBean.SaleManFlag == 1 && mUserBean.SaleDisabledFlag == 0) {
            mineCompany.setVisibility(View.VISIBLE);
        } else {
            mineCompany.setVisibility(View.GONE);
        }
        // Only when FarmerType and PhysicalCardType are both 2 does the certificate become
        // INVISIBLE, keeping its space, while the inside ranking becomes GONE; every other case
        // shows both.
        if (mUserBean.FarmerType == 2 && mUserBean.PhysicalCardType == 2) {
            mineCertificateLayout.setVisibility(View.INVISIBLE);
            mineRankingInsideLayout.setVisibility(View.GONE);
        } else {
            mineCertificateLayout.setVisibility(View.VISIBLE);
            mineRankingInsideLayout.setVisibility(View.VISIBLE);
        }
        //等于3才是商户
        if (mUserBean.UserType == 3) {
            mineBusinessLayout.setVisibility(View.VISIBLE);
        } else {
            mineBusinessLayout.setVisibility(View.GONE);
        }
        alreadyBindAllLayout.setVisibility(View.VISIBLE);
        // Each numeric field is turned into its string form by concatenation with an empty string,
        // e.g. a Balance of 12.5 becomes "12.5".
        mineAddUpNumber.setText(mUserBean.CumulativeOrderCount + "");
        mineHelpNumber.setText(mUserBean.ConsumeAmount + "");
        mineBalanceNumber.setText(mUserBean.Balance + "");
        mineRankingPlatform.setText(mUserBean.PlatformRanking + "");
        mineRankingInside.setText(mUserBean.EnterpriseRanking + "");

        // Loads the avatar, center-cropped, with a listener that decides who sets the image.
        GlideApp.with(mContext)
                .load(mUserBean.HeadPortrait)
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning true marks the failure as handled, so Glide does not apply its
                        // own error handling and the default head image set here stays.
                        mineUserHead.setImageResource(R.mipmap.ic_head_def);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide also deliver the drawable to the target.
                        mineUserHead.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(mineUserHead);
    }

    private void getSystemConfig() {
        // This check uses the library's NetworkUtil and a different "no network" string than the
        // other two requests.
        boolean netAvailable = NetworkUtil.isConnected(mContext);
        if (!netAvailable) {
            showToast(R.string.no_network_connection);
            return;
        }
        // Asks for the config value under key CertificateTitle and puts the Data string straight
        // into the certificate company text.
        HttpUtils.doWXGetNew("https://backend.example/" + "SysConfig/GetSysConfigByKey" + "?key=CertificateTitle", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    mineHonorCompany.setText(fqxdResponse.Data);
                }else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown, and the certificate title keeps its current
                // text.
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
