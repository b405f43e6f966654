/*
 * Binds ExchangeCardFragment's recycler view, refresh layout, add-card button and default text
 * view from the fragment's root view. Add-card clicks are routed to onViewClicked through a
 * listener that suppresses rapid repeat clicks. unbind nulls those fields, removes the listener,
 * and may be called only once.
 */
package com.beltario.farmerselect.activity.user.exchangecard.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class ExchangeCardFragment_ViewBinding implements Unbinder {
  private ExchangeCardFragment target;

  private View viewAddExchangeCard;

  /**
   * Takes the fragment's inflated root view as the search root. Each lookup throws if its id is
   * missing or the view has the wrong type.
   */
  public ExchangeCardFragment_ViewBinding(final ExchangeCardFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_exchange_card, "field 'addExchangeCard' and method 'onViewClicked'");
    target.addExchangeCard = Utils.castView(view, R.id.add_exchange_card, "field 'addExchangeCard'", TextView.class);
    // Held separately because unbind nulls target.addExchangeCard before it removes the listener
    // from this view.
    viewAddExchangeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemDefaultLayout = Utils.findRequiredViewAsType(source, R.id.item_default_layout, "field 'itemDefaultLayout'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeCardFragment target = this.target;
    // Guards against a second unbind; the fragment's onDestroyView also nulls its Unbinder after a
    // single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.addExchangeCard = null;
    target.itemDefaultLayout = null;

    viewAddExchangeCard.setOnClickListener(null);
    viewAddExchangeCard = null;
  }
}
