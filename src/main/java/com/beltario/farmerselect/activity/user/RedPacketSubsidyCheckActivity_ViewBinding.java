/*
 * Binds the tab bar and the ViewPager of RedPacketSubsidyCheckActivity to its fields and nulls
 * them again in unbind. The one-argument constructor looks both views up from the activity's decor
 * view.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tablayout.SlidingTabLayout;

public class RedPacketSubsidyCheckActivity_ViewBinding implements Unbinder {
    private RedPacketSubsidyCheckActivity target;

    public RedPacketSubsidyCheckActivity_ViewBinding(RedPacketSubsidyCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedPacketSubsidyCheckActivity_ViewBinding(RedPacketSubsidyCheckActivity target, View source) {
        this.target = target;

        target.mCheckTab = Utils.findRequiredViewAsType(source, R.id.check_tab, "field 'mCheckTab'", SlidingTabLayout.class);
        target.mCheckViewPager = Utils.findRequiredViewAsType(source, R.id.check_viewpager, "field 'mCheckViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RedPacketSubsidyCheckActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckTab = null;
        target.mCheckViewPager = null;
    }
}
