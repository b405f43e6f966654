/*
 * Wires the views of the bill layout into BillActivity fields and routes clicks on six views to
 * the activity's single onViewClicked method, passing the clicked view. The two-argument
 * constructor finds each required view under the given root and casts it to the field's type. It
 * keeps each clickable view in a private field so unbind can detach its listener later. The
 * one-argument constructor uses the activity window's decor view as that root. unbind may run
 * once: it nulls the activity's fields, removes the listeners and drops every held view.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.bubble.BubbleLayout;
import com.valravex.library.swipemenu.SwipeMenuRecyclerView;

public class BillActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which also marks that the
   * bindings were cleared.
   */
  private BillActivity target;

  /**
   * Clickable views are held here apart from the activity's fields because the two choose-goods
   * buttons have no field there, and unbind must reach every one to detach its listener.
   */
  private View brandTvView;

  private View shopTvView;

  private View consigneeTvView;

  private View submitBtnView;

  private View chooseGoodsBtnView;

  private View chooseGoodsBtn2View;

  public BillActivity_ViewBinding(BillActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and the method in that error; this one view then serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.brand_tv, "field 'brandTv' and method 'onViewClicked'");
    target.brandTv = Utils.castView(view, R.id.brand_tv, "field 'brandTv'", TextView.class);
    brandTvView = view;
    // All six listeners forward to the same onViewClicked with the clicked view, so that method
    // sees which view was tapped only through the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shopTv' and method 'onViewClicked'");
    target.shopTv = Utils.castView(view, R.id.shop_tv, "field 'shopTv'", TextView.class);
    shopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not held here, since
    // unbind only has to null the activity's field.
    target.shopkeeperLl = Utils.findRequiredViewAsType(source, R.id.shopkeeper_ll, "field 'shopkeeperLl'", LinearLayout.class);
    target.shopkeeperEt = Utils.findRequiredViewAsType(source, R.id.shopkeeper_et, "field 'shopkeeperEt'", EditText.class);
    target.shopkeeperTipTv = Utils.findRequiredViewAsType(source, R.id.shopkeeper_tip_tv, "field 'shopkeeperTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consignee_tv, "field 'consigneeTv' and method 'onViewClicked'");
    target.consigneeTv = Utils.castView(view, R.id.consignee_tv, "field 'consigneeTv'", TextView.class);
    consigneeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarksEt = Utils.findRequiredViewAsType(source, R.id.remarks_et, "field 'remarksEt'", EditText.class);
    target.mBubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubbleLayout, "field 'mBubbleLayout'", BubbleLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.supportGroup = Utils.findRequiredViewAsType(source, R.id.support_group, "field 'supportGroup'", RadioGroup.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.invalidView = Utils.findRequiredViewAsType(source, R.id.invalid_view, "field 'invalidView'", LinearLayout.class);
    target.invalidRecyclerView = Utils.findRequiredViewAsType(source, R.id.invalid_recyclerView, "field 'invalidRecyclerView'", SwipeMenuRecyclerView.class);
    target.submitInfoLl = Utils.findRequiredViewAsType(source, R.id.submit_info_ll, "field 'submitInfoLl'", LinearLayout.class);
    target.allNumTv = Utils.findRequiredViewAsType(source, R.id.all_num_tv, "field 'allNumTv'", TextView.class);
    target.allPriceTv = Utils.findRequiredViewAsType(source, R.id.all_price_tv, "field 'allPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only, with no activity field, so the private reference below is the only
    // way unbind can reach this button.
    view = Utils.findRequiredView(source, R.id.choose_goods_btn, "method 'onViewClicked'");
    chooseGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_goods_btn2, "method 'onViewClicked'");
    chooseGoodsBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // A second call fails fast, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be released even if the activity object is still
    // referenced.
    target.brandTv = null;
    target.shopTv = null;
    target.shopkeeperLl = null;
    target.shopkeeperEt = null;
    target.shopkeeperTipTv = null;
    target.consigneeTv = null;
    target.remarksEt = null;
    target.mBubbleLayout = null;
    target.scrollView = null;
    target.supportGroup = null;
    target.emptyView = null;
    target.mRecyclerView = null;
    target.invalidView = null;
    target.invalidRecyclerView = null;
    target.submitInfoLl = null;
    target.allNumTv = null;
    target.allPriceTv = null;
    target.submitBtn = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    brandTvView.setOnClickListener(null);
    brandTvView = null;
    shopTvView.setOnClickListener(null);
    shopTvView = null;
    consigneeTvView.setOnClickListener(null);
    consigneeTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    chooseGoodsBtnView.setOnClickListener(null);
    chooseGoodsBtnView = null;
    chooseGoodsBtn2View.setOnClickListener(null);
    chooseGoodsBtn2View = null;
  }
}
