/*
 * Binds ShopListFragment's RecyclerView and refresh layout from the inflated view by id, and
 * clears them again in unbind. Each lookup throws, naming the field, if the id is missing or the
 * view has the wrong type. unbind may be called only once: a second call throws
 * IllegalStateException.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
    this.target = target;

    target.mShopRv = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'mShopRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are nulled, so any later unbind call fails at
    // the check above.
    this.target = null;

    target.mShopRv = null;
    target.mRefreshLayout = null;
  }
}
