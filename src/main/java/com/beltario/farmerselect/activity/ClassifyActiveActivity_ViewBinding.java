// Generated code from Butter Knife. Do not modify!
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.beltario.farmerselect.R;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ClassifyActiveActivity's list, refresh layout, thumbnail, share and empty views, and
 * routes three buttons to its onViewClicked; unbind reverses both and may be called only once.
 */
public class ClassifyActiveActivity_ViewBinding implements Unbinder {
  private ClassifyActiveActivity target;

  /**
   * The three click views are held only for unbind; the activity has no fields for them.
   */
  private View viewBackHomeBtn;

  private View viewDefaultRightImage;

  private View viewTvSearch;

  @UiThread
  public ClassifyActiveActivity_ViewBinding(ClassifyActiveActivity target) {
    // Searching from the decor view covers the whole window, so this must run after setContentView
    // or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActiveActivity_ViewBinding(final ClassifyActiveActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class, for example an empty_view that is not a
    // RelativeLayout, throws IllegalStateException during binding rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    // Reusing the local is harmless because each listener forwards the clicked view p0, not the
    // local.
    view = Utils.findRequiredView(source, R.id.back_home_btn, "method 'onViewClicked'");
    viewBackHomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same handler with the clicked view, which is how it tells
        // them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_right_image, "method 'onViewClicked'");
    viewDefaultRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.imgThumb = null;
    target.shareLayout = null;
    target.emptyView = null;

    // The listeners hold the activity, so removing them stops the views from keeping it reachable.
    viewBackHomeBtn.setOnClickListener(null);
    viewBackHomeBtn = null;
    viewDefaultRightImage.setOnClickListener(null);
    viewDefaultRightImage = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
