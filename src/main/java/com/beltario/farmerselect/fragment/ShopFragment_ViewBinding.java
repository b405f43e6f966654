// Generated code from Butter Knife. Do not modify!
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.BrandZoneView;
import com.beltario.farmerselect.view.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.tablayout.SlidingTabLayout;
import com.valravex.library.tagLayout.TagContainerLayout;
import com.valravex.library.widgit.NiceImageView;
import com.zhy.android.percent.support.PercentLinearLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife Unbinder for ShopFragment. It binds 39 view fields, attaches debounced click
 * listeners to 15 views that all call onViewClicked, and undoes both in unbind.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is the already-unbound marker checked at the start
   * of unbind.
   */
  private ShopFragment target;

  /**
   * Each view* field keeps a clickable view only so that unbind can remove its listener. Six of
   * them (manage search, modify, switch shop, phone, share icon and shop search) have no matching
   * fragment field and are reachable only here.
   */
  private View viewAddressLl;

  private View viewTvOperationTop1;

  private View viewTvOperationDelete;

  private View viewTvOperationOut;

  private View viewTvOperationUp;

  private View viewTvOperationTop;

  private View viewShareShopTv;

  private View viewCbButtonWx;

  private View viewShopManageTv;

  private View viewManageSearchTv;

  private View viewLlModify;

  private View viewSwitchShopTv;

  private View viewPhoneIv;

  private View viewShareShopIcon;

  private View viewShopSearchIv;

  /**
   * Must run on the main thread, with source as the fragment's inflated layout. Any required id
   * missing from it makes the constructor throw before the fragment can use its fields.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that receives a click listener.
    View view;
    // Field-only bindings: each view is looked up and type-checked, but gets no listener.
    target.mHRecyclerView = Utils.findRequiredViewAsType(source, R.id.h_recycler_view, "field 'mHRecyclerView'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", CoordinatorLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagContainerLayout.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contactNumTv = Utils.findRequiredViewAsType(source, R.id.contact_num_tv, "field 'contactNumTv'", TextView.class);
    target.contactNumLl = Utils.findRequiredViewAsType(source, R.id.contact_num_ll, "field 'contactNumLl'", LinearLayout.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // The message names both the field and the method, so one error text covers a missing view for
    // either binding.
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is stored in the fragment.
    target.addressLl = Utils.castView(view, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    viewAddressLl = view;
    // DebouncingOnClickListener shares a single enabled flag across all its instances and
    // re-enables it with a post to the view. A second tap on any debounced view before that post
    // runs is therefore ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each handler forwards the clicked view, which is the only thing onViewClicked receives
        // to tell the 15 sources apart.
        target.onViewClicked(p0);
      }
    });
    target.mBrandZoneView = Utils.findRequiredViewAsType(source, R.id.brand_zone_view, "field 'mBrandZoneView'", BrandZoneView.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brand_name_tv, "field 'brandNameTv'", TextView.class);
    target.businessHoursTv = Utils.findRequiredViewAsType(source, R.id.business_hours_tv, "field 'businessHoursTv'", TextView.class);
    target.businessHoursLl = Utils.findRequiredViewAsType(source, R.id.business_hours_ll, "field 'businessHoursLl'", LinearLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", NiceImageView.class);
    target.shopDecTv = Utils.findRequiredViewAsType(source, R.id.shop_dec_tv, "field 'shopDecTv'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.backTopBtn = Utils.findRequiredViewAsType(source, R.id.back_top_btn, "field 'backTopBtn'", Button.class);
    target.imBusinessLogo = Utils.findRequiredViewAsType(source, R.id.im_business_bg, "field 'imBusinessLogo'", ImageView.class);
    target.shareViewLl = Utils.findRequiredViewAsType(source, R.id.share_view_ll, "field 'shareViewLl'", PercentLinearLayout.class);
    target.shopInfoLl = Utils.findRequiredViewAsType(source, R.id.shop_info_ll, "field 'shopInfoLl'", LinearLayout.class);
    // shadowView and vBottom stay plain View, so findRequiredView is enough and no cast is made.
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_batch_operation, "field 'rlOperation'", RelativeLayout.class);
    // The five operation views that follow (top1, delete, out, up and top) each get both a
    // fragment field and a click listener, all routed to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_operation_top1, "field 'tvOperationTop1' and method 'onViewClicked'");
    target.tvOperationTop1 = Utils.castView(view, R.id.tv_operation_top1, "field 'tvOperationTop1'", TextView.class);
    viewTvOperationTop1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_delete, "field 'tvOperationDelete' and method 'onViewClicked'");
    target.tvOperationDelete = Utils.castView(view, R.id.tv_operation_delete, "field 'tvOperationDelete'", TextView.class);
    viewTvOperationDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_out, "field 'tvOperationOut' and method 'onViewClicked'");
    target.tvOperationOut = Utils.castView(view, R.id.tv_operation_out, "field 'tvOperationOut'", TextView.class);
    viewTvOperationOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_up, "field 'tvOperationUp' and method 'onViewClicked'");
    target.tvOperationUp = Utils.castView(view, R.id.tv_operation_up, "field 'tvOperationUp'", TextView.class);
    viewTvOperationUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvOperationTop and tvOperationTop1 are separate ids and separate views, which onViewClicked
    // must distinguish by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_operation_top, "field 'tvOperationTop' and method 'onViewClicked'");
    target.tvOperationTop = Utils.castView(view, R.id.tv_operation_top, "field 'tvOperationTop'", TextView.class);
    viewTvOperationTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.shareShopRl = Utils.findRequiredViewAsType(source, R.id.share_shop_rl, "field 'shareShopRl'", RelativeLayout.class);
    // The share text is bound as a TextView field and also wired for clicks, in the same way as
    // the address row.
    view = Utils.findRequiredView(source, R.id.share_shop_tv, "field 'shareShopTv' and method 'onViewClicked'");
    target.shareShopTv = Utils.castView(view, R.id.share_shop_tv, "field 'shareShopTv'", TextView.class);
    viewShareShopTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cb_button_wx is a CheckBox, and a click toggles its checked state before the listener runs,
    // so onViewClicked sees the state after the flip. If the debouncer drops a tap, the box still
    // toggles without onViewClicked being called.
    view = Utils.findRequiredView(source, R.id.cb_button_wx, "field 'mRadioButton' and method 'onViewClicked'");
    target.mRadioButton = Utils.castView(view, R.id.cb_button_wx, "field 'mRadioButton'", CheckBox.class);
    viewCbButtonWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A field-only binding placed between listener blocks. Each lookup is independent, so the
    // order does not affect the result.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The last view in this constructor that gets both a fragment field and a listener.
    view = Utils.findRequiredView(source, R.id.shop_manage_tv, "field 'shopManageTv' and method 'onViewClicked'");
    target.shopManageTv = Utils.castView(view, R.id.shop_manage_tv, "field 'shopManageTv'", TextView.class);
    viewShopManageTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound for their click only: the message names just the method, and
    // no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.manage_search_tv, "method 'onViewClicked'");
    viewManageSearchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The modify row exists in the fragment only as a click source. Its view is held solely in
    // viewLlModify.
    view = Utils.findRequiredView(source, R.id.ll_modify, "method 'onViewClicked'");
    viewLlModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_shop_tv, "method 'onViewClicked'");
    viewSwitchShopTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone icon is clickable, while the phone row above it (phoneLl) is a field without a
    // listener.
    view = Utils.findRequiredView(source, R.id.phone_iv, "method 'onViewClicked'");
    viewPhoneIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_shop_icon, "method 'onViewClicked'");
    viewShareShopIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the 15 click bindings. Adding another one needs its own view* field, a listener
    // here, and a detach step in unbind to keep both halves symmetric.
    view = Utils.findRequiredView(source, R.id.shop_search_iv, "method 'onViewClicked'");
    viewShopSearchIv = view;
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
    ShopFragment target = this.target;
    // unbind must run once per bind, and a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the guard trips on any later call.
    this.target = null;

    // All 39 fragment fields are nulled, so the fragment stops holding the old view tree once its
    // view is gone.
    target.mHRecyclerView = null;
    target.mContainer = null;
    target.tagLayout = null;
    target.collapsingLayout = null;
    target.mAppBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.toolbar = null;
    target.contactNumTv = null;
    target.contactNumLl = null;
    target.phoneLl = null;
    target.titleLl = null;
    target.addressTv = null;
    target.addressLl = null;
    target.mBrandZoneView = null;
    target.brandNameTv = null;
    target.businessHoursTv = null;
    target.businessHoursLl = null;
    target.shopNameTv = null;
    target.shopLogo = null;
    target.shopDecTv = null;
    target.tvBusinessName = null;
    target.backTopBtn = null;
    target.imBusinessLogo = null;
    target.shareViewLl = null;
    target.shopInfoLl = null;
    target.shadowView = null;
    target.rlOperation = null;
    target.tvOperationTop1 = null;
    target.tvOperationDelete = null;
    target.tvOperationOut = null;
    target.tvOperationUp = null;
    target.tvOperationTop = null;
    target.vBottom = null;
    target.shareShopRl = null;
    target.shareShopTv = null;
    target.mRadioButton = null;
    target.mRefreshLayout = null;
    target.shopManageTv = null;

    // Listeners are removed from each kept view because the anonymous handlers capture target.
    // Otherwise these views would keep the fragment reachable and could still call into it.
    viewAddressLl.setOnClickListener(null);
    viewAddressLl = null;
    viewTvOperationTop1.setOnClickListener(null);
    viewTvOperationTop1 = null;
    viewTvOperationDelete.setOnClickListener(null);
    viewTvOperationDelete = null;
    viewTvOperationOut.setOnClickListener(null);
    viewTvOperationOut = null;
    viewTvOperationUp.setOnClickListener(null);
    viewTvOperationUp = null;
    viewTvOperationTop.setOnClickListener(null);
    viewTvOperationTop = null;
    viewShareShopTv.setOnClickListener(null);
    viewShareShopTv = null;
    viewCbButtonWx.setOnClickListener(null);
    viewCbButtonWx = null;
    viewShopManageTv.setOnClickListener(null);
    viewShopManageTv = null;
    // The six click-only views are detached the same way, even though the fragment never held a
    // field for them.
    viewManageSearchTv.setOnClickListener(null);
    viewManageSearchTv = null;
    viewLlModify.setOnClickListener(null);
    viewLlModify = null;
    viewSwitchShopTv.setOnClickListener(null);
    viewSwitchShopTv = null;
    viewPhoneIv.setOnClickListener(null);
    viewPhoneIv = null;
    viewShareShopIcon.setOnClickListener(null);
    viewShareShopIcon = null;
    viewShopSearchIv.setOnClickListener(null);
    viewShopSearchIv = null;
  }
}
