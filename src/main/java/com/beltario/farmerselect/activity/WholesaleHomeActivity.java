/*
 * Shows only the shared container layout with a back action and a fixed title; it adds no fragment
 * and reads no intent extras.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;

/**
 * 会员专区（开通会员成功后进入；该入口不可达，仅显示界面）
 */
public class WholesaleHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_container);
        backActivity();
        setTitleName(R.string.screens_wholesale_home_title);
    }
}
