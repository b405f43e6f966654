/*
 * Attaches ShopDetailActivity's view fields to the views with matching IDs under a root view, and
 * routes clicks from eleven of them to the activity's single onViewClicked handler. The
 * constructor does every lookup at once, so the activity's layout must already be in place when it
 * runs. A missing view, or one of the wrong type, makes a lookup throw with the field named in the
 * message. unbind reverses the work: it nulls every bound field on the activity and removes each
 * click listener, and it may be called only once per binding.
 */
package com.beltario.farmerselect.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.view.BrandZoneView;
import com.valravex.library.smartrefresh.SmartRefreshLayout;
import com.valravex.library.tagLayout.TagContainerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set in the constructor and nulled by unbind, so a null value marks a
     * binding that has already been cleared.
     */
    private ShopDetailActivity target;

    /**
     * This and the ten fields after it keep the clickable views so unbind can detach their
     * listeners. Nine of them (share, search and back icons, title back, switch and phone) are
     * bound for clicks only and have no matching field on the activity, so these are their only
     * references here.
     */
    private View viewAddressLl;

    private View viewShopNoticeLl;

    private View viewShareShopIv;

    private View viewShareShopIv2;

    private View viewShopSearchIv;

    private View viewShopSearchIv2;

    private View viewShopBackIv;

    private View viewShopBackIv2;

    private View viewDefaultTitleBack;

    private View viewSwitchShopTv;

    private View viewPhoneIv;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the activity's content
     * view is set; called earlier, the required lookups find nothing and throw.
     */
    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous click listener captures it; those listeners keep the
     * activity reachable from its views until unbind removes them.
     */
    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup searches source by ID and casts to the given class; the quoted
        // description is used only in the exception message when the view is absent or of another
        // type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        target.backTopBtn = Utils.findRequiredViewAsType(source, R.id.back_top_btn, "field 'backTopBtn'", Button.class);
        target.shareViewLl = Utils.findRequiredViewAsType(source, R.id.share_view_ll, "field 'shareViewLl'", PercentLinearLayout.class);
        target.shopBanner = Utils.findRequiredViewAsType(source, R.id.shop_banner, "field 'shopBanner'", Banner.class);
        target.shopLogoNumTv = Utils.findRequiredViewAsType(source, R.id.shop_logo_num_tv, "field 'shopLogoNumTv'", TextView.class);
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        // Bound as a plain View with no cast, so any view type under this ID is accepted.
        target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
        target.shopInfoLl = Utils.findRequiredViewAsType(source, R.id.shop_info_ll, "field 'shopInfoLl'", LinearLayout.class);
        target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brand_name_tv, "field 'brandNameTv'", TextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagContainerLayout.class);
        target.businessHoursLl = Utils.findRequiredViewAsType(source, R.id.business_hours_ll, "field 'businessHoursLl'", LinearLayout.class);
        target.businessHoursTv = Utils.findRequiredViewAsType(source, R.id.business_hours_tv, "field 'businessHoursTv'", TextView.class);
        target.contactNumLl = Utils.findRequiredViewAsType(source, R.id.contact_num_ll, "field 'contactNumLl'", LinearLayout.class);
        target.contactNumTv = Utils.findRequiredViewAsType(source, R.id.contact_num_tv, "field 'contactNumTv'", TextView.class);
        target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
        // For views that have both a field and a click handler, one lookup serves three uses: the
        // found view is cast into the activity field, kept in viewAddressLl for unbind, and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onViewClicked'");
        target.addressLl = Utils.castView(view, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
        viewAddressLl = view;
        // All eleven listeners call the same onViewClicked, which therefore has to tell the views
        // apart by the ID of v; the debouncing base class drops rapid repeat clicks before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_notice_ll, "field 'shopNoticeLl' and method 'onViewClicked'");
        target.shopNoticeLl = Utils.castView(view, R.id.shop_notice_ll, "field 'shopNoticeLl'", LinearLayout.class);
        viewShopNoticeLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shopNoticeTv = Utils.findRequiredViewAsType(source, R.id.shop_notice_tv, "field 'shopNoticeTv'", TextView.class);
        target.mBrandZoneView = Utils.findRequiredViewAsType(source, R.id.brand_zone_view, "field 'mBrandZoneView'", BrandZoneView.class);
        // From here on, views are looked up only to receive clicks; the description names just the
        // method because no activity field is set.
        view = Utils.findRequiredView(source, R.id.share_shop_iv, "method 'onViewClicked'");
        viewShareShopIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_shop_iv2, "method 'onViewClicked'");
        viewShareShopIv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_search_iv, "method 'onViewClicked'");
        viewShopSearchIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_search_iv2, "method 'onViewClicked'");
        viewShopSearchIv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_back_iv, "method 'onViewClicked'");
        viewShopBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_back_iv2, "method 'onViewClicked'");
        viewShopBackIv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
        viewDefaultTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_shop_tv, "method 'onViewClicked'");
        viewSwitchShopTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_iv, "method 'onViewClicked'");
        viewPhoneIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Order matters: target is read and nulled first, so a second call hits the check below and
     * throws instead of touching released views.
     */
    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set by the constructor so the activity no longer holds the views; this
        // list must stay in step with the constructor when a binding is added or removed.
        target.mRefreshLayout = null;
        target.mAppBar = null;
        target.toolbar = null;
        target.emptyView = null;
        target.backTopBtn = null;
        target.shareViewLl = null;
        target.shopBanner = null;
        target.shopLogoNumTv = null;
        target.titleLl = null;
        target.tvBusinessName = null;
        target.shadowView = null;
        target.shopInfoLl = null;
        target.brandNameTv = null;
        target.tagLayout = null;
        target.businessHoursLl = null;
        target.businessHoursTv = null;
        target.contactNumLl = null;
        target.contactNumTv = null;
        target.phoneLl = null;
        target.addressLl = null;
        target.addressTv = null;
        target.shopNoticeLl = null;
        target.shopNoticeTv = null;
        target.mBrandZoneView = null;

        // Removing each listener drops the captured target reference from views that may outlive
        // the activity; each field is nulled right after so the binding itself holds no views
        // either.
        viewAddressLl.setOnClickListener(null);
        viewAddressLl = null;
        viewShopNoticeLl.setOnClickListener(null);
        viewShopNoticeLl = null;
        viewShareShopIv.setOnClickListener(null);
        viewShareShopIv = null;
        viewShareShopIv2.setOnClickListener(null);
        viewShareShopIv2 = null;
        viewShopSearchIv.setOnClickListener(null);
        viewShopSearchIv = null;
        viewShopSearchIv2.setOnClickListener(null);
        viewShopSearchIv2 = null;
        viewShopBackIv.setOnClickListener(null);
        viewShopBackIv = null;
        viewShopBackIv2.setOnClickListener(null);
        viewShopBackIv2 = null;
        viewDefaultTitleBack.setOnClickListener(null);
        viewDefaultTitleBack = null;
        viewSwitchShopTv.setOnClickListener(null);
        viewSwitchShopTv = null;
        viewPhoneIv.setOnClickListener(null);
        viewPhoneIv = null;
    }
}
