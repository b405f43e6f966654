/*
 * Shows the confirmation screen that the withdrawal screen opens after a successful request, with
 * dark status bar text and the base class's title and back setup. Its one button only closes this
 * screen, which returns to whatever lies beneath.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.valravex.library.util.StatusBarUtil;

public class ApplySuccessActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_apply_success);
        // Binding must follow setContentView so the annotated click target already exists in the
        // layout.
        ButterKnife.bind(this);
        setTitleName(getString(R.string.apply_success));
        backActivity();


    }

    @OnClick(R.id.check_status_tv)
    public void onViewClicked() {
        finish();
    }
}
