/*
 * Shows the signed-in shopkeeper's account page. A fetched profile fills the header, the earnings
 * panel, the agent entries and the count badges, and taps on the page open other screens.
 * getUserInfo is the only loader. It runs from initData when the view is created, from
 * setUserVisibleHint when the page becomes visible, and from EventBus refresh events. On success
 * it stores the parsed profile in mUserBean and passes it to setUserData. setEarningsData and
 * several click handlers read mUserBean, so they do nothing or show an error until a load has
 * succeeded. onCreateView binds views and registers on EventBus, and onDestroyView undoes both.
 * Network callbacks return early once the fragment is no longer added.
 */
package com.beltario.farmerselect.fragment;

import android.app.Dialog;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.beltario.farmerselect.activity.WebActivity;
import com.beltario.farmerselect.activity.agent.AgentMyShopActivity;
import com.beltario.farmerselect.activity.agent.AgentPeopleActivity;
import com.beltario.farmerselect.activity.agent.AgentShopActivity;
import com.beltario.farmerselect.activity.agent.AgentSubsidyActivity;
import com.beltario.farmerselect.activity.order.AfterSaleActivity;
import com.beltario.farmerselect.activity.order.AllOrderActivity;
import com.beltario.farmerselect.activity.order.SalesOrderActivity;
import com.beltario.farmerselect.activity.order.WholesaleOrderActivity;
import com.beltario.farmerselect.activity.user.BulkPurchaseActivity;
import com.beltario.farmerselect.activity.user.CommissionDataActivity;
import com.beltario.farmerselect.activity.user.IncomeShopDetailActivity;
import com.beltario.farmerselect.activity.user.IntegralShopActivity;
import com.beltario.farmerselect.activity.user.InviteRecordActivity;
import com.beltario.farmerselect.activity.user.InviteShopkeeperActivity;
import com.beltario.farmerselect.activity.user.MessageListActivity;
import com.beltario.farmerselect.activity.user.RedPacketExtractActivity;
import com.beltario.farmerselect.activity.user.RedPacketSubsidyCheckActivity;
import com.beltario.farmerselect.activity.user.RedPacketSubsidyCheckMyActivity;
import com.beltario.farmerselect.activity.user.SettingActivity;
import com.beltario.farmerselect.activity.voucher.VoucherActivity;
import com.beltario.farmerselect.adapter.AgentIndexAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.AgentItemBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SignTodayInfoBean;
import com.beltario.farmerselect.bean.UserBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.view.dialog.UserSignDialog;
import com.valravex.library.glide.GlideApp;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.widgit.NiceImageView;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * User Fragment
 */
public class UserFragment extends BaseFragment {

