/*
 * Connects HomeWebActivity's webView field to the R.id.web_view view and clears it on unbind. The
 * one-argument constructor searches the activity's decor view, so it only works after
 * setContentView; the lookup throws if the id is missing or the view is not a WebView.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class HomeWebActivity_ViewBinding implements Unbinder {
  private HomeWebActivity target;

  public HomeWebActivity_ViewBinding(HomeWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeWebActivity_ViewBinding(HomeWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HomeWebActivity target = this.target;
    // target is cleared on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
