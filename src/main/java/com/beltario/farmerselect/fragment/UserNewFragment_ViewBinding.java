/*
 * Wires the user-centre fragment to its inflated layout. The constructor looks up each view by
 * resource id from the source view, stores typed references in the fragment's fields, and attaches
 * debouncing click listeners that all forward to the fragment's single onViewClicked method. Views
 * that carry a listener are also kept in this object's own fields so that unbind can later detach
 * those listeners. The constructor runs once against an existing layout, and unbind may run only
 * once; afterwards the fragment's view fields are null and the clickable views no longer refer to
 * the fragment.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.widgit.NiceImageView;

public class UserNewFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is what marks the bindings
     * as already cleared.
     */
    private UserNewFragment target;

    /**
     * Each clickable view is held here only so unbind can remove its listener; the fragment itself
     * has fields for just some of them.
     */
    private View viewIntoManagerTv;
    private View viewIvMessageList;
    private View viewLlBalance;
    private View viewLlEarningsDetail;
    private View viewWithdrawCashLl;
    private View viewLlUserCentreTab1;
    private View viewLlUserCentreTab2;
    private View viewLlUserCentreTab3;
    private View viewIvSettingList;

    /**
     * Every lookup is required: if the layout lacks an id or the view has another type, the
     * library raises an error whose text uses the quoted description, so the layout and these ids
     * must stay in step.
     */
    public UserNewFragment_ViewBinding(final UserNewFragment target, View source) {
        this.target = target;

        View view;
        target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", NiceImageView.class);
        target.shopkeeperName = Utils.findRequiredViewAsType(source, R.id.shopkeeper_name, "field 'shopkeeperName'", TextView.class);
        target.shopkeeperPhone = Utils.findRequiredViewAsType(source, R.id.shopkeeper_phone, "field 'shopkeeperPhone'", TextView.class);
        // The view is fetched once as a plain View so the same reference can be cast for the
        // fragment field, remembered for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.into_manager_tv, "field 'intoManagerTv' and method 'onViewClicked'");
        target.intoManagerTv = Utils.castView(view, R.id.into_manager_tv, "field 'intoManagerTv'", TextView.class);
        viewIntoManagerTv = view;
        // Every listener calls the same onViewClicked with the clicked view, so the fragment has
        // to tell the nine sources apart by the view's id; the debouncing base class filters out
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userVipIv = Utils.findRequiredViewAsType(source,R.id.user_vip_iv, "field 'userVipIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_message_list, "field 'ivMessageList' and method 'onViewClicked'");
        target.ivMessageList = Utils.castView(view, R.id.iv_message_list, "field 'ivMessageList'", ImageView.class);
        viewIvMessageList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // A display-only field: it is found and typed but gets no listener, so unbind only nulls
        // it.
        target.withdrawCashTv = Utils.findRequiredViewAsType(source,R.id.withdraw_cash_tv,"field 'withdrawCashTv'",TextView.class);

        view = Utils.findRequiredView(source,R.id.ll_balance,"field 'mBalanceLl' and method 'onViewClicked'");
        target.mBalanceLl = Utils.castView(view,R.id.ll_balance,"field 'mBalanceLl'",LinearLayout.class);
        viewLlBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mBalanceTv = Utils.findRequiredViewAsType(source,R.id.tv_balance,"field 'mBalanceTv'",TextView.class);
        target.mEarningsLl = Utils.findRequiredViewAsType(source,R.id.ll_earnings,"field 'mEarningsLl'",LinearLayout.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source,R.id.rg_earnings,"field 'mRadioGroup'",RadioGroup.class);
        target.mRbToDay = Utils.findRequiredViewAsType(source,R.id.rb_today,"field 'mRbToDay'",RadioButton.class);
        target.mRbCurrentMonth = Utils.findRequiredViewAsType(source,R.id.rb_current_month,"field 'mRbCurrentMonth'",RadioButton.class);
        target.mRbLastMonth = Utils.findRequiredViewAsType(source,R.id.rb_last_month,"field 'mRbLastMonth'",RadioButton.class);
        target.mTvEarningsCommission = Utils.findRequiredViewAsType(source,R.id.tv_earnings_commission,"field 'mTvEarningsCommission'",TextView.class);
        target.mTvEarningsCommissionText = Utils.findRequiredViewAsType(source,R.id.tv_earnings_commission_text,"field 'mTvEarningsCommissionText'",TextView.class);
        target.mTvEarningsNumber = Utils.findRequiredViewAsType(source,R.id.tv_earnings_number,"field 'mTvEarningsNumber'",TextView.class);
        target.mTvEarningsNumberText = Utils.findRequiredViewAsType(source,R.id.tv_earnings_number_text,"field 'mTvEarningsNumberText'",TextView.class);
        target.mTvEarningsSales = Utils.findRequiredViewAsType(source,R.id.tv_earnings_sales,"field 'mTvEarningsSales'",TextView.class);
        target.mTvEarningsSalesText = Utils.findRequiredViewAsType(source,R.id.tv_earnings_sales_text,"field 'mTvEarningsSalesText'",TextView.class);

        target.mTabView1 = Utils.findRequiredViewAsType(source,R.id.iv_user_centre_tab_1,"field 'mTabView1'",ImageView.class);
        target.mTabView2 = Utils.findRequiredViewAsType(source,R.id.iv_user_centre_tab_2,"field 'mTabView2'",ImageView.class);

        // From here on the views get a click listener but no fragment field, so the fragment
        // reaches them only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source,R.id.ll_earnings_detail,"method 'onViewClicked'");
        viewLlEarningsDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.withdraw_cash_ll,"method 'onViewClicked'");
        viewWithdrawCashLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.ll_user_centre_tab_1,"method 'onViewClicked'");
        viewLlUserCentreTab1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_user_centre_tab_2,"method 'onViewClicked'");
        viewLlUserCentreTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_user_centre_tab_3,"method 'onViewClicked'");
        viewLlUserCentreTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_setting_list,"method 'onViewClicked'");
        viewIvSettingList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * Releases the bindings in a fixed order: drop the target reference, null every view field on
     * the fragment, then detach and forget each stored clickable view.
     */
    @Override
    public void unbind() {
        UserNewFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's fields no longer reach the old view tree.
        target.userHeadIv = null;
        target.shopkeeperName = null;
        target.shopkeeperPhone = null;
        target.intoManagerTv = null;
        target.userVipIv = null;
        target.ivMessageList = null;
        target.withdrawCashTv = null;
        target.mBalanceLl = null;
        target.mBalanceTv = null;
        target.mEarningsLl = null;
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

        // Each anonymous listener captured the fragment, so clearing it removes the views' path
        // back to the fragment; these fields are non-null here because the constructor either set
        // all of them or failed.
        viewIntoManagerTv.setOnClickListener(null);
        viewIntoManagerTv = null;
        viewIvMessageList.setOnClickListener(null);
        viewIvMessageList = null;
        viewLlBalance.setOnClickListener(null);
        viewLlBalance = null;
        viewLlEarningsDetail.setOnClickListener(null);
        viewLlEarningsDetail = null;
        viewWithdrawCashLl.setOnClickListener(null);
        viewWithdrawCashLl = null;
        viewLlUserCentreTab1.setOnClickListener(null);
        viewLlUserCentreTab1 = null;
        viewLlUserCentreTab2.setOnClickListener(null);
        viewLlUserCentreTab2 = null;
        viewLlUserCentreTab3.setOnClickListener(null);
        viewLlUserCentreTab3 = null;
        viewIvSettingList.setOnClickListener(null);
        viewIvSettingList = null;

    }
}
