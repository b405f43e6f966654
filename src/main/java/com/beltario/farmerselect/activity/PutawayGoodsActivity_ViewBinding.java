/*
 * Connects a PutawayGoodsActivity to its layout: the constructor finds each required view under
 * source, checks it against the declared type and stores it in the activity's fields. Clicks on
 * the putaway button and on the recommend view are sent to the activity's onViewClicked. The views
 * that carry listeners are also kept in this object, so unbind can detach those listeners after it
 * has cleared the activity's fields. Construction comes first, and unbind may run only once.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class PutawayGoodsActivity_ViewBinding implements Unbinder {
  private PutawayGoodsActivity target;

  private View btPutawayGoodsView;
  private View tvRecommendView;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched. The
   * content view must already be set, or every required lookup fails.
   */
  public PutawayGoodsActivity_ViewBinding(PutawayGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PutawayGoodsActivity_ViewBinding(final PutawayGoodsActivity target, View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsName'", TextView.class);
    target.etSort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'etSort'", EditText.class);
    target.specRecyclerView = Utils.findRequiredViewAsType(source, R.id.spec_recyclerView, "field 'specRecyclerView'", RecyclerView.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'picRecyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    View view;
    // The view is looked up untyped because one reference both fills a field and receives a
    // listener. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.bt_putaway_goods, "field 'btPutawayGoods' and method 'onViewClicked'");
    target.btPutawayGoods = Utils.castView(view, R.id.bt_putaway_goods, "field 'btPutawayGoods'", TextView.class);
    btPutawayGoodsView = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.llMail = Utils.findRequiredViewAsType(source, R.id.ll_mail, "field 'llMail'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // The activity has no field for tv_recommend. Only its listener is bound, and the view is held
    // here so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "method 'onViewClicked'");
    tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PutawayGoodsActivity target = this.target;
    // Nulling target before clearing anything makes a second call throw here, instead of failing
    // on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.etSort = null;
    target.specRecyclerView = null;
    target.picRecyclerView = null;
    target.webView = null;
    target.btPutawayGoods = null;
    target.tvMore = null;
    target.llMail = null;
    target.emptyView = null;

    // These listeners capture target, so detaching them stops clicks from reaching the activity
    // after unbind.
    btPutawayGoodsView.setOnClickListener(null);
    btPutawayGoodsView = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
  }
}
