/*
 * Connects VoucherActivity to its views: the constructor finds the tab strip and the pager by id
 * and stores them in the activity's fields, and unbind clears those fields again.
 */
package com.beltario.farmerselect.activity.voucher;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;

public class VoucherActivity_ViewBinding implements Unbinder {
    private VoucherActivity target;

    public VoucherActivity_ViewBinding(VoucherActivity target) {
        // With no explicit root, the window's decor view is searched, so any view in the
        // activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public VoucherActivity_ViewBinding(VoucherActivity target, View source) {
        this.target = target;

        target.voucherTab = Utils.findRequiredViewAsType(source, R.id.voucher_tab, "field 'voucherTab'", SlidingTabLayout.class);
        target.voucherViewpager = Utils.findRequiredViewAsType(source, R.id.voucher_viewpager, "field 'voucherViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VoucherActivity target = this.target;
        // unbind may run once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voucherTab = null;
        target.voucherViewpager = null;
    }
}
