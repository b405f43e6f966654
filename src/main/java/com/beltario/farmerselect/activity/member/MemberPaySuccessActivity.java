/*
 * Confirms a completed membership purchase. On creation it sets up the screen and posts
 * REFRESH_USER_INFO on the default EventBus. Its two buttons leave either for
 * WholesaleHomeActivity or back to MainActivity, finishing this page in both cases.
 */
package com.beltario.farmerselect.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.WholesaleHomeActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.valravex.library.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description ：开通VIP成功页面
 */
public class MemberPaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_member_pay_success);
        ButterKnife.bind(this);
        backActivity();
        setTitleName("开通会员成功");
        // Posted on each creation of this page, including when the system recreates it.
        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_INFO));
    }

    @OnClick({R.id.show_order_btn, R.id.back_home_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_order_btn:
                JumpActivity(WholesaleHomeActivity.class);
                finish();
                break;
            case R.id.back_home_btn:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP closes any activities above an existing MainActivity in the task
                // instead of stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
}
