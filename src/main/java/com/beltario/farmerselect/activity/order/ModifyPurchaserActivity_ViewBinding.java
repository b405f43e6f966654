/*
 * Connects the activity's view fields and its confirm button to their layout IDs, and later
 * disconnects them. The constructor looks up each required view under the given root, which
 * defaults to the window's decor view. It assigns each view to the matching activity field and
 * routes confirm-button clicks to onViewClicked. unbind nulls those fields and detaches the click
 * listener, and it can run only once.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.widget.XEditText;

public class ModifyPurchaserActivity_ViewBinding implements Unbinder {
  private ModifyPurchaserActivity target;

  private View viewConfirmBtn;

  public ModifyPurchaserActivity_ViewBinding(ModifyPurchaserActivity target) {
    // The single-argument form searches the whole window content for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPurchaserActivity_ViewBinding(final ModifyPurchaserActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", XEditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.gridLl = Utils.findRequiredViewAsType(source, R.id.grid_ll, "field 'gridLl'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.animIv = Utils.findRequiredViewAsType(source, R.id.anim_imageView, "field 'animIv'", ImageView.class);
    // The confirm button has no field on the activity. It is kept here so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    viewConfirmBtn = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a double tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPurchaserActivity target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.listView = null;
    target.gridLl = null;
    target.gridView = null;
    target.emptyTv = null;
    target.animIv = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
