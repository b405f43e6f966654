/*
 * Binds IntegralRuleActivity's four rule text views to views found under a root view, defaulting
 * to the window's decor view. unbind sets them back to null.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class IntegralRuleActivity_ViewBinding implements Unbinder {
  private IntegralRuleActivity target;

  public IntegralRuleActivity_ViewBinding(IntegralRuleActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralRuleActivity_ViewBinding(IntegralRuleActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and to be a TextView; the string names the field
    // for its error message.
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_integral_proportion, "field 'tvProportion'", TextView.class);
    target.tvSignIntegral = Utils.findRequiredViewAsType(source, R.id.tv_sign_integral, "field 'tvSignIntegral'", TextView.class);
    target.tvDayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_day_integral, "field 'tvDayIntegral'", TextView.class);
    target.tvDayIntegral1 = Utils.findRequiredViewAsType(source, R.id.tv_day_integral_1, "field 'tvDayIntegral1'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralRuleActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProportion = null;
    target.tvSignIntegral = null;
    target.tvDayIntegral = null;
    target.tvDayIntegral1 = null;
  }
}
