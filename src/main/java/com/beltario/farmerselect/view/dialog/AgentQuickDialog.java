/*
 * Shows a centered popup listing one payment's amount, code and time, with its brand store and
 * agent shop name, zone and address. Callers chain the constructor, builder() and setData(), then
 * call show(). The constructor captures the default display. builder() inflates the layout, looks
 * up every text view and creates the Dialog. setData() fills those views through formatted string
 * resources. The other methods use fields set in builder(), so builder() must run first.
 */
package com.beltario.farmerselect.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltario.farmerselect.R;

/**
 * Detail: 快闪码代理点扫描弹窗
 */
public class AgentQuickDialog {
    private Context mContext;
    private Dialog dialog;
    private Display display;

    private TextView payAmountTv, payCodeTv, payTimeTv, brandStoreTv, shopTv, shopZoneTv, shopAddressTv;
    private TextView mConfirm;

    public AgentQuickDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept only so builder() can size the window from the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public AgentQuickDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_agent_quick_layout,
                null);
        payAmountTv = view.findViewById(R.id.pay_amount_tv);
        payCodeTv = view.findViewById(R.id.pay_code_tv);
        payTimeTv = view.findViewById(R.id.pay_time_tv);
        brandStoreTv = view.findViewById(R.id.brand_store_tv);
        shopTv = view.findViewById(R.id.shop_tv);
        shopZoneTv = view.findViewById(R.id.shop_zone_tv);
        shopAddressTv = view.findViewById(R.id.shop_address_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);

        // Confirm is the only way to close the popup, because builder() turns off both back-key
        // and outside-touch cancelling below.
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取Dialog参数为了设置属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Integer arithmetic drops the fraction: a display 1080 pixels wide gives 1080 * 5 / 7 =
        // 771 pixels.
        lp.width = display.getWidth() * 5 / 7; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return this;
    }

    /**
     * Each value is the format argument of its own string resource, so the resource decides how
     * payAmount is rendered. Calling this before builder() fails, because the text views are still
     * null.
     */
    public AgentQuickDialog setData(String payCode, String payTime, double payAmount, String brandStore, String shopName, String shopZone, String shopAddress) {
        payAmountTv.setText(mContext.getString(R.string.pay_amount, payAmount));
        payCodeTv.setText(mContext.getString(R.string.pay_code, payCode));
        payTimeTv.setText(mContext.getString(R.string.pay_time, payTime));
        brandStoreTv.setText(mContext.getString(R.string.brand_store, brandStore));
        shopTv.setText(mContext.getString(R.string.agent_shop_name, shopName));
        shopZoneTv.setText(mContext.getString(R.string.shop_zone_name, shopZone));
        shopAddressTv.setText(mContext.getString(R.string.shop_address, shopAddress));
        return this;
    }

    public void show() {
        // The null check makes show() do nothing before builder(), and the isShowing check keeps a
        // visible popup from being shown again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
