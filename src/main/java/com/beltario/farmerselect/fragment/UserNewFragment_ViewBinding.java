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
    private UserNewFragment target;

    private View view882;
    private View view89f;
    private View view897;
    private View view876;
    private View view889;
    private View view8ae;
    private View view8d8;
    private View view8c4;
    private View view877;

    public UserNewFragment_ViewBinding(final UserNewFragment target, View source) {
        this.target = target;

        View view;
        target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", NiceImageView.class);
        target.shopkeeperName = Utils.findRequiredViewAsType(source, R.id.shopkeeper_name, "field 'shopkeeperName'", TextView.class);
        target.shopkeeperPhone = Utils.findRequiredViewAsType(source, R.id.shopkeeper_phone, "field 'shopkeeperPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.into_manager_tv, "field 'intoManagerTv' and method 'onViewClicked'");
        target.intoManagerTv = Utils.castView(view, R.id.into_manager_tv, "field 'intoManagerTv'", TextView.class);
        view882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userVipIv = Utils.findRequiredViewAsType(source,R.id.user_vip_iv, "field 'userVipIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_message_list, "field 'ivMessageList' and method 'onViewClicked'");
        target.ivMessageList = Utils.castView(view, R.id.iv_message_list, "field 'ivMessageList'", ImageView.class);
        view89f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.withdrawCashTv = Utils.findRequiredViewAsType(source,R.id.withdraw_cash_tv,"field 'withdrawCashTv'",TextView.class);

        view = Utils.findRequiredView(source,R.id.ll_balance,"field 'mBalanceLl' and method 'onViewClicked'");
        target.mBalanceLl = Utils.castView(view,R.id.ll_balance,"field 'mBalanceLl'",LinearLayout.class);
        view897 = view;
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

        view = Utils.findRequiredView(source,R.id.ll_earnings_detail,"method 'onViewClicked'");
        view876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.withdraw_cash_ll,"method 'onViewClicked'");
        view889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.ll_user_centre_tab_1,"method 'onViewClicked'");
        view8ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_user_centre_tab_2,"method 'onViewClicked'");
        view8d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.ll_user_centre_tab_3,"method 'onViewClicked'");
        view8c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_setting_list,"method 'onViewClicked'");
        view877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        UserNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        view882.setOnClickListener(null);
        view882 = null;
        view89f.setOnClickListener(null);
        view89f = null;
        view897.setOnClickListener(null);
        view897 = null;
        view876.setOnClickListener(null);
        view876 = null;
        view889.setOnClickListener(null);
        view889 = null;
        view8ae.setOnClickListener(null);
        view8ae = null;
        view8d8.setOnClickListener(null);
        view8d8 = null;
        view8c4.setOnClickListener(null);
        view8c4 = null;
        view877.setOnClickListener(null);
        view877 = null;

    }
}
