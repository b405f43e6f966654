/*
 * Assigns ShopSearchActivity's search field, shop list and refresh layout from the activity's view
 * tree, with no click handlers. unbind clears them again and throws on a second call.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // The decor view is the search root, so these ids must exist in the activity's content once it
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopSearchActivity_ViewBinding(ShopSearchActivity target, View source) {
    this.target = target;

    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mSearchField'", EditText.class);
    target.mShopRv = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'mShopRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.mSearchField = null;
    target.mShopRv = null;
    target.mRefreshLayout = null;
  }
}
