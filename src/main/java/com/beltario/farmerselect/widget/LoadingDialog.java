/*
 * Modal progress dialog built in code: a dark rounded box, 110 dp wide, with a spinner and a fixed
 * label. show and dismiss ignore repeated calls. show is skipped when the hosting Activity, found
 * by unwrapping the context, is finishing or destroyed; dismiss is skipped only when it is
 * destroyed.
 */
package com.beltario.farmerselect.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltario.farmerselect.R;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.custom_dialog);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // The 0xCC alpha makes the black background partly transparent.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText("加载中...");
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(13);
        tv.setPadding(0, pad / 2, 0, 0);
        root.addView(tv);
        setContentView(root, new ViewGroup.LayoutParams((int) (110 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touches outside do not close it; back-key cancel keeps Dialog's default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        Activity activity = findActivity(getContext());
        // Skipping when already showing makes repeated show calls harmless, and skipping for a
        // finishing or destroyed Activity avoids showing on a host that is going away.
        if (isShowing() || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        Activity activity = findActivity(getContext());
        // Dismiss still runs while the Activity is only finishing, so the window can be removed
        // before destruction; once the Activity is destroyed, it is skipped.
        if (!isShowing() || (activity != null && activity.isDestroyed())) {
            return;
        }
        super.dismiss();
    }

    /**
     * Walks the ContextWrapper chain until it finds an Activity. It returns null for a context
     * with none, such as the application; the guards above then reduce to isShowing alone.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
