/*
 * Shows a centered popup with the details of one redeemed voucher: name, price, code and write-off
 * time, plus brand store and agent shop name, zone and address. The constructor keeps the default
 * display. builder() inflates the layout, caches its text views, wires the confirm button and
 * creates a non-cancelable Dialog five-sevenths of the screen wide. setData() then writes
 * formatted text into the cached views. builder() has to run before setData(), dismiss() or
 * isShowing(), which use those fields without null checks; show() alone does nothing when no
 * dialog exists yet.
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
 * Detail: 服务码代理点扫描弹窗
 */
public class AgentWriteDialog {
    private Context mContext;
    private Dialog dialog;
    private Display display;

    private TextView voucherNameTv, priceTv, voucherCodeTv, writeOffTimeTv, brandStoreTv, shopTv, shopZoneTv, shopAddressTv;
    private TextView mConfirm;

    public AgentWriteDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AgentWriteDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_agent_write_layout,
                null);
        voucherNameTv = view.findViewById(R.id.voucher_name_tv);
        priceTv = view.findViewById(R.id.price_tv);
        voucherCodeTv = view.findViewById(R.id.voucher_code_tv);
        writeOffTimeTv = view.findViewById(R.id.write_off_time_tv);
        brandStoreTv = view.findViewById(R.id.brand_store_tv);
        shopTv = view.findViewById(R.id.shop_tv);
        shopZoneTv = view.findViewById(R.id.shop_zone_tv);
        shopAddressTv = view.findViewById(R.id.shop_address_tv);
        mConfirm = view.findViewById(R.id.confirm_tv);

        // The handler goes through dismiss(), which reads the dialog field. That field is assigned
        // further down in builder(), before the popup can be shown and tapped.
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
        // For example, a 720-pixel-wide display gives 720 * 5 / 7 = 514 pixels after integer
        // division; the height follows the content.
        lp.width = display.getWidth() * 5 / 7; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        // With both cancel flags false, neither the back key nor a tap outside closes the popup,
        // so the user must press confirm.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return this;
    }

    /**
     * price is the second parameter, between voucherName and voucherCode, and is the only number.
     * Each argument becomes the format argument of its own string resource, so those resources
     * control the final wording.
     */
    public AgentWriteDialog setData(String voucherName, double price, String voucherCode, String witeOffTime, String brandStore, String shopName, String shopZone, String shopAddress) {
        voucherNameTv.setText(mContext.getString(R.string.voucher_name, voucherName));
        priceTv.setText(mContext.getString(R.string.agent_dialog_price, price));
        voucherCodeTv.setText(mContext.getString(R.string.voucher_code, voucherCode));
        writeOffTimeTv.setText(mContext.getString(R.string.write_off_time, witeOffTime));
        brandStoreTv.setText(mContext.getString(R.string.brand_store, brandStore));
        shopTv.setText(mContext.getString(R.string.agent_shop_name, shopName));
        shopZoneTv.setText(mContext.getString(R.string.shop_zone_name, shopZone));
        shopAddressTv.setText(mContext.getString(R.string.shop_address, shopAddress));
        return this;
    }

    public void show() {
        // Checking isShowing keeps a second show() call from re-showing a popup that is already on
        // screen.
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
