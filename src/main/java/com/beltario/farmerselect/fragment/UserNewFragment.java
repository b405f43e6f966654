/*
 * Shows the signed-in shopkeeper's account page. It fetches user info over HTTP, keeps the parsed
 * result in mUserBean, and uses it to fill the header, balance, earnings panel and count badges. A
 * fetch starts when the view is created, when the page becomes visible in a pager while logged in,
 * and on several EventBus messages. Each successful response replaces mUserBean and runs
 * setUserData again. The earnings radio group switches between today, current month and last month
 * figures taken from the same bean, and clicks open other screens only after mUserBean has loaded.
 */
package com.beltario.farmerselect.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.WebActivity;
import com.beltario.farmerselect.activity.order.AfterSaleActivity;
import com.beltario.farmerselect.activity.order.AllOrderActivity;
import com.beltario.farmerselect.activity.order.SalesOrderActivity;
import com.beltario.farmerselect.activity.user.CommissionDataActivity;
import com.beltario.farmerselect.activity.user.IncomeShopDetailActivity;
import com.beltario.farmerselect.activity.user.MessageListActivity;
import com.beltario.farmerselect.activity.user.MyHelpCardActivity;
import com.beltario.farmerselect.activity.user.SettingActivity;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.UserBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.valravex.library.glide.GlideApp;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.valravex.library.widgit.NiceImageView;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Uses mContext, mCache, TAG, showToast and JumpActivity, which are not declared in this class and
 * so are inherited from BaseFragment.
 */
public class UserNewFragment extends BaseFragment {

