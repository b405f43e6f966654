/*
 * Wires the six views of the seckill screen into the fields of SeckillActivity by id and type, and
 * clears them again on unbind.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.valravex.library.countdownview.CountdownView;
import com.valravex.library.smartrefresh.SmartRefreshLayout;

public class SeckillActivity_ViewBinding implements Unbinder {
  private SeckillActivity target;

  /**
   * Uses the window's decor view as root, so setContentView must already have run.
   */
  public SeckillActivity_ViewBinding(SeckillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error naming the field if its id is missing from the layout or has
   * another view type.
   */
  public SeckillActivity_ViewBinding(SeckillActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvSeckillTab = Utils.findRequiredViewAsType(source, R.id.rv_seckill_tab, "field 'rvSeckillTab'", RecyclerView.class);
    target.rvSeckillGoods = Utils.findRequiredViewAsType(source, R.id.rv_seckill_goods, "field 'rvSeckillGoods'", RecyclerView.class);
    target.llCountdown = Utils.findRequiredView(source, R.id.ll_countdown, "field 'llCountdown'");
    target.tvCountdownHint = Utils.findRequiredViewAsType(source, R.id.tv_countdown_hint, "field 'tvCountdownHint'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountdownView'", CountdownView.class);
  }

  @Override
  public void unbind() {
    SeckillActivity target = this.target;
    // A second unbind throws, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference and nulling each view field frees the views. Callbacks that
    // run afterwards see null fields.
    this.target = null;

    target.mRefreshLayout = null;
    target.rvSeckillTab = null;
    target.rvSeckillGoods = null;
    target.llCountdown = null;
    target.tvCountdownHint = null;
    target.mCountdownView = null;
  }
}
