/*
 * Binds a large home-screen layout to its fragment: views are looked up by resource id and stored
 * in the fragment's fields, and eleven clickable views get listeners that all call the same
 * onViewClicked, passing the view that was clicked. Some views are both stored and clickable, some
 * only stored, and two are only clickable. The binder keeps its own reference to every clickable
 * view. This lets unbind clear the fragment's fields first and then detach each listener. Unbind
 * must follow the constructor exactly once, and a second call throws.
 */
package com.beltario.farmerselect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, which also marks the bindings as cleared for any later call.
     */
    private HomeFragment target;

    /**
     * These references exist only so unbind can detach listeners. They stay valid after the
     * fragment's matching fields are nulled, and they are the only handle on the two client views,
     * which have no field.
     */
    private View homeOneBarLayoutView;
    private View homeTwoBarLayoutView;
    private View homeThreeBarLayoutView;
    private View homeFourBarLayoutView;
    private View homeHonorShareView;
    private View homeHonorSaveView;
    private View homeShareView;
    private View homeShareNewView;
    private View homeBusinessLayoutView;
    private View homeClientShareView;
    private View homeClientDownloadView;


    /**
     * Binding follows layout order and fails fast. Any required id that is missing, or a view of
     * the wrong type, throws from the Utils call. The fields and listeners set before that point
     * stay in place, and this binder is never returned.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        View view;
        // For views that are both a field and a click source, the view is found once as a plain
        // View and then cast. The single lookup serves both the listener and the typed field. The
        // description string names both uses so a missing-id error explains which binding failed.
        view = Utils.findRequiredView(source, R.id.home_one_bar_layout, "field 'homeOneBarLayout' and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout; the listener is attached only
        // after the cast succeeds.
        target.homeOneBarLayout = Utils.castView(view, R.id.home_one_bar_layout, "field 'homeOneBarLayout'", LinearLayout.class);
        homeOneBarLayoutView = view;
        // Every click handler forwards to the same onViewClicked, so that method receives the
        // clicked view and can tell sources apart by it. The anonymous listener captures target.
        // Until unbind clears it, this view keeps the fragment reachable. The debouncing base
        // drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_two_bar_layout, "field 'homeTwoBarLayout' and method 'onViewClicked'");
        target.homeTwoBarLayout = Utils.castView(view, R.id.home_two_bar_layout, "field 'homeTwoBarLayout'", LinearLayout.class);
        homeTwoBarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_three_bar_layout, "field 'homeThreeBarLayout' and method 'onViewClicked'");
        target.homeThreeBarLayout = Utils.castView(view, R.id.home_three_bar_layout, "field 'homeThreeBarLayout'", LinearLayout.class);
        homeThreeBarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_four_bar_layout, "field 'homeFourBarLayout' and method 'onViewClicked'");
        target.homeFourBarLayout = Utils.castView(view, R.id.home_four_bar_layout, "field 'homeFourBarLayout'", LinearLayout.class);
        homeFourBarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views are found and cast in one call, with no listener and no binder-side
        // reference, because unbind only needs to null the fragment's field.
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
        target.homeBannerLayout = Utils.findRequiredViewAsType(source, R.id.home_banner_layout, "field 'homeBannerLayout'", LinearLayout.class);
        target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
        target.homeHint = Utils.findRequiredViewAsType(source, R.id.home_hint, "field 'homeHint'", TextView.class);
        target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'homeLogo'", ImageView.class);
        target.homeBusinessTitle = Utils.findRequiredViewAsType(source, R.id.home_business_title, "field 'homeBusinessTitle'", TextView.class);
        target.homeBusinessContent = Utils.findRequiredViewAsType(source, R.id.home_business_content, "field 'homeBusinessContent'", TextView.class);
        // The same find-cast-listen pattern is used for ImageViews, so the cast type changes per
        // view while the handler stays the shared onViewClicked.
        view = Utils.findRequiredView(source, R.id.home_honor_share, "field 'homeHonorShare' and method 'onViewClicked'");
        target.homeHonorShare = Utils.castView(view, R.id.home_honor_share, "field 'homeHonorShare'", ImageView.class);
        homeHonorShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_honor_save, "field 'homeHonorSave' and method 'onViewClicked'");
        target.homeHonorSave = Utils.castView(view, R.id.home_honor_save, "field 'homeHonorSave'", ImageView.class);
        homeHonorSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.homeBusinessOneImg = Utils.findRequiredViewAsType(source, R.id.home_business_one_img, "field 'homeBusinessOneImg'", ImageView.class);
        target.homeBusinessTwoImg = Utils.findRequiredViewAsType(source, R.id.home_business_two_img, "field 'homeBusinessTwoImg'", ImageView.class);
        target.homeBusinessThreeImg = Utils.findRequiredViewAsType(source, R.id.home_business_three_img, "field 'homeBusinessThreeImg'", ImageView.class);
        // The two share views are TextViews, so castView checks against TextView here. A layout
        // change to another widget type would throw at bind time.
        view = Utils.findRequiredView(source, R.id.home_share, "field 'homeShare' and method 'onViewClicked'");
        target.homeShare = Utils.castView(view, R.id.home_share, "field 'homeShare'", TextView.class);
        homeShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_share_new, "field 'homeShareNew' and method 'onViewClicked'");
        target.homeShareNew = Utils.castView(view, R.id.home_share_new, "field 'homeShareNew'", TextView.class);
        homeShareNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.homeHonorBusinessName = Utils.findRequiredViewAsType(source, R.id.home_honor_business_name, "field 'homeHonorBusinessName'", TextView.class);
        target.homeShareLayout = Utils.findRequiredViewAsType(source, R.id.home_share_layout, "field 'homeShareLayout'", LinearLayout.class);
        target.homeCertificateLayout = Utils.findRequiredViewAsType(source, R.id.home_certificate_layout, "field 'homeCertificateLayout'", LinearLayout.class);
        target.homeHonorOutWardLayout = Utils.findRequiredViewAsType(source, R.id.home_honor_outward_layout, "field 'homeHonorOutWardLayout'", LinearLayout.class);
        // The business block is clickable as a whole LinearLayout, so a tap anywhere inside it
        // reaches onViewClicked unless a child consumes it.
        view = Utils.findRequiredView(source, R.id.home_business_layout, "field 'homeBusinessLayout' and method 'onViewClicked'");
        target.homeBusinessLayout = Utils.castView(view, R.id.home_business_layout, "field 'homeBusinessLayout'", LinearLayout.class);
        homeBusinessLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.homeClientLayout = Utils.findRequiredViewAsType(source, R.id.home_client_layout, "field 'homeClientLayout'", LinearLayout.class);
        target.homeClientBottomLayout = Utils.findRequiredViewAsType(source, R.id.home_client_bottom_layout, "field 'homeClientBottomLayout'", LinearLayout.class);
        target.homeClientName = Utils.findRequiredViewAsType(source, R.id.home_client_name, "field 'homeClientName'", TextView.class);
        target.mineHonorBodyCompany = Utils.findRequiredViewAsType(source, R.id.mine_honor_body_company, "field 'mineHonorBodyCompany'", TextView.class);
        target.homeClientCompany = Utils.findRequiredViewAsType(source, R.id.home_client_company, "field 'homeClientCompany'", TextView.class);
        // This view gets a listener but no fragment field, so the description mentions only the
        // method. The binder's own reference is the sole way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.home_client_share, "method 'onViewClicked'");
        homeClientShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same listener-only binding as the share view above, kept separately so unbind can
        // detach it.
        view = Utils.findRequiredView(source, R.id.home_client_download, "method 'onViewClicked'");
        homeClientDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still null the fragment's fields after this binder forgets it.
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws rather than running the teardown
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the detached view hierarchy be reclaimed while the
        // fragment object lives on. After this, the fragment must not touch these fields until a
        // new binding is made.
        target.mViewPager = null;
        target.homeOneBarLayout = null;
        target.homeTwoBarLayout = null;
        target.homeThreeBarLayout = null;
        target.homeFourBarLayout = null;
        target.homeBanner = null;
        target.homeBannerLayout = null;
        target.homeTitle = null;
        target.homeHint = null;
        target.homeLogo = null;
        target.homeBusinessTitle = null;
        target.homeBusinessContent = null;
        target.homeHonorShare = null;
        target.homeHonorSave = null;
        target.homeBusinessOneImg = null;
        target.homeBusinessTwoImg = null;
        target.homeBusinessThreeImg = null;
        target.homeShare = null;
        target.homeShareNew = null;
        target.homeHonorBusinessName = null;
        target.homeShareLayout = null;
        target.homeCertificateLayout = null;
        target.homeHonorOutWardLayout = null;
        target.homeBusinessLayout = null;
        target.mRecyclerView = null;
        target.homeClientLayout = null;
        target.homeClientBottomLayout = null;
        target.homeClientName = null;
        target.mineHonorBodyCompany = null;
        target.homeClientCompany = null;

        // Listeners are removed through the binder's own references, not the fragment's fields,
        // which are already null by now. Each removal ends the view's hold on the captured
        // fragment, and the reference is then dropped.
        homeOneBarLayoutView.setOnClickListener(null);
        homeOneBarLayoutView = null;
        homeTwoBarLayoutView.setOnClickListener(null);
        homeTwoBarLayoutView = null;
        homeThreeBarLayoutView.setOnClickListener(null);
        homeThreeBarLayoutView = null;
        homeFourBarLayoutView.setOnClickListener(null);
        homeFourBarLayoutView = null;
        homeHonorShareView.setOnClickListener(null);
        homeHonorShareView = null;
        homeHonorSaveView.setOnClickListener(null);
        homeHonorSaveView = null;
        homeShareView.setOnClickListener(null);
        homeShareView = null;
        homeShareNewView.setOnClickListener(null);
        homeShareNewView = null;
        homeBusinessLayoutView.setOnClickListener(null);
        homeBusinessLayoutView = null;
        // The two listener-only client views are detached the same way. Without these steps their
        // listeners would keep the fragment reachable.
        homeClientShareView.setOnClickListener(null);
        homeClientShareView = null;
        homeClientDownloadView.setOnClickListener(null);
        homeClientDownloadView = null;
    }
}
