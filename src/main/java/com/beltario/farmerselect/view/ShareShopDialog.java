/*
 * Builds a full-width share sheet anchored to the bottom of the screen. Each of its five option
 * rows reports its own fixed code to one registered OnClickListener. builder() inflates the views
 * and creates the Dialog, so it must run before setTitle, show, disMiss or isShowing. The listener
 * must be set before any row is tapped, because each row handler calls it directly.
 */
package com.beltario.farmerselect.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;

/**
 * @description 分享弹窗
 */
public class ShareShopDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout shareWechat;// 微信好友
    private LinearLayout shareWechatMoments;// 微信朋友圈
    private LinearLayout sharePhoto;// 长按保存
    private LinearLayout shareWechatcode;// 微信扫码
    private LinearLayout shareAlicode;// 支付宝扫码
    private TextView shareTitleTv;// 商品分享
    private FrameLayout lLayoutBg;
    private Display display;
    private OnClickListener mOnClickListener;

    public ShareShopDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public interface OnClickListener {
        /**
         * @param where 1：微信好友；2：微信朋友圈；3：长按保存；4：微信扫码；5：支付宝扫码
         */
        void onClick(int where);
    }

    public ShareShopDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.share_shop_dialog_view,
                null);
        lLayoutBg = view.findViewById(R.id.lLayout_bg);
        shareWechat = view.findViewById(R.id.share_wechat);
        shareWechatMoments = view.findViewById(R.id.share_wechat_moments);
        sharePhoto = view.findViewById(R.id.share_photo);
        shareWechatcode = view.findViewById(R.id.share_wechat_qrcode);
        shareAlicode = view.findViewById(R.id.share_ali_qrcode);
        shareTitleTv = view.findViewById(R.id.share_title_tv);

        //微信好友
        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No row handler dismisses the sheet; closing it is left to the owner through
                // disMiss().
                mOnClickListener.onClick(1);
            }
        });

        //微信朋友圈
        shareWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(2);
            }
        });

        //保存图片
        sharePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(3);
            }
        });

        //微信扫码
        shareWechatcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(4);
            }
        });

        //支付宝扫码
        shareAlicode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(5);
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        // 设置Dialog最小宽度为屏幕宽度
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        // 获取Dialog Window
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        // 获得Dialog LayoutParams
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets with BOTTOM|LEFT gravity place the window flush against the bottom-left
        // corner of the screen.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // 设置点击外部区域dialog消失
        dialog.setCanceledOnTouchOutside(true);
        // With cancelable set, the back key also closes the sheet, in addition to an outside
        // touch.
        dialog.setCancelable(true);

        return this;
    }

    public ShareShopDialog setTitle(String title) {
        // A null or empty title falls back to the default label, so callers can pass a missing
        // value directly.
        shareTitleTv.setText(TextUtils.isEmpty(title) ? "分享商品" : title);
        return this;
    }

    public void show() {
        // Requires builder() to have run, since the dialog is created there.
        dialog.show();
    }

    /**
     * One flag shows or hides both QR-code rows together. Before builder() both fields are null
     * and the call does nothing, so it only takes effect after builder().
     */
    public void setCodeViewVisibility(boolean wechatAli) {
        if(shareWechatcode != null) {
            shareWechatcode.setVisibility(wechatAli ? View.VISIBLE : View.GONE);
        }
        if(shareAlicode != null) {
            shareAlicode.setVisibility(wechatAli ? View.VISIBLE : View.GONE);
        }
    }

    public void disMiss() {
        dialog.dismiss();
    }

    /**
     * Like disMiss(), this needs builder() to have created the dialog.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setOnClickListener(OnClickListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mOnClickListener = listener;
    }
}
