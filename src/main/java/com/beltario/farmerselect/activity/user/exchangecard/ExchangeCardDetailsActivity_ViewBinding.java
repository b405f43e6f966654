/*
 * Binds the list and refresh-layout fields of ExchangeCardDetailsActivity by looking up required
 * views under the given root, which defaults to the window's decor view. A missing view, or one of
 * the wrong type, makes the lookup throw. unbind sets both fields back to null. It can run only
 * once, and a second call throws IllegalStateException.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class ExchangeCardDetailsActivity_ViewBinding implements Unbinder {
  private ExchangeCardDetailsActivity target;

  public ExchangeCardDetailsActivity_ViewBinding(ExchangeCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeCardDetailsActivity_ViewBinding(ExchangeCardDetailsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeCardDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
