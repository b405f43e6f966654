/*
 * Connects an ExchangeBindCardActivity to its views. The constructor finds the confirm button, the
 * title text and the number input under the given root view and stores them in the activity's
 * fields. It also sends confirm clicks to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind clears all of this and works only
 * once.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class ExchangeBindCardActivity_ViewBinding implements Unbinder {
  private ExchangeBindCardActivity target;

  /**
   * Kept separately so that unbind can still remove the click listener after the activity's own
   * field has been set to null.
   */
  private View bindingConfirmView;

  public ExchangeBindCardActivity_ViewBinding(ExchangeBindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeBindCardActivity_ViewBinding(final ExchangeBindCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and this description is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.binding_confirm, "field 'bindingConfirm' and method 'onViewClicked'");
    target.bindingConfirm = Utils.castView(view, R.id.binding_confirm, "field 'bindingConfirm'", TextView.class);
    bindingConfirmView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches onViewClicked only
    // once.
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
    ExchangeBindCardActivity target = this.target;
    // A second unbind finds target already null and fails here, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindingConfirm = null;
    target.bindingTitleText = null;
    target.bindingNumber = null;

    bindingConfirmView.setOnClickListener(null);
    bindingConfirmView = null;
  }
}
