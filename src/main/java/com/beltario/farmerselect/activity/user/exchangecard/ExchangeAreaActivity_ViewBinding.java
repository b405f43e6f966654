/*
 * Binds the exchange area screen's list, refresh layout and banner image, failing at bind time if
 * any id is missing or holds a view of another type. unbind clears those three fields once and
 * throws if called again.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.tkrefreshlayout.TwinklingRefreshLayout;

public class ExchangeAreaActivity_ViewBinding implements Unbinder {
  private ExchangeAreaActivity target;

  public ExchangeAreaActivity_ViewBinding(ExchangeAreaActivity target) {
    // The one-argument form searches the window's decor view, so the activity must set its content
    // view before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeAreaActivity_ViewBinding(ExchangeAreaActivity target, View source) {
    this.target = target;

    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
            RecyclerView.class);
    target.mRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'mRefreshLayout'",
            TwinklingRefreshLayout.class);
    target.imgThumb =
        Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExchangeAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.imgThumb = null;
  }
}
