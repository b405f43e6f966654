/*
 * Finds the privacy text and the default title TextView by id under a root view, stores them in
 * the PrivacyAgreementActivity fields and nulls both on unbind.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
    private PrivacyAgreementActivity target;

    public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view is
        // not a TextView.
        target.privacyText = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'privacyText'", TextView.class);
        target.defaultTitle = Utils.findRequiredViewAsType(source, R.id.default_title_text, "field 'defaultTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivacyAgreementActivity target = this.target;
        // A repeated unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privacyText = null;
        target.defaultTitle = null;
    }
}