    @BindView(R.id.iv_user_centre_tab_1)
    ImageView mTabView1;
    @BindView(R.id.iv_user_centre_tab_2)
    ImageView mTabView2;
    @BindView(R.id.iv_user_centre_tab_3)
    ImageView mTabView3;
    @BindView(R.id.iv_user_centre_tab_4)
    ImageView mTabView4;
    @BindView(R.id.iv_message_list)
    ImageView ivMessageList;
    @BindView(R.id.user_head_iv)
    NiceImageView userHeadIv;
    @BindView(R.id.shopkeeper_name)
    TextView shopkeeperName;
    @BindView(R.id.shopkeeper_phone)
    TextView shopkeeperPhone;
    @BindView(R.id.into_manager_tv)
    TextView intoManagerTv;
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
    @BindView(R.id.withdraw_cash_tv)
    TextView withdrawCashTv;
    @BindView(R.id.ll_user_centre_tab_4)
    LinearLayout mLlPurchaser;
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.user_vip_iv)
    ImageView userVipIv;
    @BindView(R.id.wechat_move_ll)
    LinearLayout wechatMoveLl;
    @BindView(R.id.rv_agent)
    RecyclerView agentRecyclerView;
    @BindView(R.id.agent_one_ll)
    LinearLayout agentOneLl;
    @BindView(R.id.agent_one_amount_tv)
    TextView agentAmountTv;
    @BindView(R.id.agent_one_title_tv)
    TextView agentTitleTv;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * views are not held after the view is destroyed.
     */
    Unbinder unbinder;

    /**
     * Last profile parsed by getUserInfo. It is null until the first successful response and is
     * replaced whole on each later one; setEarningsData and the click handlers read it.
     */
    private UserBean mUserBean;
    /**
     * Count badges on the four tab icons. setBadgeView creates them in initView, and setUserData
     * sets them from the profile's tag counts.
     */
    private Badge mTabBadge1;
    private Badge mTabBadge2;
    private Badge mTabBadge3;
    private Badge mTabBadge4;
    /**
     * Unread-message badge over the message icon, styled with a red fill, unlike the outlined tab
     * badges.
     */
    private Badge ivReadMsg;
    /**
     * Backs the two-column agent grid, which is used only when the profile lists more than one
     * agent.
     */
    private AgentIndexAdapter mAdapter;

    /**
     * Identity ID sent with every profile request and passed to the settings, commission and
     * income-detail screens. It stays 4 in this class, and initData also writes it to the cache.
     */
    private int mIndex = 4;
    /**
     * Built once in initView. Its click listener dismisses it and submits the sign-in through
     * getSignClick.
     */
    private UserSignDialog mSignDialog;

    /**
     * Takes no arguments; everything shown is loaded at runtime from the profile request.
     */
    public static UserFragment newInstance() {
        return new UserFragment();
    }

    /**
     * Reloads the profile each time the page becomes visible to a logged-in user, so counts and
     * earnings are current when the user returns to this tab. A hidden page or a logged-out user
     * triggers no request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && NotLoggedUtils.isLogin(mContext)) {
            getUserInfo(mIndex);
        }
    }

    /**
     * Views must be bound before initView runs, because initView configures bound views. The
     * EventBus registration here is paired with the unregister in onDestroyView, so each created
     * view holds one registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    /**
     * Builds the sign dialog, the badges, the agent grid and the listeners once per view. None of
     * this reads mUserBean, so it is safe to run before any profile has arrived.
     */
    private void initView() {
        String tip = mCache.getAsString("wechat_move_tip");
        wechatMoveLl.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.GONE);

        // The network check comes before dismissing, so the dialog stays open when offline. The
        // hint text is forwarded and later shown as the success toast by getSignClick.
        mSignDialog = new UserSignDialog(mContext, new UserSignDialog.OnSignClickListener() {
            @Override
            public void onClick(Dialog dialog, String hint) {
                if (!NetworkUtil.isConnected(mContext)) {
                    showToast(R.string.no_network_connection);
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                getSignClick(hint);
            }
        }).builder();

        mTabBadge1 = setBadgeView(mTabView1);
        mTabBadge2 = setBadgeView(mTabView2);
        mTabBadge3 = setBadgeView(mTabView3);
        mTabBadge4 = setBadgeView(mTabView4);

        ivReadMsg = new QBadgeView(mContext)
                .bindTarget(ivMessageList)
                .setBadgeTextSize(10, true)
                .setShowShadow(false)
                .setBadgePadding(3, true)
                .setBadgeBackgroundColor(Color.parseColor("#F43530"))
                .setBadgeTextColor(Color.parseColor("#ffffff"))
                .setGravityOffset(6, 8, true)
                .setBadgeGravity(Gravity.TOP | Gravity.END);

        // Two columns. setUserData fills this grid only when there are two or more agents,
        // otherwise it is hidden.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        agentRecyclerView.setLayoutManager(manager);
        mAdapter = new AgentIndexAdapter();
        agentRecyclerView.setAdapter(mAdapter);

        // Looks the item up by position in the adapter data. Agent types 1 to 4 open the four
        // agent screens, and any other type is ignored; the single-agent row in onViewClicked uses
        // the same mapping.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AgentItemBean bean = mAdapter.getData().get(position);
                switch (bean.Type) {
                    case 1:
                        JumpActivity(AgentSubsidyActivity.class);
                        break;
                    case 2:
                        JumpActivity(AgentShopActivity.class);
                        break;
                    case 3:
                        JumpActivity(AgentMyShopActivity.class);
                        break;
                    case 4:
                        JumpActivity(AgentPeopleActivity.class);
                        break;
                }
            }
        });

        // Maps each radio button to the index setEarningsData expects: today is 0, this month is 1
        // and last month is 2.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                }
            }
        });

    }

    /**
     * Fills the three earnings figures and their labels for one period from the cached profile,
     * and restyles the three period tabs so the chosen one is bold with the pressed background.
     * Switching periods sends no request. With no profile yet it logs and leaves every view
     * unchanged. Any type other than 1 or 2, including 0, takes the today branch.
     */
    private void setEarningsData(int type) {
        if (mUserBean == null) {
            JLog.e(TAG, "--- 无数据 ----");
            return;
        }
        //重置字体加粗状态
        mRbToDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mRbCurrentMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mRbLastMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Start at zero, but every case of the switch overwrites all three values before they are
        // shown.
        double earningsCommission = 0.0, earningsSales = 0.0;
        int earningsNumber = 0;

        switch (type) {
            case 0: //今日
            default:
                mRbToDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                earningsCommission = mUserBean.TodayCommission;
                earningsNumber = mUserBean.TodayOrderCount;
                earningsSales = mUserBean.TodayBuySales;

                //重置按钮选择状态
                mRbToDay.setBackgroundResource(R.drawable.tab_user_center_pressed);
                // The unselected tabs use different drawables depending on which tab is pressed.
                // For example, the middle tab gets a left variant when today is pressed and a
                // right variant when last month is, so each case sets all three backgrounds.
                mRbCurrentMonth.setBackgroundResource(R.drawable.tab_user_center_center_normal_left);
                mRbLastMonth.setBackgroundResource(R.drawable.tab_user_center_right_normal);

                //重置字体
                mTvEarningsCommissionText.setText(R.string.order_today_commission);
                mTvEarningsNumberText.setText(R.string.order_today_num);
                mTvEarningsSalesText.setText(R.string.order_today_sale);
                break;
            case 1: //本月
                mRbCurrentMonth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                earningsCommission = mUserBean.MonthCommission;
                earningsNumber = mUserBean.MonthOrderCount;
                earningsSales = mUserBean.MonthBuySales;

                //重置按钮选择状态
                mRbToDay.setBackgroundResource(R.drawable.tab_user_center_left_normal_white);
                mRbCurrentMonth.setBackgroundResource(R.drawable.tab_user_center_pressed);
                mRbLastMonth.setBackgroundResource(R.drawable.tab_user_center_right_normal_white);

                //重置字体
                mTvEarningsCommissionText.setText(R.string.order_month_commission);
                mTvEarningsNumberText.setText(R.string.order_month_num);
                mTvEarningsSalesText.setText(R.string.order_month_sale);
                break;
            case 2: //上月
                mRbLastMonth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                earningsCommission = mUserBean.LastMonthCommission;
                earningsNumber = mUserBean.LastMonthOrderCount;
                earningsSales = mUserBean.LastMonthBuySales;

                //重置按钮选择状态
                mRbToDay.setBackgroundResource(R.drawable.tab_user_center_left_normal);
                mRbCurrentMonth.setBackgroundResource(R.drawable.tab_user_center_center_normal_right);
                mRbLastMonth.setBackgroundResource(R.drawable.tab_user_center_pressed);

                //重置字体
                mTvEarningsCommissionText.setText(R.string.order_last_month_commission);
                mTvEarningsNumberText.setText(R.string.order_last_month_num);
                mTvEarningsSalesText.setText(R.string.order_last_month_sale);
                break;
        }
        // Commission and sales are formatted as doubles through the price string resource. The
        // order count is shown as plain digits, so 12 displays as "12".
        mTvEarningsCommission.setText(mContext.getString(R.string.price, earningsCommission));
        mTvEarningsNumber.setText(String.valueOf(earningsNumber));
        mTvEarningsSales.setText(mContext.getString(R.string.price, earningsSales));
    }

    /**
     * Stores the identity in the cache as a string, so 4 becomes "4", before loading. The profile
     * is requested only when the user is logged in.
     */
    private void initData() {
        mCache.put("identityID", String.valueOf(mIndex));
        if (NotLoggedUtils.isLogin(mContext)) {
            getUserInfo(mIndex);
        }
    }

    /**
     * Creates a white badge with an orange outline and orange text, anchored at the top end of the
     * given view. The returned Badge is kept so setUserData can set its number later.
     */
    private Badge setBadgeView(View view) {

        return new QBadgeView(mContext)
                .bindTarget(view)
                .setBadgeTextSize(10, true)
                .setShowShadow(false)
                .setGravityOffset(6, 2, true)
                .setBadgePadding(3, true)
                .stroke(Color.parseColor("#FE5706"), 0.8f, true)
                .setBadgeTextColor(Color.parseColor("#FE5706"))
                .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                .setBadgeGravity(Gravity.TOP | Gravity.END);
    }

    /**
     * Routes every bound click by view ID. The settings and quick-management entries show a
     * parameter-error toast when mUserBean is null, while the invite, withdraw and earnings-detail
     * entries silently do nothing. The remaining entries open their screen whether or not a
     * profile has loaded.
     */
    @OnClick({R.id.ll_user_centre_tab_1, R.id.ll_user_centre_tab_2, R.id.ll_user_centre_tab_3,
            R.id.ll_user_centre_tab_4, R.id.ll_user_centre_tab_5, R.id.ll_invite_shopkeeper,
            R.id.iv_setting_list, R.id.user_head_iv,
            R.id.withdraw_cash_ll, R.id.ll_invite_record, R.id.ll_sign, R.id.ll_wholesale_manager,
            R.id.iv_message_list, R.id.into_manager_tv, R.id.agent_one_ll, R.id.ll_earnings_detail,
            R.id.red_show_ll, R.id.red_withdrawal_ll, R.id.wechat_move_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_list:
                if (mUserBean == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                Intent intent1 = new Intent(mContext, SettingActivity.class);
                // The settings screen receives the identity under the key "identityId", while the
                // withdraw and income-detail screens use "IdentityID". Each key is kept exactly as
                // written.
                intent1.putExtra("identityId", mIndex);
                startActivity(intent1);
                break;
            case R.id.ll_user_centre_tab_1:
                Intent intent = new Intent(mContext, AllOrderActivity.class);
                // Index 0 is passed so the order list opens on its first tab.
                intent.putExtra("CurrentIndex", 0);
                startActivity(intent);
                break;
            case R.id.ll_user_centre_tab_2:
                JumpActivity(AfterSaleActivity.class);
                break;
            case R.id.ll_user_centre_tab_3:
                JumpActivity(VoucherActivity.class);
                break;
            case R.id.ll_user_centre_tab_4:
                JumpActivity(WholesaleOrderActivity.class);
                break;
            case R.id.ll_user_centre_tab_5:
                JumpActivity(SalesOrderActivity.class);
                break;
            case R.id.ll_invite_shopkeeper:
                if (mUserBean != null) {
                    Intent inShopIntent = new Intent(mContext, InviteShopkeeperActivity.class);
                    // A missing shop name or image is sent as an empty string rather than null.
                    inShopIntent.putExtra("name", TextUtils.isEmpty(mUserBean.ShopName) ? "" : mUserBean.ShopName);
                    inShopIntent.putExtra("head", !TextUtils.isEmpty(mUserBean.ShopImgUrl) ? mUserBean.ShopImgUrl : "");
                    startActivity(inShopIntent);
                }
                break;
            case R.id.withdraw_cash_ll:
                if (mUserBean != null) {
                    Intent intentWD = new Intent(mContext, CommissionDataActivity.class);
                    intentWD.putExtra("IdentityID", mIndex);
                    startActivity(intentWD);
                }
                break;
            case R.id.ll_invite_record:
                JumpActivity(InviteRecordActivity.class);
                break;
            case R.id.ll_sign:
                //跳转到积分商城
                JumpActivity(IntegralShopActivity.class);
                break;
            case R.id.iv_message_list:
                JumpActivity(MessageListActivity.class);
                break;
            case R.id.ll_wholesale_manager:
                JumpActivity(BulkPurchaseActivity.class);
                break;
            case R.id.into_manager_tv:
                // Opens the profile's web address in WebActivity, passing the current request
                // header as the token together with the shop name and image. A null profile or an
                // empty address shows the parameter error instead.
                if (mUserBean != null && !TextUtils.isEmpty(mUserBean.UrlH5)) {
                    Intent intent2 = new Intent(mContext, WebActivity.class);
                    intent2.putExtra("title", "快管理");
                    intent2.putExtra("url", mUserBean.UrlH5);
                    intent2.putExtra("token", HttpUtils.header);
                    intent2.putExtra("account", mUserBean.ShopName);
                    intent2.putExtra("isAPPbrowser", true);
                    intent2.putExtra("shopimg", mUserBean.ShopImgUrl);
                    startActivity(intent2);
                } else {
                    showToast(R.string.hint_parameter_error);
                }
                break;
            case R.id.agent_one_ll:
                // Meant for the single-agent row, which setUserData shows only when there is
                // exactly one agent. It uses the same type-to-screen mapping as the grid.
                if (mUserBean != null && mUserBean.Agents.size() == 1) {
                    switch (mUserBean.Agents.get(0).Type) {
                        case 1:
                            JumpActivity(AgentSubsidyActivity.class);
                            break;
                        case 2:
                            JumpActivity(AgentShopActivity.class);
                            break;
                        case 3:
                            JumpActivity(AgentMyShopActivity.class);
                            break;
                        case 4:
                            JumpActivity(AgentPeopleActivity.class);
                            break;
                    }
                }
                break;
            case R.id.ll_earnings_detail:
                if (mUserBean != null) {
                    Intent poorIntent = new Intent(mContext, IncomeShopDetailActivity.class);
                    poorIntent.putExtra("isShopAssistant", false);
                    poorIntent.putExtra("IdentityID", mIndex);
                    poorIntent.putExtra("ShopkeeperID", mUserBean.ShopkeeperID);
                    // Passes the checked period (0, 1 or 2) so the detail screen matches the
                    // earnings panel. If no period button is checked, the type extra is omitted.
                    if (mRbToDay.isChecked()) {
                        poorIntent.putExtra("type", 0);
                    } else if (mRbCurrentMonth.isChecked()) {
                        poorIntent.putExtra("type", 1);
                    } else if (mRbLastMonth.isChecked()) {
                        poorIntent.putExtra("type", 2);
                    }
                    startActivity(poorIntent);
                }
                break;
            case R.id.red_show_ll:
                checkRedPacket();
                break;
            case R.id.red_withdrawal_ll:
                JumpActivity(RedPacketExtractActivity.class);
                break;
            // Hides the migration tip and stores true in the cache under the key that initView
            // reads.
            case R.id.wechat_move_iv:
                wechatMoveLl.setVisibility(View.GONE);
                mCache.put("wechat_move_tip", true);
                break;
        }
    }

    /**
     * Asks the server whether the account has business authorisation and uses the answer to pick a
     * red-packet screen. The response's Data is parsed as a boolean: true opens the subsidy check
     * screen and false opens the personal one. A failure shows the server message when there is
     * one, otherwise a generic failure toast. When offline, no request is sent.
     */
    private void checkRedPacket() {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        String url = "https://appapi.farm-shop.example/" + "TakeCash/IsHasBusinessAuth";
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after the fragment is detached, when opening screens or
                // showing toasts would have no host, so the callback returns early.
                if (!isAdded()) return;
                JLog.json(response);
                FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                // A success with empty Data is not treated as an answer; it falls through to the
                // message or generic-failure branch.
                if (res.isSuccess() && !TextUtils.isEmpty(res.Data)) {
                    // Data holds JSON text, so for example "true" parses to true and opens the
                    // subsidy check screen.
                    boolean isSubsidy = JSON.parseObject(res.Data, Boolean.class);
                    if (isSubsidy) {
                        JumpActivity(RedPacketSubsidyCheckActivity.class);
                    } else {
                        JumpActivity(RedPacketSubsidyCheckMyActivity.class);
                    }
                } else if (!TextUtils.isEmpty(res.Message)) {
                    showToast(res.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) return;
                JLog.e(TAG, e.toString());
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Pushes one profile into the page: the VIP mark, name, phone, avatar, agent area, manage
     * entry, earnings, withdrawable total and five count badges. It then tags crash reports with
     * the phone. It is called only with the bean just stored in mUserBean, and the badge and
     * crash-report parts read mUserBean directly.
     */
    private void setUserData(UserBean userBean) {
        if (userBean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }

        // The VIP icon shows only when IsMember is exactly 1; any other value hides it.
        userVipIv.setVisibility(userBean.IsMember == 1 ? View.VISIBLE : View.GONE);
        shopkeeperName.setText(TextUtils.isEmpty(userBean.ShopName) ? "" : userBean.ShopName);
        shopkeeperPhone.setText(TextUtils.isEmpty(userBean.ShopKeeperPhone) ? "" : userBean.ShopKeeperPhone);

        GlideApp.with(mContext)
                .load(userBean.ShopImgUrl)
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        userHeadIv.setImageResource(R.mipmap.ic_head_def);
                        userHeadIv.setBorderWidth(0);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        userHeadIv.setImageDrawable(resource);
                        userHeadIv.setBorderWidth(1);
                        return false;
                    }
                })
                .into(userHeadIv);

        // Chooses one of three layouts. Two or more agents fill the grid, exactly one fills the
        // single row with its title and amount, and none hides both.
        if (userBean.Agents != null && userBean.Agents.size() > 0) {
            if (userBean.Agents.size() > 1) {
                agentRecyclerView.setVisibility(View.VISIBLE);
                agentOneLl.setVisibility(View.GONE);
                // Clearing before adding means repeated reloads replace the grid's items instead
                // of appending duplicates.
                mAdapter.clear();
                mAdapter.addData(userBean.Agents);
            } else {
                AgentItemBean bean = userBean.Agents.get(0);
                if (bean != null) {
                    agentOneLl.setVisibility(View.VISIBLE);
                    agentRecyclerView.setVisibility(View.GONE);

                    agentTitleTv.setText(!TextUtils.isEmpty(bean.TypeName) ? bean.TypeName : "");
                    // Type 1 uses the extract price format with the highlight colour, and other
                    // types use the plain price format with dark text. In both cases an amount of
                    // zero or less shows empty text.
                    if (bean.Type == 1) {
                        agentAmountTv.setText(bean.IncomeMoney > 0 ? getString(R.string.extract_price_format, bean.IncomeMoney) : "");
                        agentAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.nav_selected_color));
                    } else {
                        agentAmountTv.setText(bean.IncomeMoney > 0 ? getString(R.string.price, bean.IncomeMoney) : "");
                        agentAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));
                    }

                }
            }
        } else {
            agentRecyclerView.setVisibility(View.GONE);
            agentOneLl.setVisibility(View.GONE);
        }

        if (userBean.IdentityNameArr != null) {
            // The manage entry appears only when the profile has more than one identity name.
            // INVISIBLE keeps its layout space, and a null list leaves its visibility as it was.
            intoManagerTv.setVisibility(userBean.IdentityNameArr.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        }

        //本月收益、今日收益
        if (!mRbToDay.isChecked()) {
            mRbToDay.setChecked(true);
        }
        setEarningsData(0);
        //提现金额
        withdrawCashTv.setText(mContext.getString(R.string.price, userBean.TotalCashFee));

        // Each badge shows its count up to 99 and the text "99+" above that; for example, 42 shows
        // 42 and 150 shows "99+". The same rule applies to all five badges below.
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

        if (mUserBean.VoucherTag <= 99) {
            mTabBadge3.setBadgeNumber(mUserBean.VoucherTag);
        } else {
            mTabBadge3.setBadgeText("99+");
        }

        if (mUserBean.IntentOrderTag <= 99) {
            mTabBadge4.setBadgeNumber(mUserBean.IntentOrderTag);
        } else {
            mTabBadge4.setBadgeText("99+");
        }

        if (mUserBean.UnReadNum <= 99) {
            ivReadMsg.setBadgeNumber(mUserBean.UnReadNum);
        } else {
            ivReadMsg.setBadgeText("99+");
        }
        //配置bugly
        CrashReport.setUserId(mUserBean.ShopKeeperPhone);
    }

    /**
     * Runs on the main thread, so the network call and the view updates it leads to start from the
     * UI thread. Any of the five listed types reloads the profile for the current identity, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case REFRESH_USER_INFO://刷新身份
            case BIND_APP_SUCCESS://绑定身份
            case REFRESH_USER_BIND:
            case REFRESH_UN_READ_MSG://刷新未读信息
            case WIRHDRAW_CASH_SUCCESS://提现成功刷新页面
                getUserInfo(mIndex);
                break;
        }
    }

    /**
     * 根据角色请求个人信息
     *
     * @param identityID 角色
     */
    public void getUserInfo(int identityID) {
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://appapi.farm-shop.example/" + HttpHelper.GET_UESR_INFO + "?IdentityID=" + identityID;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Also requires the view to exist, because setUserData writes to bound views that
                // are valid only between onCreateView and onDestroyView.
                if (!isAdded() || getView() == null) return;
                JLog.json(response);
                FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                if (res.isSuccess()) {
                    // mUserBean is overwritten before it is checked, so later taps see whatever
                    // this parse produced.
                    mUserBean = JSON.parseObject(res.Data, UserBean.class);
                    if (mUserBean != null) {
                        setUserData(mUserBean);
                    }
                } else if (!TextUtils.isEmpty(res.Message)) {
                    showToast(res.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request keeps the previous mUserBean and views and only shows the
                // generic failure toast.
                if (!isAdded()) return;
                showToast(R.string.interface_failure_hint);
            }
        });

    }

    private void getToDaySign() {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        String tel = "", dateStr = "";
        if (mCache != null) {
            tel = mCache.getAsString("phone");
            dateStr = mCache.getAsString("sign_date" + tel);
        }

        String nowStr = DateUtil.getSignDateStr();
        if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(nowStr)) {
            if (dateStr.equals(nowStr)) {
                return;
            }
        }

        String url = "https://appapi.farm-shop.example/" + HttpHelper.SIGN_TO_DAY_DATA;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) return;
                JLog.json(response);
                FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                if (res.isSuccess() && !TextUtils.isEmpty(res.Data)) {
                    SignTodayInfoBean bean = JSON.parseObject(res.Data, SignTodayInfoBean.class);
                    if (mCache != null) {
                        String tel = mCache.getAsString("phone");
                        mCache.put("sign_date" + tel, nowStr);
                    }

                    if (bean != null && bean.IsSign == 0) {
                        if (mSignDialog != null && (bean.BonusScore > 0 || bean.Score > 0)) {
                            mSignDialog.setData(bean.IsSignLastDay, bean.Score, bean.Score + bean.BonusScore, bean.IsSign);
                            mSignDialog.show();
                        }
                    }
                } else if (!TextUtils.isEmpty(res.Message)) {
                    showToast(res.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) return;
                JLog.e(TAG, "-- 签到 --" + e.toString());
            }
        });

    }

    /**
     * Submits the sign-in request behind a loading dialog. On success the toast shows the hint
     * text passed in from the dialog, not any server text. Both callbacks dismiss the loading
     * dialog, but the early return for a detached fragment happens before that.
     */
    private void getSignClick(String content) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        // Shown before the request, and matched by dismissLoadingDialog in both the response and
        // error paths.
        showLoadingDialog();
        String url = "https://appapi.farm-shop.example/" + HttpHelper.SIGN_TO_DAY;
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (!isAdded()) return;
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
                if (res.isSuccess()) {
                    showToast(content);
                } else if (!TextUtils.isEmpty(res.Message)) {
                    showToast(res.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isAdded()) return;
                dismissLoadingDialog();
                JLog.e(TAG, e.toString());
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Unregisters from EventBus so refresh events no longer reach this fragment once its view is
     * gone, then releases the ButterKnife bindings. Requests still in flight are filtered by the
     * isAdded checks in their callbacks, and getUserInfo's response additionally checks getView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
