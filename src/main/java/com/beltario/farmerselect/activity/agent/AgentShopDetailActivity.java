/*
 * Shows the shared container with a back action and uses the shop name from the intent as its
 * title.
 */
package com.beltario.farmerselect.activity.agent;

import android.os.Bundle;
import android.text.TextUtils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;

/**
 * 代理商家详情（intent：ShopID、ShopName、StartTime、EndTime；该入口不可达，仅显示界面，标题为店铺名）
 */
public class AgentShopDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screens_container);
        backActivity();
        String shopName = getIntent().getStringExtra("ShopName");
        // isEmpty treats a missing extra and an empty string alike, and both fall back to the
        // fixed title.
        if (TextUtils.isEmpty(shopName)) {
            setTitleName(R.string.screens_agent_shop_detail_title);
        } else {
            setTitleName(shopName);
        }
    }
}
