/*
 * Connects BusinessDetailsActivity's bound fields and its onViewClicked handler to the views under
 * a root. The constructor looks up each view by id, checks its type and assigns it into the
 * target. It also attaches click listeners to the edit and back views and keeps those two views so
 * their listeners can be removed later. unbind reverses all of this and may be called only once
 * per binding.
 */
package com.beltario.farmerselect.activity.user.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That is how a second unbind call is detected.
   */
  private BusinessDetailsActivity target;

  /**
   * Edit view, kept only so that unbind can remove its listener.
   */
  private View viewCompanyUpdate;

  /**
   * Back view. It has no field in the activity and is stored here only for unbind.
   */
  private View viewDefaultTitleBack;

  public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDetailsActivity_ViewBinding(final BusinessDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.company_update, "field 'companyUpdate' and method 'onViewClicked'");
    // castView fails with the same kind of message if the found view is not a TextView.
    target.companyUpdate = Utils.castView(view, R.id.company_update, "field 'companyUpdate'", TextView.class);
    viewCompanyUpdate = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled.
    // This keeps a double tap from opening the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these lookups fails at bind time, not on first use, if the id is missing or the view
    // has the wrong type.
    target.detailsHead = Utils.findRequiredViewAsType(source, R.id.details_head, "field 'detailsHead'", ImageView.class);
    target.detailsCompanyName = Utils.findRequiredViewAsType(source, R.id.details_company_name, "field 'detailsCompanyName'", TextView.class);
    target.detailsLinkName = Utils.findRequiredViewAsType(source, R.id.details_link_name, "field 'detailsLinkName'", TextView.class);
    target.detailsIntro = Utils.findRequiredViewAsType(source, R.id.details_intro, "field 'detailsIntro'", TextView.class);
    target.companyNameBrief = Utils.findRequiredViewAsType(source, R.id.company_name_brief, "field 'companyNameBrief'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
    target.companyType = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'companyType'", TextView.class);
    target.companySalesman = Utils.findRequiredViewAsType(source, R.id.company_salesman, "field 'companySalesman'", TextView.class);
    target.companySalesmanLayout = Utils.findRequiredViewAsType(source, R.id.company_salesman_layout, "field 'companySalesmanLayout'", LinearLayout.class);
    target.companySalesmanNumber = Utils.findRequiredViewAsType(source, R.id.company_salesman_number, "field 'companySalesmanNumber'", TextView.class);
    target.companyNumberLayout = Utils.findRequiredViewAsType(source, R.id.company_company_number_layout, "field 'companyNumberLayout'", LinearLayout.class);
    target.companyNumber = Utils.findRequiredViewAsType(source, R.id.company_company_number, "field 'companyNumber'", TextView.class);
    target.companyBuy = Utils.findRequiredViewAsType(source, R.id.company_buy, "field 'companyBuy'", TextView.class);
    target.companyExpense = Utils.findRequiredViewAsType(source, R.id.company_expense, "field 'companyExpense'", TextView.class);
    target.companyBalance = Utils.findRequiredViewAsType(source, R.id.company_balance, "field 'companyBalance'", TextView.class);
    // Only a listener is attached here, because the activity declares no field for the back view.
    view = Utils.findRequiredView(source, R.id.default_title_back, "method 'onViewClicked'");
    viewDefaultTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessDetailsActivity target = this.target;
    // A second call throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.companyUpdate = null;
    target.detailsHead = null;
    target.detailsCompanyName = null;
    target.detailsLinkName = null;
    target.detailsIntro = null;
    target.companyNameBrief = null;
    target.companyAddress = null;
    target.companyType = null;
    target.companySalesman = null;
    target.companySalesmanLayout = null;
    target.companySalesmanNumber = null;
    target.companyNumberLayout = null;
    target.companyNumber = null;
    target.companyBuy = null;
    target.companyExpense = null;
    target.companyBalance = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewCompanyUpdate.setOnClickListener(null);
    viewCompanyUpdate = null;
    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
  }
}
