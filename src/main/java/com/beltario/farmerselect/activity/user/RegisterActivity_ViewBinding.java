/*
 * Connects RegisterActivity's annotated fields and its click handler to the layout's views, and
 * releases them again in unbind. The constructor looks up each required view by id, casts it to
 * the field's type and assigns it on the target. The send-code and register views also get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those two views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

/**
 * 会员注册
 */

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View viewSendCode;
    private View viewBtLogin;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mCardNumberEt = Utils.findRequiredViewAsType(source,
                R.id.et_card_number, "field 'mCardNumberEt'", EditText.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source,
                R.id.et_pwd, "field 'mPwdEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source,
                R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source,
                R.id.et_code, "field 'mCodeEt'", EditText.class);
        // send_code is used both as a field and for the click handler, so it is found once and
        // then cast, not looked up twice.
        view = Utils.findRequiredView(source, R.id.send_code,
                "field 'mSendCode' and method 'onViewClicked'");
        target.mSendCode = Utils.castView(view,
                R.id.send_code, "field 'mSendCode'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login,
                "method 'onViewClicked'");
        viewBtLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind() {
        RegisterActivity target = this.target;
        // unbind works only once: the target reference is cleared first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardNumberEt = null;
        target.mPwdEt = null;
        target.mPhoneEt = null;
        target.mCodeEt = null;
        target.mSendCode = null;

        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewBtLogin.setOnClickListener(null);
        viewBtLogin = null;
    }
}
