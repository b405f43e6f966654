/*
 * Binds ShopOldFragment's views from its root view: the title row, share controls, tab layout and
 * view pager, shop and business info, the batch-operation bar and a draggable action button. It
 * routes clicks on eleven views to the fragment's single onViewClicked method, passing along the
 * clicked view. Each clickable view is also stored here so that unbind can detach its listener.
 * unbind first nulls the 22 fields on the fragment, then removes every listener and drops the
 * stored views. It may run only once.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.DragFloatActionButton;
import com.valravex.library.tablayout.SlidingTabLayout;

public class ShopOldFragment_ViewBinding implements Unbinder {
  private ShopOldFragment target;

  /**
   * Raw references to each clickable view, used only by unbind to remove listeners after the
   * fragment's typed fields have been cleared.
   */
  private View viewShareShopIv;

  private View viewShareShopTv;

  private View viewCbButtonWx;

  private View viewManageTv;

  private View viewTvOperationUp;

  private View viewTvOperationTop;

  private View viewTvOperationTop1;

  private View viewTvOperationOut;

  private View viewTvOperationDelete;

  private View viewLlModify;

  private View viewLlSearchShop;

  /**
   * Every lookup is required: a missing id, or a view of another type, throws with the quoted
   * field description, so the layout must contain all of these ids.
   */
  public ShopOldFragment_ViewBinding(final ShopOldFragment target, View source) {
    this.target = target;

    View view;
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_shop_iv, "field 'shareShopIv' and method 'onViewClicked'");
    target.shareShopIv = Utils.castView(view, R.id.share_shop_iv, "field 'shareShopIv'", ImageView.class);
    viewShareShopIv = view;
    // Each clickable view gets its own debouncing listener, which suppresses rapid repeated clicks
    // and forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_shop_tv, "field 'shareShopTv' and method 'onViewClicked'");
    target.shareShopTv = Utils.castView(view, R.id.share_shop_tv, "field 'shareShopTv'", TextView.class);
    viewShareShopTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.rlShopInfo = Utils.findRequiredViewAsType(source, R.id.rl_shop_info, "field 'rlShopInfo'", RelativeLayout.class);
    // The checkbox is wired through its click listener, so onViewClicked runs on every tap rather
    // than on checked-state changes alone.
    view = Utils.findRequiredView(source, R.id.cb_button_wx, "field 'mRadioButton' and method 'onViewClicked'");
    target.mRadioButton = Utils.castView(view, R.id.cb_button_wx, "field 'mRadioButton'", CheckBox.class);
    viewCbButtonWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.manage_tv, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.manage_tv, "field 'tvManage'", TextView.class);
    viewManageTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.businessRl = Utils.findRequiredViewAsType(source, R.id.business_rl, "field 'businessRl'", RelativeLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    // The field name differs from the id it is bound to; the id decides which view ends up in the
    // field.
    target.imBusinessLogo = Utils.findRequiredViewAsType(source, R.id.im_business_bg, "field 'imBusinessLogo'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.shopDecTv = Utils.findRequiredViewAsType(source, R.id.shop_dec_tv, "field 'shopDecTv'", TextView.class);
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_batch_operation, "field 'rlOperation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_operation_up, "field 'tvOperationUp' and method 'onViewClicked'");
    target.tvOperationUp = Utils.castView(view, R.id.tv_operation_up, "field 'tvOperationUp'", TextView.class);
    viewTvOperationUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_top, "field 'tvOperationTop' and method 'onViewClicked'");
    target.tvOperationTop = Utils.castView(view, R.id.tv_operation_top, "field 'tvOperationTop'", TextView.class);
    viewTvOperationTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_top1, "field 'tvOperationTop1' and method 'onViewClicked'");
    target.tvOperationTop1 = Utils.castView(view, R.id.tv_operation_top1, "field 'tvOperationTop1'", TextView.class);
    viewTvOperationTop1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_out, "field 'tvOperationOut' and method 'onViewClicked'");
    target.tvOperationOut = Utils.castView(view, R.id.tv_operation_out, "field 'tvOperationOut'", TextView.class);
    viewTvOperationOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_delete, "field 'tvOperationDelete' and method 'onViewClicked'");
    target.tvOperationDelete = Utils.castView(view, R.id.tv_operation_delete, "field 'tvOperationDelete'", TextView.class);
    viewTvOperationDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mShopBtn = Utils.findRequiredViewAsType(source, R.id.promot_shop_btn, "field 'mShopBtn'", DragFloatActionButton.class);
    // The modify and search rows have no field on the fragment; only their listeners are set, and
    // the views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_modify, "method 'onViewClicked'");
    viewLlModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_shop, "method 'onViewClicked'");
    viewLlSearchShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopOldFragment target = this.target;
    // Clearing the target first makes any second unbind call fail at this check instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.shareShopIv = null;
    target.shareShopTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.rlShopInfo = null;
    target.mRadioButton = null;
    target.shopLogo = null;
    target.tvManage = null;
    target.businessRl = null;
    target.tvBusinessName = null;
    target.imBusinessLogo = null;
    target.shopNameTv = null;
    target.vBottom = null;
    target.shopDecTv = null;
    target.rlOperation = null;
    target.tvOperationUp = null;
    target.tvOperationTop = null;
    target.tvOperationTop1 = null;
    target.tvOperationOut = null;
    target.tvOperationDelete = null;
    target.mShopBtn = null;

    // Listeners are removed from the stored views because the fragment's fields were already
    // nulled above and cannot be used to reach them.
    viewShareShopIv.setOnClickListener(null);
    viewShareShopIv = null;
    viewShareShopTv.setOnClickListener(null);
    viewShareShopTv = null;
    viewCbButtonWx.setOnClickListener(null);
    viewCbButtonWx = null;
    viewManageTv.setOnClickListener(null);
    viewManageTv = null;
    viewTvOperationUp.setOnClickListener(null);
    viewTvOperationUp = null;
    viewTvOperationTop.setOnClickListener(null);
    viewTvOperationTop = null;
    viewTvOperationTop1.setOnClickListener(null);
    viewTvOperationTop1 = null;
    viewTvOperationOut.setOnClickListener(null);
    viewTvOperationOut = null;
    viewTvOperationDelete.setOnClickListener(null);
    viewTvOperationDelete = null;
    viewLlModify.setOnClickListener(null);
    viewLlModify = null;
    viewLlSearchShop.setOnClickListener(null);
    viewLlSearchShop = null;
  }
}
