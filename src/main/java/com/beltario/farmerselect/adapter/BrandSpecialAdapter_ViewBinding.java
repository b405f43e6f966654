/*
 * Binds the views for BrandSpecialAdapter. The constructor finds the logo, title and goods-grid
 * views by id inside the given row view and assigns them to the target's fields; unbind nulls
 * them. findRequiredViewAsType throws if a view is absent or has a different type.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BrandSpecialAdapter_ViewBinding implements Unbinder {
    private BrandSpecialAdapter target;

    public BrandSpecialAdapter_ViewBinding(BrandSpecialAdapter target, View source) {
        this.target = target;

        target.brandLogoIv = Utils.findRequiredViewAsType(source, R.id.brand_logo_iv, "field 'brandLogoIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recycler_view, "field 'goodsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BrandSpecialAdapter target = this.target;
        // this.target is cleared before the fields are, so a second unbind call fails here instead
        // of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandLogoIv = null;
        target.mNameTv = null;
        target.goodsRecyclerView = null;
    }
}
