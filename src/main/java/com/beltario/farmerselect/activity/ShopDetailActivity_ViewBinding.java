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
    private ShopDetailActivity target;

    private View view7f090077;

    private View view7f090625;

    private View view7f0905fe;

    private View view7f0905ff;

    private View view7f09062a;

    private View view7f09062b;

    private View view7f090610;

    private View view7f090611;

    private View view7f0901c2;

    private View view7f09067d;

    private View view7f090519;

    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        View view;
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
        target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
        target.shopInfoLl = Utils.findRequiredViewAsType(source, R.id.shop_info_ll, "field 'shopInfoLl'", LinearLayout.class);
        target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brand_name_tv, "field 'brandNameTv'", TextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagContainerLayout.class);
        target.businessHoursLl = Utils.findRequiredViewAsType(source, R.id.business_hours_ll, "field 'businessHoursLl'", LinearLayout.class);
        target.businessHoursTv = Utils.findRequiredViewAsType(source, R.id.business_hours_tv, "field 'businessHoursTv'", TextView.class);
        target.contactNumLl = Utils.findRequiredViewAsType(source, R.id.contact_num_ll, "field 'contactNumLl'", LinearLayout.class);
        target.contactNumTv = Utils.findRequiredViewAsType(source, R.id.contact_num_tv, "field 'contactNumTv'", TextView.class);
        target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onViewClicked'");
        target.addressLl = Utils.castView(view, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
        view7f090077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_notice_ll, "field 'shopNoticeLl' and method 'onViewClicked'");
        target.shopNoticeLl = Utils.castView(view, R.id.shop_notice_ll, "field 'shopNoticeLl'", LinearLayout.class);
        view7f090625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shopNoticeTv = Utils.findRequiredViewAsType(source, R.id.shop_notice_tv, "field 'shopNoticeTv'", TextView.class);
        target.mBrandZoneView = Utils.findRequiredViewAsType(source, R.id.brand_zone_view, "field 'mBrandZoneView'", BrandZoneView.class);
        view = Utils.findRequiredView(source, R.id.share_shop_iv, "method 'onViewClicked'");
        view7f0905fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_shop_iv2, "method 'onViewClicked'");
        view7f0905ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_search_iv, "method 'onViewClicked'");
        view7f09062a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_search_iv2, "method 'onViewClicked'");
        view7f09062b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_back_iv, "method 'onViewClicked'");
        view7f090610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_back_iv2, "method 'onViewClicked'");
        view7f090611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
        view7f0901c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_shop_tv, "method 'onViewClicked'");
        view7f09067d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_iv, "method 'onViewClicked'");
        view7f090519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        view7f090077.setOnClickListener(null);
        view7f090077 = null;
        view7f090625.setOnClickListener(null);
        view7f090625 = null;
        view7f0905fe.setOnClickListener(null);
        view7f0905fe = null;
        view7f0905ff.setOnClickListener(null);
        view7f0905ff = null;
        view7f09062a.setOnClickListener(null);
        view7f09062a = null;
        view7f09062b.setOnClickListener(null);
        view7f09062b = null;
        view7f090610.setOnClickListener(null);
        view7f090610 = null;
        view7f090611.setOnClickListener(null);
        view7f090611 = null;
        view7f0901c2.setOnClickListener(null);
        view7f0901c2 = null;
        view7f09067d.setOnClickListener(null);
        view7f09067d = null;
        view7f090519.setOnClickListener(null);
        view7f090519 = null;
    }
}
