package com.beltario.farmerselect.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;

/**
 * A bottom action sheet with a title and five share entries that reports taps to a listener as
 * positions 1 to 5. builder() inflates the layout, wires every entry, creates the Dialog and gives
 * its background the full screen width. The title, visibility, show, dismiss and state methods all
 * use views or the Dialog set there, so builder() must run first. The sheet stays open after a tap
 * until the caller calls disMiss, or the user taps outside or presses back.
 */
public class ShareShopDialog {
    private Context context;
    private Dialog dialog;
    /**
     * shareWechatcode reports position 4 and shareAlicode reports position 5. Only shareWechatcode
     * can be hidden with setCodeViewVisibility.
     */
    private LinearLayout shareWechat,shareWechatcode,shareAlicode;
    private TextView shareTitleTv;
    private LinearLayout shareWechatMoments;
    private LinearLayout sharePhoto;

    private FrameLayout lLayoutBg;
    private Display display;
    /**
     * Every entry handler calls this listener without a check, so it must be set before the sheet
     * is shown.
     */
    private OnClickListener mOnClickListener;

    public ShareShopDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public ShareShopDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.share_shop_dialog_view, null);

        // 获取自定义Dialog布局中的控件
        lLayoutBg = view.findViewById(R.id.lLayout_bg);
        shareWechat = view.findViewById(R.id.share_wechat);
        shareWechatMoments = view.findViewById(R.id.share_wechat_moments);
        sharePhoto = view.findViewById(R.id.share_photo);
        shareWechatcode = view.findViewById(R.id.share_wechat_qrcode);
        shareAlicode = view.findViewById(R.id.share_ali_qrcode);
        shareTitleTv = view.findViewById(R.id.share_title_tv);
        // The positions are 1 for share_wechat, 2 for share_wechat_moments, 3 for share_photo, 4
        // for share_wechat_qrcode and 5 for share_ali_qrcode.
        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(1);
            }
        });
        shareWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(2);
            }
        });
        sharePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(3);
            }
        });
        shareWechatcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(4);
            }
        });
        shareAlicode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(5);
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets anchors the sheet to the bottom edge of the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(display
                .getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        return this;
    }

    public ShareShopDialog setTitle(String title){
        // A null or empty title falls back to the fixed default text.
        shareTitleTv.setText(TextUtils.isEmpty(title)?"分享商品":title);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Before builder() the field is null and the call does nothing. After it, false uses GONE, so
     * the entry takes no space instead of leaving a gap.
     */
    public void setCodeViewVisibility(boolean isShow){
        if(shareWechatcode != null){
            shareWechatcode.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void disMiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnClickListener {

        /**
         * this method will be invoked when item click
         * @param position the position of clicked item, start from 1
         */
        public void onClick(int position);

    }


}
