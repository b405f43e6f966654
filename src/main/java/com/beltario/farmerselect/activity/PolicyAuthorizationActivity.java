/*
 * Shows the policy authorization layout with a dark status-bar font and calls backActivity; it
 * loads nothing and holds no state of its own.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.valravex.library.util.StatusBarUtil;

public class PolicyAuthorizationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_policy_authorization);
        ButterKnife.bind(this);
        backActivity();
    }

}
