/*
 * Adjusts a Material BottomNavigationView: removeShifMode turns off item shifting so each item
 * keeps its label, and setImageSize sets each item's icon size in pixels. Both take the view's
 * first child as the menu view and cast every one of its children to an item view.
 */
package com.beltario.farmerselect.view;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    /**
     * 取消移位模式
     */
    public static void removeShifMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {

            // Reaches a private field by name through reflection; if the field is absent, the
            // NoSuchFieldException branch falls back to the public labeled visibility mode.
            Field shiftMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftMode.setAccessible(true);
            shiftMode.setBoolean(menuView, false);
            // Restores the field's access flag after the write.
            shiftMode.setAccessible(false);
        } catch (NoSuchFieldException e) {
            Log.e("ERROR NO SUCH FIELD", "Unable to get shift mode field");
            view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        } catch (IllegalAccessException e) {
            Log.e("ERROR ILLEGAL ALG", "Unable to change value of shift mode");
        }

            // Runs whether or not the reflection succeeded, turning off shifting on each item
            // directly.
            for (int i = 0; i < menuView.getChildCount(); ++i) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);

                item.setShifting(false);
                // Re-sets each item's checked state from its menu data after its shifting has
                // changed.
                item.setChecked(item.getItemData().isChecked());
            }
    }

    public static void setImageSize(BottomNavigationView view, int width, int height) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); ++i) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                // The icon is found by Material's own view id; its width and height change in
                // place and take effect on the next layout pass.
                ImageView icon = item.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
                icon.getLayoutParams().width = width;
                icon.getLayoutParams().height = height;
                TextView smallLabel = item.findViewById(R.id.smallLabel);
                TextView largeLabel = item.findViewById(R.id.largeLabel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
