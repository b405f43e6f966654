/*
 * Shows the screen after a payment succeeds and routes the user onward. onCreate reads the boolean
 * extra isHasVirtual, which is false when absent, and picks one of two tip strings; the voucher
 * link is shown only in the true case. Every button opens another screen and then finishes this
 * one. The order and home buttons also post REFRESH_ORDER on the default EventBus, and the home
 * button additionally posts BACK_SHOP.
 */
package com.beltario.farmerselect.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.voucher.VoucherActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.valravex.library.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderPaySuccessActivity extends BaseActivity {
    @BindView(R.id.order_pay_tip_tv)
    TextView orderPayTipTv;
    @BindView(R.id.order_voucher_tv)
    TextView orderVoucherTv;
    private boolean isHasVirtual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_order_pay_success);
        // Binding must follow setContentView because it looks the views up in the layout just set;
        // the bound fields are null until this line.
        ButterKnife.bind(this);
        backActivity();
        isHasVirtual = getIntent().getBooleanExtra("isHasVirtual", false);
        // Example: an intent carrying isHasVirtual=true gets pay_success_tip2 with the voucher
        // text visible; a missing extra falls to the else branch.
        if (isHasVirtual) {
            orderPayTipTv.setText(mContext.getResources().getString(R.string.pay_success_tip2));
            orderVoucherTv.setVisibility(View.VISIBLE);
        } else {
            orderPayTipTv.setText(mContext.getResources().getString(R.string.pay_success_tip));
            orderVoucherTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.order_voucher_tv, R.id.show_order_btn, R.id.back_home_btn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.order_voucher_tv:
                JumpActivity(VoucherActivity.class);
                finish();
                break;
            case R.id.show_order_btn:
                JumpActivity(AllOrderActivity.class);
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
                finish();
                break;
            case R.id.back_home_btn:
                intent = new Intent(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in
                // the task rather than stacking another one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Both events are posted after startActivity and before finish, so they reach
                // whatever subscribers are registered at that moment.
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
                EventBus.getDefault().post(new MessageEvent(MessageType.BACK_SHOP));
                finish();
                break;
        }
    }
}
