package com.beltario.farmerselect.activity.member;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

/**
 * Connects PurchaseMemberActivity to its layout. The constructor looks up the four required views
 * into the activity's fields and attaches debounced click listeners to the open button, agreement
 * link and back button, each forwarding to onViewClicked. The three clickable views are kept in
 * fields so unbind can detach their listeners. unbind clears the activity's view fields and those
 * listeners and may run only once; a second call throws.
 */
public class PurchaseMemberActivity_ViewBinding implements Unbinder {
  private PurchaseMemberActivity target;

  private View viewOpenBtn;

  private View viewMemberAgreement;

  private View viewDefaultTitleBack;

  public PurchaseMemberActivity_ViewBinding(PurchaseMemberActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseMemberActivity_ViewBinding(final PurchaseMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method when the view is missing
    // from the layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.memberPriceTv = Utils.findRequiredViewAsType(source, R.id.member_price_tv, "field 'memberPriceTv'", TextView.class);
    target.memberTipTv = Utils.findRequiredViewAsType(source, R.id.member_tip_tv, "field 'memberTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_btn, "method 'onViewClicked'");
    viewOpenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_agreement, "method 'onViewClicked'");
    viewMemberAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    PurchaseMemberActivity target = this.target;
    // A null target marks the bindings as already cleared, which makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.checkBox = null;
    target.memberPriceTv = null;
    target.memberTipTv = null;

    viewOpenBtn.setOnClickListener(null);
    viewOpenBtn = null;
    viewMemberAgreement.setOnClickListener(null);
    viewMemberAgreement = null;
    viewDefaultTitleBack.setOnClickListener(null);
    viewDefaultTitleBack = null;
  }
}
