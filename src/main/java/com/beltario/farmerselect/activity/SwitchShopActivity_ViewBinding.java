/*
 * Binds SwitchShopActivity's annotated view fields and click handler from a root view, and clears
 * them again. The constructor looks up each id as a required view, casts it to the field's type,
 * and wraps the two clickable views in debouncing listeners that forward to onViewClicked. It
 * keeps references to those two views so unbind can detach their listeners. unbind nulls the
 * target's fields and the listeners; a second call throws.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class SwitchShopActivity_ViewBinding implements Unbinder {
  private SwitchShopActivity target;

  private View clearView;
  private View cancelView;

  /**
   * Uses the window's decor view as the root, so the views can only be found after setContentView.
   */
  public SwitchShopActivity_ViewBinding(SwitchShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchShopActivity_ViewBinding(final SwitchShopActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the message names the field.
    target.mKeyWordEt = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mKeyWordEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClearIv' and method 'onViewClicked'");
    target.mClearIv = Utils.castView(view, R.id.iv_clear, "field 'mClearIv'", ImageView.class);
    clearView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SwitchShopActivity target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyWordEt = null;
    target.mClearIv = null;
    target.mCancelTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
