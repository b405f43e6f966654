/*
 * Fills the ShopFragment.CodeViewHolder fields from a layout holding a shop avatar, a title, an
 * introduction, a share row, a share image and a QR code, and sends clicks on the save-photo
 * button to the holder's onViewClicked. Every view is required, so a layout missing any of them
 * fails when the binding is built. unbind clears the fields and the listener, and throws if it is
 * called twice.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.widgit.NiceImageView;

public class ShopFragment$CodeViewHolder_ViewBinding implements Unbinder {
    private ShopFragment.CodeViewHolder target;

    /**
     * Kept so that unbind can remove the save button's listener.
     */
    private View viewSavePhotoBtn;

    public ShopFragment$CodeViewHolder_ViewBinding(final ShopFragment.CodeViewHolder target, View source) {
        this.target = target;

        View view;
        // The avatar and the QR code are cast to NiceImageView here, so the layout must use that
        // type there or the cast fails.
        target.shopHeadIv = Utils.findRequiredViewAsType(source, R.id.shop_head_iv, "field 'shopHeadIv'", NiceImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
        target.wechatShareLayout = Utils.findRequiredViewAsType(source, R.id.wechat_share_layout, "field 'wechatShareLayout'", LinearLayout.class);
        target.aliShareImage = Utils.findRequiredViewAsType(source, R.id.ali_share_image, "field 'aliShareImage'", ImageView.class);
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", NiceImageView.class);
        // The save button is both stored in savePhotoBtn and given a debounced listener that
        // forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.save_photo_btn, "field 'savePhotoBtn' and method 'onViewClicked'");
        target.savePhotoBtn = Utils.castView(view, R.id.save_photo_btn, "field 'savePhotoBtn'", ImageView.class);
        viewSavePhotoBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopFragment.CodeViewHolder target = this.target;
        // The binding is single-use: once target is null, a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopHeadIv = null;
        target.titleTv = null;
        target.introductionTv = null;
        target.wechatShareLayout = null;
        target.aliShareImage = null;
        target.qrCodeIv = null;
        target.savePhotoBtn = null;

        // Removing the listener means the button no longer holds the view holder through the inner
        // class.
        viewSavePhotoBtn.setOnClickListener(null);
        viewSavePhotoBtn = null;
    }
}
