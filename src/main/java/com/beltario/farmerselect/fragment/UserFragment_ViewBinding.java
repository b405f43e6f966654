/*
 * Binds the user-centre fragment's layout to its fields and click handling. The constructor looks
 * up each required view by resource id in the given root, stores most of them in fields on the
 * fragment, and attaches click listeners that all forward to the fragment's single onViewClicked
 * method. Clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind must run once, after the constructor. It clears the fragment's
 * view fields, removes every listener, and fails on a second call.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.widgit.NiceImageView;

/**
 * Implements the ButterKnife Unbinder contract, so the owner keeps the returned instance and calls
 * unbind when the fragment's views go away. Otherwise the views, listeners and fragment stay
 * linked.
 */
public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind. A null value therefore means the
     * bindings were already cleared, and unbind uses that to reject repeat calls.
     */
    private UserFragment target;

    /**
     * These fields are filled only for views given a click listener, whether or not the fragment
     * also has a field for them. They exist so unbind can reach these views and detach the
     * listeners.
     */
    private View userHeadIvView;
    private View intoManagerTvView;
    private View ivMessageListView;
    private View agentOneLlView;
    private View llUserCentreTab4View;
    private View llEarningsDetailView;
    private View withdrawCashLlView;
    private View llInviteRecordView;
    private View llInviteShopkeeperView;
    private View llUserCentreTab1View;
    private View llUserCentreTab2View;
    private View llUserCentreTab3View;
    private View llUserCentreTab5View;
    private View ivSettingListView;
    private View wechatMoveIvView;
    private View redWithdrawalLlView;
    private View redShowLlView;
    private View llWholesaleManagerView;
    private View llSignView;

    /**
     * The source view must contain every id looked up below. ButterKnife's Utils throws
     * IllegalStateException if a required view is missing or has the wrong class. In that case the
     * fragment is left partly bound, because fields are assigned in order as each lookup succeeds.
     */
    public UserFragment_ViewBinding(UserFragment target, View source) {
        this.target = target;

        View view;
        // The view is found once and then reused for both the fragment field and the listener. The
        // quoted description string only feeds the error message when the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.user_head_iv, "field 'userHeadIv' and method 'onViewClicked'");
        target.userHeadIv = Utils.castView(view, R.id.user_head_iv, "field 'userHeadIv'", NiceImageView.class);
        userHeadIvView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until a runnable
        // posted to the main thread re-enables them. A rapid double tap therefore reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener in this constructor calls the same method and passes the clicked
                // view. The fragment must tell the sources apart, for example by view id.
                target.onViewClicked(clicked);
            }
        });
        // These views are only assigned to fields and get no listener, so nothing here reacts to
        // taps on them.
        target.shopkeeperName = Utils.findRequiredViewAsType(source, R.id.shopkeeper_name, "field 'shopkeeperName'", TextView.class);
        target.shopkeeperPhone = Utils.findRequiredViewAsType(source, R.id.shopkeeper_phone, "field 'shopkeeperPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.into_manager_tv, "field 'intoManagerTv' and method 'onViewClicked'");
        target.intoManagerTv = Utils.castView(view, R.id.into_manager_tv, "field 'intoManagerTv'", TextView.class);
        intoManagerTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.userVipIv = Utils.findRequiredViewAsType(source, R.id.user_vip_iv, "field 'userVipIv'", ImageView.class);
        // wechat_move_ll is stored with no click handling. The clickable element for the same
        // feature is wechat_move_iv, which gets a listener further down.
        target.wechatMoveLl = Utils.findRequiredViewAsType(source, R.id.wechat_move_ll, "field 'wechatMoveLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_message_list, "field 'ivMessageList' and method 'onViewClicked'");
        target.ivMessageList = Utils.castView(view, R.id.iv_message_list, "field 'ivMessageList'", ImageView.class);
        ivMessageListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.withdrawCashTv = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_tv, "field 'withdrawCashTv'", TextView.class);
        // The radio group and its three buttons are only assigned here. Any checked-change
        // handling must be set up by the fragment itself, because no listener is attached in this
        // class.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_earnings, "field 'mRadioGroup'", RadioGroup.class);
        target.mRbToDay = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'mRbToDay'", RadioButton.class);
        target.mRbCurrentMonth = Utils.findRequiredViewAsType(source, R.id.rb_current_month, "field 'mRbCurrentMonth'", RadioButton.class);
        target.mRbLastMonth = Utils.findRequiredViewAsType(source, R.id.rb_last_month, "field 'mRbLastMonth'", RadioButton.class);
        target.mTvEarningsCommission = Utils.findRequiredViewAsType(source, R.id.tv_earnings_commission, "field 'mTvEarningsCommission'", TextView.class);
        target.mTvEarningsCommissionText = Utils.findRequiredViewAsType(source, R.id.tv_earnings_commission_text, "field 'mTvEarningsCommissionText'", TextView.class);
        target.mTvEarningsNumber = Utils.findRequiredViewAsType(source, R.id.tv_earnings_number, "field 'mTvEarningsNumber'", TextView.class);
        target.mTvEarningsNumberText = Utils.findRequiredViewAsType(source, R.id.tv_earnings_number_text, "field 'mTvEarningsNumberText'", TextView.class);
        target.mTvEarningsSales = Utils.findRequiredViewAsType(source, R.id.tv_earnings_sales, "field 'mTvEarningsSales'", TextView.class);
        target.mTvEarningsSalesText = Utils.findRequiredViewAsType(source, R.id.tv_earnings_sales_text, "field 'mTvEarningsSalesText'", TextView.class);
        // The four tab images are display-only fields. Taps are caught on the ll_user_centre_tab_*
        // containers instead, which are bound with listeners below.
        target.mTabView1 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_1, "field 'mTabView1'", ImageView.class);
        target.mTabView2 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_2, "field 'mTabView2'", ImageView.class);
        target.mTabView3 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_3, "field 'mTabView3'", ImageView.class);
        target.mTabView4 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_4, "field 'mTabView4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.agent_one_ll, "field 'agentOneLl' and method 'onViewClicked'");
        target.agentOneLl = Utils.castView(view, R.id.agent_one_ll, "field 'agentOneLl'", LinearLayout.class);
        agentOneLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.agentTitleTv = Utils.findRequiredViewAsType(source, R.id.agent_one_title_tv, "field 'agentTitleTv'", TextView.class);
        target.agentAmountTv = Utils.findRequiredViewAsType(source, R.id.agent_one_amount_tv, "field 'agentAmountTv'", TextView.class);
        target.agentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_agent, "field 'agentRecyclerView'", RecyclerView.class);
        target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
        // The field name does not follow the id: ll_user_centre_tab_4 is stored as mLlPurchaser.
        // Tabs 1, 2, 3 and 5 get listeners only, with no fragment field.
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_4, "field 'mLlPurchaser' and method 'onViewClicked'");
        target.mLlPurchaser = Utils.castView(view, R.id.ll_user_centre_tab_4, "field 'mLlPurchaser'", LinearLayout.class);
        llUserCentreTab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here to the end of the constructor, views are bound for clicks only. The fragment
        // has no field for them, and the reference lives only in this object for unbind to use.
        view = Utils.findRequiredView(source, R.id.ll_earnings_detail, "method 'onViewClicked'");
        llEarningsDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdraw_cash_ll, "method 'onViewClicked'");
        withdrawCashLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_record, "method 'onViewClicked'");
        llInviteRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_shopkeeper, "method 'onViewClicked'");
        llInviteShopkeeperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_1, "method 'onViewClicked'");
        llUserCentreTab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_2, "method 'onViewClicked'");
        llUserCentreTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_3, "method 'onViewClicked'");
        llUserCentreTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_5, "method 'onViewClicked'");
        llUserCentreTab5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_list, "method 'onViewClicked'");
        ivSettingListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_move_iv, "method 'onViewClicked'");
        wechatMoveIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // red_withdrawal_ll and red_show_ll are separate click targets. Both call the same
        // handler, which has to branch on the id.
        view = Utils.findRequiredView(source, R.id.red_withdrawal_ll, "method 'onViewClicked'");
        redWithdrawalLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.red_show_ll, "method 'onViewClicked'");
        redShowLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wholesale_manager, "method 'onViewClicked'");
        llWholesaleManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // ll_sign is the last lookup. If any earlier required id is absent, an exception stops the
        // constructor before this point and the later listeners are never set.
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
        llSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the rest of the method
        // can still clear the fragment's fields.
        UserFragment target = this.target;
        // A second call, or a call after a failed cleanup, throws instead of silently doing
        // nothing. Callers must therefore invoke unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the fragment from holding views after its layout is torn
        // down. Afterwards, code in the fragment that touches them gets null, so it must not run
        // after unbind.
        target.userHeadIv = null;
        target.shopkeeperName = null;
        target.shopkeeperPhone = null;
        target.intoManagerTv = null;
        target.userVipIv = null;
        target.wechatMoveLl = null;
        target.ivMessageList = null;
        target.withdrawCashTv = null;
        target.mRadioGroup = null;
        target.mRbToDay = null;
        target.mRbCurrentMonth = null;
        target.mRbLastMonth = null;
        target.mTvEarningsCommission = null;
        target.mTvEarningsCommissionText = null;
        target.mTvEarningsNumber = null;
        target.mTvEarningsNumberText = null;
        target.mTvEarningsSales = null;
        target.mTvEarningsSalesText = null;
        target.mTabView1 = null;
        target.mTabView2 = null;
        target.mTabView3 = null;
        target.mTabView4 = null;
        target.agentOneLl = null;
        target.agentTitleTv = null;
        target.agentAmountTv = null;
        target.agentRecyclerView = null;
        target.mLlInvite = null;
        target.mLlPurchaser = null;

        // Each anonymous listener captured the fragment reference from the constructor. Removing
        // the listeners ends the link from the view hierarchy back to the fragment, and nulling
        // the local fields lets this binder drop the views too.
        userHeadIvView.setOnClickListener(null);
        userHeadIvView = null;
        intoManagerTvView.setOnClickListener(null);
        intoManagerTvView = null;
        ivMessageListView.setOnClickListener(null);
        ivMessageListView = null;
        agentOneLlView.setOnClickListener(null);
        agentOneLlView = null;
        // The tab 4 container is both a fragment field (cleared above as mLlPurchaser) and a
        // listener holder. It is therefore handled in both blocks.
        llUserCentreTab4View.setOnClickListener(null);
        llUserCentreTab4View = null;
        llEarningsDetailView.setOnClickListener(null);
        llEarningsDetailView = null;
        withdrawCashLlView.setOnClickListener(null);
        withdrawCashLlView = null;
        llInviteRecordView.setOnClickListener(null);
        llInviteRecordView = null;
        llInviteShopkeeperView.setOnClickListener(null);
        llInviteShopkeeperView = null;
        llUserCentreTab1View.setOnClickListener(null);
        llUserCentreTab1View = null;
        llUserCentreTab2View.setOnClickListener(null);
        llUserCentreTab2View = null;
        llUserCentreTab3View.setOnClickListener(null);
        llUserCentreTab3View = null;
        llUserCentreTab5View.setOnClickListener(null);
        llUserCentreTab5View = null;
        ivSettingListView.setOnClickListener(null);
        ivSettingListView = null;
        wechatMoveIvView.setOnClickListener(null);
        wechatMoveIvView = null;
        redWithdrawalLlView.setOnClickListener(null);
        redWithdrawalLlView = null;
        redShowLlView.setOnClickListener(null);
        redShowLlView = null;
        llWholesaleManagerView.setOnClickListener(null);
        llWholesaleManagerView = null;
        // This is the last of the nineteen listener views released here, one for each field
        // declared at the top of the class. A new clickable binding needs its own field, its own
        // setOnClickListener(null) and its own nulling line here.
        llSignView.setOnClickListener(null);
        llSignView = null;
    }
}
