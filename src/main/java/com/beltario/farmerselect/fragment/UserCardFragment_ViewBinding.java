package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class UserCardFragment_ViewBinding implements Unbinder {
    private UserCardFragment target;

    private View view2131296476;
    private View view2131296481;
    private View view2131296483;
    private View view2131297185;
    private View view2131297311;
    private View view2131297312;
    private View view2131297313;
    private View view2131297314;

    public UserCardFragment_ViewBinding(final UserCardFragment target, View source) {
        this.target = target;

        View view;
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_msg, "field 'mMessageBt' and method 'onViewClicked'");
        target.mMessageBt = Utils.castView(view, R.id.bt_msg, "field 'mMessageBt'", ImageView.class);
        view2131296476 = view;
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
        view = Utils.findRequiredView(source, R.id.bt_setting, "method 'onViewClicked'");
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_wallet, "method 'onViewClicked'");
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_order, "method 'onViewClicked'");
        view2131297185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_1, "method 'onViewClicked'");
        view2131297311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_2, "method 'onViewClicked'");
        view2131297312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_3, "method 'onViewClicked'");
        view2131297313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_centre_tab_4, "method 'onViewClicked'");
        view2131297314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneTv = null;
        target.mBalanceTv = null;
        target.mMessageBt = null;
        target.mTabView1 = null;
        target.mTabView2 = null;
        target.mTabView3 = null;
        target.mTabView4 = null;

        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
        view2131297185.setOnClickListener(null);
        view2131297185 = null;
        view2131297311.setOnClickListener(null);
        view2131297311 = null;
        view2131297312.setOnClickListener(null);
        view2131297312 = null;
        view2131297313.setOnClickListener(null);
        view2131297313 = null;
        view2131297314.setOnClickListener(null);
        view2131297314 = null;
    }
}
