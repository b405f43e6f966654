/*
 * Feeds a vertical tab layout from a list of menu names, with one tab per entry. It gives every
 * tab the same colors and 14 size, makes only the first title bold, and gives the second tab its
 * own background. No tab gets a badge or an icon.
 */
package com.beltario.farmerselect.adapter;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.verticaltablayout.adapter.SimpleTabAdapter;
import com.beltario.farmerselect.view.verticaltablayout.widget.ITabView;

import java.util.List;

public class WholesMenuTabAdapter extends SimpleTabAdapter {
    /**
     * The constructor stores the caller's list itself without copying it, so getCount reflects the
     * list's size at the time it is asked.
     */
    List<String> menus;

    public WholesMenuTabAdapter(List<String> menus) {
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        String menu = menus.get(position);
        // The two branches differ only in boldness, so only index 0 is bold.
        if (position == 0) {
            return new ITabView.TabTitle.Builder()
                    .setTextColor(0xFF006B6B, 0xFF333333)
                    .setTextSize(14)
                    .setContent(menu)
                    .setIsBold(true)
                    .build();
        } else {
            return new ITabView.TabTitle.Builder()
                    .setTextColor(0xFF006B6B, 0xFF333333)
                    .setTextSize(14)
                    .setContent(menu)
                    .setIsBold(false)
                    .build();
        }
    }

    @Override
    public int getBackground(int position) {
        // Index 1 uses wholes_tab_selector_top; every other index, including 0, uses
        // wholes_tab_selector.
        if (position == 1) {
            return R.drawable.wholes_tab_selector_top;
        } else {
            return R.drawable.wholes_tab_selector;
        }
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        // 不显示badge
        return null;
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        // 不显示icon
        return null;
    }
}