    @BindView(R.id.iv_message_list)
    ImageView ivMessageList;
    @BindView(R.id.user_vip_iv)
    ImageView userVipIv;
    @BindView(R.id.user_head_iv)
    NiceImageView userHeadIv;
    @BindView(R.id.into_manager_tv)
    TextView intoManagerTv;
    @BindView(R.id.shopkeeper_name)
    TextView shopkeeperName;
    @BindView(R.id.shopkeeper_phone)
    TextView shopkeeperPhone;
    @BindView(R.id.rb_today)
    RadioButton mRbToDay;
    @BindView(R.id.rb_current_month)
    RadioButton mRbCurrentMonth;
    @BindView(R.id.rb_last_month)
    RadioButton mRbLastMonth;
    @BindView(R.id.rg_earnings)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_earnings_commission)
    TextView mTvEarningsCommission;
    @BindView(R.id.tv_earnings_commission_text)
    TextView mTvEarningsCommissionText;
    @BindView(R.id.tv_earnings_number)
    TextView mTvEarningsNumber;
    @BindView(R.id.tv_earnings_number_text)
    TextView mTvEarningsNumberText;
    @BindView(R.id.tv_earnings_sales)
    TextView mTvEarningsSales;
    @BindView(R.id.tv_earnings_sales_text)
    TextView mTvEarningsSalesText;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    @BindView(R.id.ll_balance)
    LinearLayout mBalanceLl;
    @BindView(R.id.ll_earnings)
    LinearLayout mEarningsLl;
    @BindView(R.id.iv_user_centre_tab_1)
    ImageView mTabView1;
    @BindView(R.id.iv_user_centre_tab_2)
    ImageView mTabView2;
    @BindView(R.id.withdraw_cash_tv)
    TextView withdrawCashTv;
    /**
     * Created in initView: two badges sit on the order tab icons and one on the message icon.
     * setUserData writes counts into all three, so they must exist before any response is applied.
     */
    private Badge mTabBadge1, mTabBadge2, ivReadMsg;
    /**
     * Sent as IdentityID in the user-info request and passed to the settings, income detail and
     * commission screens. Nothing in this class changes it.
     */
    private int mIndex = 4;
    /**
     * Holds the last parsed user info. It stays null until the first successful response, and the
     * click handler and setEarningsData refuse to act while it is null.
     */
    private UserBean mUserBean;

    /**
     * Plain factory with no arguments; nothing is stored in a Bundle.
     */
    public static UserNewFragment newInstance() {
        return new UserNewFragment();
    }


    /**
     * 设置PagerFragment是否对用户可见的监听，该fragment在viewpager中使用可以监听页面事件
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes user info every time the page turns visible in its pager while logged in, so
        // figures changed on other pages show on return.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (NotLoggedUtils.isLogin(mContext)) {
                getUserInfo(mIndex);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView attaches badges and a listener
        // to bound views.
        View view = inflater.inflate(R.layout.fragment_user_new, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each created view holds exactly
        // one subscription.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    /**
     * Builds the badges and wires the earnings tabs; it runs once per created view.
     */
    private void initView() {
        mTabBadge1 = setBadgeView(mTabView1);
        mTabBadge2 = setBadgeView(mTabView2);
        ivReadMsg = new QBadgeView(mContext).bindTarget(ivMessageList)
            .setBadgeTextSize(10, true)
            .setShowShadow(false)
            .setBadgePadding(3, true)
            .setBadgeBackgroundColor(Color.parseColor("#F43530"))
            .setBadgeTextColor(Color.parseColor("#ffffff"))
            .setGravityOffset(6, 8, true)
            .setBadgeGravity(Gravity.END | Gravity.TOP);

        // Maps the checked button to index 0 (today), 1 (current month) or 2 (last month). The
        // same indexes are used by setEarningsData and by the "type" extra sent to the income
        // detail screen.
        mRadioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            switch (checkedId) {
                case R.id.rb_today:
                    setEarningsData(0);
                    break;
                case R.id.rb_current_month:
                    setEarningsData(1);
                    break;
                case R.id.rb_last_month:
                    setEarningsData(2);
                    break;
                default:
                    // ignore
            }
        });
    }

    /**
     * Fills the three earnings figures and their labels for a period: type 1 is current month,
     * type 2 is last month, and any other value falls to today. Example: type 2 reads
     * LastMonthCommission, LastMonthOrderCount and LastMonthBuySales, and marks the last-month tab
     * as pressed.
     */
    private void setEarningsData(int type) {
        // Radio taps can arrive before the first response, so with no data nothing is changed
        // except a log line.
        if (mUserBean == null) {
            JLog.e(TAG, "--- 无数据 ----");
            return;
        }
        // All three tabs are reset to normal weight first, so only the tab chosen in the switch
        // below ends up bold.
        mRbToDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mRbCurrentMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mRbLastMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        double mTvEarningsCommissionValue;
        int mTvEarningsNumberValue;
        double mTvEarningsSalesValue;
        switch (type) {
            case 1:
                mRbCurrentMonth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvEarningsCommissionValue = mUserBean.MonthCommission;
                mTvEarningsNumberValue = mUserBean.MonthOrderCount;
                mTvEarningsSalesValue = mUserBean.MonthBuySales;

                // Each period uses its own set of background drawables for the three tabs, so the
                // unselected tabs get edge shapes that match the pressed one.
                mRbToDay.setBackgroundResource(R.drawable.tab_user_center_left_normal_white);
                mRbCurrentMonth.setBackgroundResource(R.drawable.tab_user_center_pressed);
                mRbLastMonth.setBackgroundResource(R.drawable.tab_user_center_right_normal_white);

                mTvEarningsCommissionText.setText(R.string.order_month_commission);
                mTvEarningsNumberText.setText(R.string.order_month_num);
                mTvEarningsSalesText.setText(R.string.order_month_sale);
                break;
            case 2:
                mRbLastMonth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvEarningsCommissionValue = mUserBean.LastMonthCommission;
                mTvEarningsNumberValue = mUserBean.LastMonthOrderCount;
                mTvEarningsSalesValue = mUserBean.LastMonthBuySales;

                mRbToDay.setBackgroundResource(R.drawable.tab_user_center_left_normal);
                mRbCurrentMonth.setBackgroundResource(R.drawable.tab_user_center_center_normal_right);
                mRbLastMonth.setBackgroundResource(R.drawable.tab_user_center_pressed);

                mTvEarningsCommissionText.setText(R.string.order_last_month_commission);
                mTvEarningsNumberText.setText(R.string.order_last_month_num);
                mTvEarningsSalesText.setText(R.string.order_last_month_sale);
                break;
            // Covers type 0 and any unexpected value, so the panel always shows some period.
            default:
                mRbToDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvEarningsCommissionValue = mUserBean.TodayCommission;
                mTvEarningsNumberValue = mUserBean.TodayOrderCount;
                mTvEarningsSalesValue = mUserBean.TodayBuySales;

                mRbToDay.setBackgroundResource(R.drawable.tab_user_center_pressed);
                mRbCurrentMonth.setBackgroundResource(R.drawable.tab_user_center_center_normal_left);
                mRbLastMonth.setBackgroundResource(R.drawable.tab_user_center_right_normal);

                mTvEarningsCommissionText.setText(R.string.order_today_commission);
                mTvEarningsNumberText.setText(R.string.order_today_num);
                mTvEarningsSalesText.setText(R.string.order_today_sale);
                break;
        }

        // Commission and sales are doubles run through the R.string.price format; the order count
        // is shown as a plain integer.
        mTvEarningsCommission.setText(mContext.getString(R.string.price, mTvEarningsCommissionValue));
        mTvEarningsNumber.setText(String.valueOf(mTvEarningsNumberValue));
        mTvEarningsSales.setText(mContext.getString(R.string.price, mTvEarningsSalesValue));
    }

    private void initData() {
        // Stores mIndex as a string under "identityID" in the shared cache, e.g. 4 becomes "4",
        // before any request is made.
        mCache.put("identityID", String.valueOf(mIndex));
        if (NotLoggedUtils.isLogin(mContext)) {
            getUserInfo(mIndex);
        }
    }

    /**
     * Returns a badge bound to the given view, outlined and placed at its top end. Callers keep
     * the Badge to set numbers or text later.
     */
    private Badge setBadgeView(View view) {
        return new QBadgeView(mContext).bindTarget(view)
            .setBadgeTextSize(10, true)
            .setShowShadow(false)
            .setGravityOffset(6, 2, true)
            .setBadgePadding(3, true)
            .stroke(Color.parseColor("#FE5706"), 0.8f, true)// badge 边框线
            .setBadgeTextColor(Color.parseColor("#FE5706"))
            .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            .setBadgeGravity(Gravity.END | Gravity.TOP);
    }

    /**
     * Handles all nine clickable entries in one method, branching on the view id.
     */
    @OnClick({
        R.id.iv_setting_list,
        R.id.ll_earnings_detail,
        R.id.ll_balance,
        R.id.iv_message_list,
        R.id.ll_user_centre_tab_1,
        R.id.ll_user_centre_tab_2,
        R.id.ll_user_centre_tab_3,
        R.id.withdraw_cash_ll,
        R.id.into_manager_tv
    })
    public void onViewClicked(View view) {
        // Every entry is blocked until user info has loaded, including those that do not read the
        // bean, and a parameter-error toast is shown instead.
        if (mUserBean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_setting_list:
                intent = new Intent(mContext, SettingActivity.class);
                intent.putExtra("identityId", mIndex);
                startActivity(intent);
                break;
            case R.id.ll_balance:
                JumpActivity(MyHelpCardActivity.class);
                break;
            case R.id.ll_earnings_detail:
                if (mUserBean != null) {
                    intent = new Intent(mContext, IncomeShopDetailActivity.class);
                    intent.putExtra("isShopAssistant", false);
                    intent.putExtra("IdentityID", mIndex);
                    intent.putExtra("ShopkeeperID", mUserBean.ShopkeeperID);
                    // The period extra mirrors the checked earnings tab (0, 1 or 2). If no tab is
                    // checked, no "type" extra is added.
                    if (mRbToDay.isChecked()) {
                        intent.putExtra("type", 0);
                    } else if (mRbCurrentMonth.isChecked()) {
                        intent.putExtra("type", 1);
                    } else if (mRbLastMonth.isChecked()) {
                        intent.putExtra("type", 2);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.iv_message_list:
                JumpActivity(MessageListActivity.class);
                break;
            case R.id.ll_user_centre_tab_1:
                intent = new Intent(mContext, AllOrderActivity.class);
                intent.putExtra("CurrentIndex", 0);
                startActivity(intent);
                break;
            case R.id.ll_user_centre_tab_2:
                JumpActivity(AfterSaleActivity.class);
                break;
            case R.id.ll_user_centre_tab_3:
                JumpActivity(SalesOrderActivity.class);
                break;
            case R.id.withdraw_cash_ll:
                if (mUserBean != null) {
                    intent = new Intent(mContext, CommissionDataActivity.class);
                    intent.putExtra("IdentityID", mIndex);
                    startActivity(intent);
                }
                break;
            case R.id.into_manager_tv:
                // The management web page needs a non-empty UrlH5. Otherwise a toast is shown and
                // no screen opens.
                if (mUserBean == null || TextUtils.isEmpty(mUserBean.UrlH5)) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", "快管理");
                intent.putExtra("url", mUserBean.UrlH5);
                // The web screen receives the current HttpUtils.header as its token, together with
                // the shop name and image URL.
                intent.putExtra("token", HttpUtils.header);
                intent.putExtra("account", mUserBean.ShopName);
                intent.putExtra("isAPPbrowser", true);
                intent.putExtra("shopimg", mUserBean.ShopImgUrl);
                startActivity(intent);
                break;
            default:
                // ignore
        }
    }

    /**
     * Applies a fetched bean to every view on the page and resets the earnings panel to today. A
     * null argument only shows a toast.
     */
    private void setUserData(UserBean userBean) {
        if (userBean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        // The member icon shows only when IsMember equals 1; any other value hides it and frees
        // its space.
        userVipIv.setVisibility(userBean.IsMember == 1 ? View.VISIBLE : View.GONE);
        shopkeeperName.setText(TextUtils.isEmpty(userBean.ShopName) ? "" : userBean.ShopName);
        shopkeeperPhone.setText(TextUtils.isEmpty(userBean.ShopKeeperPhone) ? "" : userBean.ShopKeeperPhone);

        // The balance row is made visible, and the earnings block gets a top margin of 208 dp,
        // converted to pixels for the current screen density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBalanceLl.setVisibility(View.VISIBLE);
        params.setMargins(0, DisplayUtil.dip2px(mContext, 208), 0, 0);
        mBalanceTv.setText(getString(R.string.price, userBean.CardBalance));
        mEarningsLl.setLayoutParams(params);

        // On load failure the default head image is shown with no border, and returning true stops
        // Glide's own failure handling. On success the drawable is set with a 1-pixel border, and
        // returning false lets Glide also deliver it to the target.
        GlideApp.with(mContext)
            .load(userBean.ShopImgUrl)
            .centerCrop()
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    userHeadIv.setImageResource(R.mipmap.ic_head_def);
                    userHeadIv.setBorderWidth(0);
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    userHeadIv.setImageDrawable(resource);
                    userHeadIv.setBorderWidth(1);
                    return false;
                }
            })
            .into(userHeadIv);
        // The management entry shows only when the user has more than one identity name. INVISIBLE
        // keeps its space, and a null list leaves its visibility as it was.
        if (userBean.IdentityNameArr != null){
            intoManagerTv.setVisibility(userBean.IdentityNameArr.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        }
        // setChecked fires the group listener only when the checked state changes, which then
        // calls setEarningsData(0). The explicit call below covers the case where today was
        // already checked, so the panel always refreshes from the new bean.
        if (!mRbToDay.isChecked()) {
            mRbToDay.setChecked(true);
        }
        setEarningsData(0);

        withdrawCashTv.setText(mContext.getString(R.string.price, userBean.TotalCashFee));

        // Counts above 99 are shown as text, e.g. 150 shows "99+" while 99 shows 99. The same cap
        // applies to the refund and unread-message badges.
        if (mUserBean.OrderTag <= 99) {
            mTabBadge1.setBadgeNumber(mUserBean.OrderTag);
        } else {
            mTabBadge1.setBadgeText("99+");
        }

        if (mUserBean.RefundTag <= 99) {
            mTabBadge2.setBadgeNumber(mUserBean.RefundTag);
        } else {
            mTabBadge2.setBadgeText("99+");
        }

        if (mUserBean.UnReadNum <= 99) {
            ivReadMsg.setBadgeNumber(mUserBean.UnReadNum);
        } else {
            ivReadMsg.setBadgeText("99+");
        }

        // Tags Bugly crash reports with the shopkeeper's phone number.
        CrashReport.setUserId(mUserBean.ShopKeeperPhone);
    }

    /**
     * Delivered on the main thread, so the reload can touch views. All six listed message types
     * cause the same full refetch, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {
            case REFRESH_USER_BIND:
            case BIND_APP_SUCCESS:
            case REFRESH_USER_INFO:
            case REFRESH_USER_CARD_BALANCE:
            case WIRHDRAW_CASH_SUCCESS:
            case REFRESH_UN_READ_MSG:
                getUserInfo(mIndex);
                break;
            default:
                // ignore
        }
    }

    /**
     * Public so other code can force a refresh. When there is no network it shows a toast and
     * sends no request. Otherwise it queries the user-info endpoint with the given IdentityID.
     */
    public void getUserInfo(int identityID) {
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://api.shop.example/" + HttpHelper.GET_UESR_INFO + "?IdentityID=" + identityID;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response may arrive after the fragment has been detached, when its views and
                // context can no longer be used, so it is dropped.
                if (!isAdded()) {
                    return;
                }
                JLog.json(response);
                // The response is parsed twice: first into the outer FqxdResponse, then its Data
                // string into UserBean. On failure the server's Message is shown if it has one,
                // else a generic failure text.
                FqxdResponse baseBean = JSON.parseObject(response, FqxdResponse.class);
                if (baseBean.isSuccess()) {
                    // mUserBean is replaced even when parsing yields null. In that case no views
                    // are updated, but later clicks are refused again.
                    mUserBean = JSON.parseObject(baseBean.Data, UserBean.class);
                    if (mUserBean != null) {
                        setUserData(mUserBean);
                    }
                } else if (!TextUtils.isEmpty(baseBean.Message)) {
                    showToast(baseBean.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error only shows a toast; the previous mUserBean and the views stay
                // as they were.
                if (!isAdded()) {
                    return;
                }
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. Without it, the next created view would
        // register the same fragment a second time.
        EventBus.getDefault().unregister(this);
    }
}
