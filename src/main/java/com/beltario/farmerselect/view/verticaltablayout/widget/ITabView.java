/*
 * Contract for a tab that accepts a title and an icon, plus the plain value objects TabIcon and
 * TabTitle that carry their settings. Each value object is filled through a nested Builder. The
 * fields are package-private so that TabView, in the same package, reads them directly. Each
 * Builder owns a single instance and build() returns that same object, so later builder calls also
 * change any value already built.
 */
package com.beltario.farmerselect.view.verticaltablayout.widget;

import android.view.Gravity;

/**
 * 竖向标签栏中的一个标签
 */
public interface ITabView {

    ITabView setTitle(TabTitle title);

    ITabView setIcon(TabIcon icon);

    /** 标签角标（暂无内容，getBadge 返回 null 时不显示） */
    class TabBadge {
    }

    /**
     * A resource id of 0 means no drawable for that state. A size of 0 means TabView.refresh uses
     * the drawable's intrinsic size.
     */
    class TabIcon {
        int selectedIcon;
        int normalIcon;
        /**
         * With START, TabView puts the icon in the left compound-drawable slot.
         */
        int iconGravity = Gravity.START;
        int iconWidth;
        int iconHeight;

        public static class Builder {
            /**
             * The single instance that every setter mutates and build() returns.
             */
            private final TabIcon mIcon = new TabIcon();

            /**
             * @param selectedIcon 选中时的图标
             * @param normalIcon   未选中时的图标
             */
            public Builder setIcon(int selectedIcon, int normalIcon) {
                mIcon.selectedIcon = selectedIcon;
                mIcon.normalIcon = normalIcon;
                return this;
            }

            /**
             * @param gravity Gravity.START / TOP / END / BOTTOM
             */
            public Builder setIconGravity(int gravity) {
                // TabView handles only START/LEFT, TOP, END/RIGHT and BOTTOM; any other value
                // shows no icon.
                mIcon.iconGravity = gravity;
                return this;
            }

            /** 图标宽高，px */
            public Builder setIconSize(int width, int height) {
                mIcon.iconWidth = width;
                mIcon.iconHeight = height;
                return this;
            }

            public TabIcon build() {
                return mIcon;
            }
        }
    }

    /**
     * Defaults are opaque ARGB colours, 14 sp text, empty content and no bold.
     */
    class TabTitle {
        int colorSelected = 0xFFFF4081;
        int colorNormal = 0xFF757575;
        /**
         * TabView passes this to TextView.setTextSize, which reads it as sp.
         */
        int titleTextSize = 14;
        String content = "";
        /**
         * isBold applies in both states, while selectBold adds bold only when the tab is checked
         * (see TabView.refresh).
         */
        boolean isBold;
        boolean selectBold;

        public static class Builder {
            /**
             * As in TabIcon.Builder, build() hands out this same instance.
             */
            private final TabTitle mTitle = new TabTitle();

            /**
             * @param colorSelected 选中时的文字颜色
             * @param colorNormal   未选中时的文字颜色
             */
            public Builder setTextColor(int colorSelected, int colorNormal) {
                mTitle.colorSelected = colorSelected;
                mTitle.colorNormal = colorNormal;
                return this;
            }

            /** 文字大小，sp */
            public Builder setTextSize(int sizeSp) {
                mTitle.titleTextSize = sizeSp;
                return this;
            }

            public Builder setContent(String content) {
                mTitle.content = content;
                return this;
            }

            /** 未选中时是否加粗 */
            public Builder setIsBold(boolean isBold) {
                mTitle.isBold = isBold;
                return this;
            }

            /** 选中时是否加粗 */
            public Builder setSelectBold(boolean selectBold) {
                mTitle.selectBold = selectBold;
                return this;
            }

            public TabTitle build() {
                return mTitle;
            }
        }
    }
}
