/*
 * Fills the ShopFragment.ViewHolder fields for an avatar, a share title image, a title, an
 * introduction and a QR code from plain ImageView and TextView widgets, and sends clicks on the
 * save-photo button to the holder's onViewClicked. Every lookup is required, so a missing view or
 * one of the wrong type fails when the binding is built. unbind clears the fields and the
 * listener, and may run only once.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class ShopFragment$ViewHolder_ViewBinding implements Unbinder {
    private ShopFragment.ViewHolder target;

    /**
     * Kept so that unbind can remove the save button's listener.
     */
    private View viewSavePhotoBtn;

    public ShopFragment$ViewHolder_ViewBinding(final ShopFragment.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.shopHeadIv = Utils.findRequiredViewAsType(source, R.id.shop_head_iv, "field 'shopHeadIv'", ImageView.class);
        target.shareTitleIv = Utils.findRequiredViewAsType(source, R.id.share_title_iv, "field 'shareTitleIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
        // The save button is both stored and given a debounced listener that forwards the clicked
        // view to onViewClicked.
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
        ShopFragment.ViewHolder target = this.target;
        // A repeated unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopHeadIv = null;
        target.shareTitleIv = null;
        target.titleTv = null;
        target.introductionTv = null;
        target.qrCodeIv = null;
        target.savePhotoBtn = null;

        // Removing the listener means the button no longer holds the view holder.
        viewSavePhotoBtn.setOnClickListener(null);
        viewSavePhotoBtn = null;
    }
}
