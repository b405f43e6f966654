/*
 * Shows the project introduction layout with a dark status-bar font and the back action from
 * BaseActivity; everything the screen displays comes from that static layout.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.valravex.library.util.StatusBarUtil;

public class ProjectIntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_project_introduction);
        ButterKnife.bind(this);

        backActivity();

        initView();
    }

    private void initView() {

    }
}
