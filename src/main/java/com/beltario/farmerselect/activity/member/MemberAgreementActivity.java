/*
 * Shows the member-opening agreement screen: it runs the parent setup, darkens status-bar text,
 * inflates the agreement layout, binds views, sets the title from a string resource and wires the
 * back action through backActivity.
 */
package com.beltario.farmerselect.activity.member;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.valravex.library.util.StatusBarUtil;

/**
 * Description ：用户开通协议
 */
public class MemberAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);

        setContentView(R.layout.activity_member_agreement);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.member_open_agreement));
        backActivity();
    }
}
