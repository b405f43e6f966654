/*
 * Confirms that a bulk-purchase payment is complete and offers two exits: the wholesale order list
 * or the main screen. Both exits post a wholesale-order refresh event and then finish this screen;
 * the exit to the main screen also posts a back-to-shop event.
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
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.valravex.library.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 批发支付成功
 */
public class BulkPurchasePaySuccessActivity extends BaseActivity {

    @BindView(R.id.order_pay_tip_tv)
    TextView orderPayTipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_order_pay_success);
        ButterKnife.bind(this);
        backActivity();
        orderPayTipTv.setText(mContext.getResources().getString(R.string.pay_success_tip));
    }

    @OnClick({R.id.show_order_btn, R.id.back_home_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_order_btn:
                // Finishing after opening the order list means back from that list does not return
                // here.
                JumpActivity(WholesaleOrderActivity.class);
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_WHOLESALE_ORDER));
                finish();
                break;
            case R.id.back_home_btn:
                Intent intent = new Intent(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and removes
                // the activities above it in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_WHOLESALE_ORDER));
                // Posted as well as the refresh, so subscribers can act on the return to the main
                // screen.
                EventBus.getDefault().post(new MessageEvent(MessageType.BACK_SHOP));
                finish();
                break;
            default:
                break;
        }
    }
}
