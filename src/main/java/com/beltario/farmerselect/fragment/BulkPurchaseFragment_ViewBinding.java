// Generated code from Butter Knife. Do not modify!
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife Unbinder that fills BulkPurchaseFragment's refresh layout, list and filter label
 * from an inflated view tree, and clears them again on unbind.
 */
public class BulkPurchaseFragment_ViewBinding implements Unbinder {
  private BulkPurchaseFragment target;

  /**
   * Must be constructed on the main thread, with source as the root that contains all three ids.
   */
  @UiThread
  public BulkPurchaseFragment_ViewBinding(BulkPurchaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, when the id is absent or the
    // view has another type, so a layout change surfaces at bind time rather than later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMainFiltrateTv = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'mMainFiltrateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulkPurchaseFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are being torn down.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mMainFiltrateTv = null;
  }
}
