/*
 * Binds and releases the views of EditShopGoodsActivity. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor assigns each bound field by id. unbind
 * nulls those fields and the held target, and it may run only once.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

/**
 * @describe : 修改店铺商品信息
 */
public class EditShopGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private EditShopGoodsActivity target;

  public EditShopGoodsActivity_ViewBinding(EditShopGoodsActivity target) {
    // The decor view is the root of the activity's whole window, so every id in the content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public EditShopGoodsActivity_ViewBinding(EditShopGoodsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // string names the field in that error.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsName'", TextView.class);
    target.etSort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'etSort'", EditText.class);
    target.specRecyclerView = Utils.findRequiredViewAsType(source, R.id.spec_recyclerView, "field 'specRecyclerView'", RecyclerView.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_pic, "field 'picRecyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.btPutawayGoods = Utils.findRequiredViewAsType(source, R.id.bt_putaway_goods, "field 'btPutawayGoods'", TextView.class);
  }

  @Override
  public void unbind() {
    EditShopGoodsActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.etSort = null;
    target.specRecyclerView = null;
    target.picRecyclerView = null;
    target.webView = null;
    target.btPutawayGoods = null;
  }
}
