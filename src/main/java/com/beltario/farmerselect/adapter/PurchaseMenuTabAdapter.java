/*
 * Supplies a vertical tab bar with one tab per menu string. Each tab gets a builder-styled title,
 * a background drawable and no badge, and an icon only in record mode. Positions index straight
 * into the menus list, so getCount and getTitle follow its size and order.
 */
package com.beltario.farmerselect.adapter;

import android.view.Gravity;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.verticaltablayout.adapter.SimpleTabAdapter;
import com.beltario.farmerselect.view.verticaltablayout.widget.ITabView;
import com.valravex.library.smartrefresh.util.DensityUtil;

import java.util.List;

public class PurchaseMenuTabAdapter extends SimpleTabAdapter {
    /**
     * When true, the first tab gets the purchase-record icon, 20dp square, placed at the start of
     * the tab.
     */
    private boolean mIsRecord;
    private List<String> menus;

    public PurchaseMenuTabAdapter(List<String> menus, boolean isRecord) {
        this.menus = menus;
        mIsRecord = isRecord;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        if (mIsRecord) {
            if (position == 0) {
                return new ITabView.TabIcon.Builder()
                        .setIcon(R.mipmap.ic_bulk_purchase_record, R.mipmap.ic_bulk_purchase_record)
                        .setIconGravity(Gravity.START)
                        .setIconSize(DensityUtil.dp2px(20.0f), DensityUtil.dp2px(20.0f))
                        .build();
            }
        }

        // Every other case, including position 0 outside record mode, has no icon.
        return null;
    }


    @Override
    public ITabView.TabTitle getTitle(int position) {
        // Title text is the menu string as given. Size 14 applies to every tab.
        String title = menus.get(position);
        return new ITabView.TabTitle.Builder()
                .setTextColor(0xFF006B6B, 0xFF333333)
                .setTextSize(14)
                .setContent(title)
                .setIsBold(false)
                .setSelectBold(true)
                .build();
    }

    @Override
    public int getBackground(int position) {
        // Only the second tab, at position 1, uses the top-variant selector. All others use the
        // default selector.
        if (position == 1) {
            return R.drawable.wholes_tab_selector_top;
        }
        return R.drawable.wholes_tab_selector;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }
}
