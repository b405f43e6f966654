/*
 * Shows the exchange screen as the shared container layout with a back action and its title, and
 * loads no data.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;

/**
 * 帮扶卡兑换（由 MyHelpCardActivity 以 startActivityForResult 打开；该入口不可达，仅显示界面）
 */
public class ExchangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_container);
        backActivity();
        setTitleName(R.string.screens_exchange_title);
    }
}
