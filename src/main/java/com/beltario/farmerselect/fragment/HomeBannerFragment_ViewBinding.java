/*
 * Finds the six text and layout views that HomeBannerFragment fills in, by resource id under the
 * given root, and assigns them to its fields; a missing view or a view of the wrong type fails the
 * binding at once. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class HomeBannerFragment_ViewBinding implements Unbinder {
    private HomeBannerFragment target;

    public HomeBannerFragment_ViewBinding(HomeBannerFragment target, View source) {
        this.target = target;

        target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", TextView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.item_title_name, "field 'itemTitleName'", TextView.class);
        target.itemWelFare = Utils.findRequiredViewAsType(source, R.id.item_welfare, "field 'itemWelFare'", TextView.class);
        target.itemWelFareNumber = Utils.findRequiredViewAsType(source, R.id.item_welfare_number, "field 'itemWelFareNumber'", TextView.class);
        target.itemWelFareLayout = Utils.findRequiredViewAsType(source, R.id.item_welfare_layout, "field 'itemWelFareLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeBannerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.itemMoney = null;
        target.itemTitle = null;
        target.itemTitleName = null;
        target.itemWelFare = null;
        target.itemWelFareNumber = null;
        target.itemWelFareLayout = null;
    }
}
