/*
 * Connects UserCardFragment's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, assigns the typed fields on the fragment, and routes eight
 * clickable views through debouncing listeners to the one onViewClicked method. The clickable
 * views are also kept in fields so that unbind can later remove their listeners and clear the
 * fragment's view references.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class UserCardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which marks the binding as cleared.
     */
    private UserCardFragment target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View viewBtMsg;
    private View viewBtSetting;
    private View viewBtWallet;
    private View viewLlAllOrder;
    private View viewLlUserCentreTab1;
    private View viewLlUserCentreTab2;
    private View viewLlUserCentreTab3;
    private View viewLlUserCentreTab4;

    /**
     * Every lookup uses the required-view helpers, so a missing id or a wrong view type fails at
     * bind time, with the quoted field or method description in the error message.
     */
    public UserCardFragment_ViewBinding(final UserCardFragment target, View source) {
        this.target = target;

        View view;
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
        // The message button is both a field and a click source, so it is found once, then cast
        // for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.bt_msg, "field 'mMessageBt' and method 'onViewClicked'");
        target.mMessageBt = Utils.castView(view, R.id.bt_msg, "field 'mMessageBt'", ImageView.class);
        viewBtMsg = view;
        // The debouncing listener drops repeat clicks that come too quickly, so a fast double tap
        // on one button starts its activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabView1 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_1, "field 'mTabView1'", ImageView.class);
        target.mTabView2 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_2, "field 'mTabView2'", ImageView.class);
        target.mTabView3 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_3, "field 'mTabView3'", ImageView.class);
        target.mTabView4 = Utils.findRequiredViewAsType(source, R.id.iv_user_centre_tab_4, "field 'mTabView4'", ImageView.class);
        // The setting, wallet, all-order and tab containers have no fields; they are only click
        // sources.
        view = Utils.findRequiredView(source, R.id.bt_setting, "method 'onViewClicked'");
        viewBtSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_wallet, "method 'onViewClicked'");
        viewBtWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_order, "method 'onViewClicked'");
        viewLlAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_1, "method 'onViewClicked'");
        viewLlUserCentreTab1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_2, "method 'onViewClicked'");
        viewLlUserCentreTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_3, "method 'onViewClicked'");
        viewLlUserCentreTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_4, "method 'onViewClicked'");
        viewLlUserCentreTab4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the fragment's view fields and removes every click listener, so the views stop
     * calling back into the fragment.
     */
    @Override
    public void unbind() {
        UserCardFragment target = this.target;
        // A second call throws, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneTv = null;
        target.mBalanceTv = null;
        target.mMessageBt = null;
        target.mTabView1 = null;
        target.mTabView2 = null;
        target.mTabView3 = null;
        target.mTabView4 = null;

        viewBtMsg.setOnClickListener(null);
        viewBtMsg = null;
        viewBtSetting.setOnClickListener(null);
        viewBtSetting = null;
        viewBtWallet.setOnClickListener(null);
        viewBtWallet = null;
        viewLlAllOrder.setOnClickListener(null);
        viewLlAllOrder = null;
        viewLlUserCentreTab1.setOnClickListener(null);
        viewLlUserCentreTab1 = null;
        viewLlUserCentreTab2.setOnClickListener(null);
        viewLlUserCentreTab2 = null;
        viewLlUserCentreTab3.setOnClickListener(null);
        viewLlUserCentreTab3 = null;
        viewLlUserCentreTab4.setOnClickListener(null);
        viewLlUserCentreTab4 = null;
    }
}
