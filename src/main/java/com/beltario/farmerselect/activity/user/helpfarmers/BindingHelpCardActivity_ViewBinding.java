/*
 * ButterKnife view binding for BindingHelpCardActivity. Without a source view it binds against the
 * window's decor view. It assigns the five required views to the activity's fields and routes
 * confirm-button clicks to onViewClicked through a debouncing listener. unbind clears the fields
 * and removes that listener, and it may run only once.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BindingHelpCardActivity_ViewBinding implements Unbinder {
  private BindingHelpCardActivity target;

  /**
   * Kept so unbind can remove the click listener from the confirm button.
   */
  private View bindingConfirmView;

  public BindingHelpCardActivity_ViewBinding(BindingHelpCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindingHelpCardActivity_ViewBinding(final BindingHelpCardActivity target, View source) {
    this.target = target;

    target.bindingTextHint = Utils.findRequiredViewAsType(source, R.id.binding_text_hint, "field 'bindingTextHint'", TextView.class);
    target.bindingHelpText = Utils.findRequiredViewAsType(source, R.id.binding_help_text, "field 'bindingHelpText'", TextView.class);
    View view;
    // findRequiredView throws if the confirm id is missing; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.binding_confirm, "field 'bindingConfirm' and method 'onViewClicked'");
    target.bindingConfirm = Utils.castView(view, R.id.binding_confirm, "field 'bindingConfirm'", TextView.class);
    bindingConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, so a quick double tap does not start two lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bindingTitleText = Utils.findRequiredViewAsType(source, R.id.binding_title_text, "field 'bindingTitleText'", TextView.class);
    target.bindingNumber = Utils.findRequiredViewAsType(source, R.id.binding_number, "field 'bindingNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    BindingHelpCardActivity target = this.target;
    // Fails fast on a second unbind, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindingTextHint = null;
    target.bindingHelpText = null;
    target.bindingConfirm = null;
    target.bindingTitleText = null;
    target.bindingNumber = null;

    // Removing the listener drops its reference to the activity before the view reference is
    // cleared.
    bindingConfirmView.setOnClickListener(null);
    bindingConfirmView = null;
  }
}
