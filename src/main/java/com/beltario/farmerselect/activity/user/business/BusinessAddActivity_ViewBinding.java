/*
 * Binds BusinessAddActivity's form views through ButterKnife. The constructor assigns fourteen
 * activity fields: text labels, edit fields, the logo image and two views that are also clickable.
 * It then attaches debounced listeners that send five click sources to the activity's
 * onViewClicked(View). The clickable views are also held here, so unbind() can null the activity
 * fields and detach every listener. unbind() works once only.
 */
package com.beltario.farmerselect.activity.user.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BusinessAddActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It becomes null after unbind(), and the guard there relies on that.
   */
  private BusinessAddActivity target;

  /**
   * This field and the four below keep the five clickable views so their listeners can be removed.
   * Two of them are the same objects stored in companyLogoLayout and companyConfirm.
   */
  private View viewCompanyLogoLayout;

  private View viewCompanyConfirm;

  private View viewCompanyAddressImage;

  private View viewCompanyTypeImg;

  private View viewTitleBack;

  public BusinessAddActivity_ViewBinding(BusinessAddActivity target) {
    // Searches the whole window layout, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessAddActivity_ViewBinding(final BusinessAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // class. As a result, a layout change fails at bind time rather than later with a null field.
    target.busCompanyAddressText = Utils.findRequiredViewAsType(source, R.id.bus_company_address_text, "field 'busCompanyAddressText'", TextView.class);
    target.busCompanyTypeText = Utils.findRequiredViewAsType(source, R.id.bus_company_type_text, "field 'busCompanyTypeText'", TextView.class);
    target.busLinkNameEt = Utils.findRequiredViewAsType(source, R.id.bus_link_name_et, "field 'busLinkNameEt'", EditText.class);
    target.busLinkPhoneEt = Utils.findRequiredViewAsType(source, R.id.bus_link_phone_et, "field 'busLinkPhoneEt'", EditText.class);
    target.busLinkCompanyNameEt = Utils.findRequiredViewAsType(source, R.id.bus_company_name_et, "field 'busLinkCompanyNameEt'", EditText.class);
    target.busLinkCompanyBriefEt = Utils.findRequiredViewAsType(source, R.id.bus_company_name_brief_et, "field 'busLinkCompanyBriefEt'", EditText.class);
    target.busSalesmanNumberEt = Utils.findRequiredViewAsType(source, R.id.bus_company_salesman_number_et, "field 'busSalesmanNumberEt'", EditText.class);
    target.busCompanyNumberEt = Utils.findRequiredViewAsType(source, R.id.bus_company_number_et, "field 'busCompanyNumberEt'", EditText.class);
    target.busCompanyDetailsAddress = Utils.findRequiredViewAsType(source, R.id.bus_company_details_address_et, "field 'busCompanyDetailsAddress'", EditText.class);
    target.busCompanyIntroEt = Utils.findRequiredViewAsType(source, R.id.bus_company_introduce_et, "field 'busCompanyIntroEt'", EditText.class);
    target.busCompanyIntro = Utils.findRequiredViewAsType(source, R.id.business_introduce_text, "field 'busCompanyIntro'", TextView.class);
    target.companyLogoImg = Utils.findRequiredViewAsType(source, R.id.bus_company_logo_img, "field 'companyLogoImg'", ImageView.class);
    // This view is both a field and a click source, so it is fetched untyped for the listener and
    // then cast for the field. castView throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.bus_company_logo_layout, "field 'companyLogoLayout' and method 'onViewClicked'");
    target.companyLogoLayout = Utils.castView(view, R.id.bus_company_logo_layout, "field 'companyLogoLayout'", RelativeLayout.class);
    viewCompanyLogoLayout = view;
    // Logo-layout clicks go to the shared onViewClicked handler, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_confirm, "field 'companyConfirm' and method 'onViewClicked'");
    target.companyConfirm = Utils.castView(view, R.id.company_confirm, "field 'companyConfirm'", TextView.class);
    viewCompanyConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; the address image is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.bus_company_address_image, "method 'onViewClicked'");
    viewCompanyAddressImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_company_type_img, "method 'onViewClicked'");
    viewCompanyTypeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title back button. It is dispatched through the same onViewClicked handler as the form
    // actions.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessAddActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that any repeat call is caught by the guard.
    this.target = null;

    // All fourteen activity fields are nulled, including companyLogoLayout and companyConfirm,
    // which also appear in the listener cleanup below.
    target.busCompanyAddressText = null;
    target.busCompanyTypeText = null;
    target.busLinkNameEt = null;
    target.busLinkPhoneEt = null;
    target.busLinkCompanyNameEt = null;
    target.busLinkCompanyBriefEt = null;
    target.busSalesmanNumberEt = null;
    target.busCompanyNumberEt = null;
    target.busCompanyDetailsAddress = null;
    target.busCompanyIntroEt = null;
    target.busCompanyIntro = null;
    target.companyLogoImg = null;
    target.companyLogoLayout = null;
    target.companyConfirm = null;

    // Removing each listener drops the anonymous class that captures the activity.
    viewCompanyLogoLayout.setOnClickListener(null);
    viewCompanyLogoLayout = null;
    viewCompanyConfirm.setOnClickListener(null);
    viewCompanyConfirm = null;
    viewCompanyAddressImage.setOnClickListener(null);
    viewCompanyAddressImage = null;
    viewCompanyTypeImg.setOnClickListener(null);
    viewCompanyTypeImg = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
