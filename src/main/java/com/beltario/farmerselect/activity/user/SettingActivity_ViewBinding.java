/*
 * Wires SettingActivity's views through ButterKnife. The constructor stores three views into the
 * activity's fields and puts debounced click listeners on thirteen views. Every listener forwards
 * to the activity's single onViewClicked(View) handler. The clicked views are kept in private
 * fields of this binding, so unbind() can detach their listeners later. unbind() may run only
 * once; a second call throws.
 */
package com.beltario.farmerselect.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null also serves as the flag showing
   * the binding is already cleared.
   */
  private SettingActivity target;

  /**
   * This field and the twelve below hold the views that got a click listener. The activity does
   * not store these views in its own fields, so this is the only reference unbind() can use to
   * remove the listeners.
   */
  private View viewInviteShopkeeper;

  private View viewInviteRecord;

  private View viewCustomerService;

  private View viewIntegral;

  private View viewPhone;

  private View viewIdList;

  private View viewAddress;

  private View viewWechat;

  private View viewAli;

  private View viewAgreement;

  private View viewPrivacy;

  private View viewExit;

  private View viewContractService;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout. setContentView must already have run, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted string only names the field in that error message.
    target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
    target.mTvWeChatNickName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nickname, "field 'mTvWeChatNickName'", TextView.class);
    target.mTvAliNickName = Utils.findRequiredViewAsType(source, R.id.tv_ali_nickname, "field 'mTvAliNickName'", TextView.class);
    // Only the listener is bound here and no activity field. onViewClicked receives the clicked
    // view, so it must branch on the view's id to tell these thirteen sources apart.
    view = Utils.findRequiredView(source, R.id.tv_invite_shopkeeper, "method 'onViewClicked'");
    viewInviteShopkeeper = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been processed, so rapid double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_record, "method 'onViewClicked'");
    viewInviteRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral, "method 'onViewClicked'");
    viewIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_list, "method 'onViewClicked'");
    viewIdList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onViewClicked'");
    viewAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the thirteen bindings. Adding a new clickable view needs a new field here, its
    // lookup and listener, and a matching clear in unbind().
    view = Utils.findRequiredView(source, R.id.contract_service, "method 'onViewClicked'");
    viewContractService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guard against a double unbind. Without it, the field clears below would act on a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so any later call hits the guard above even if a
    // step below throws.
    this.target = null;

    // Nulls the activity's view fields, so code that runs after unbind sees null rather than views
    // from a detached layout.
    target.mLlInvite = null;
    target.mTvWeChatNickName = null;
    target.mTvAliNickName = null;

    // Removing each listener drops the anonymous listener, which captures the activity. The view
    // then no longer keeps the activity reachable.
    viewInviteShopkeeper.setOnClickListener(null);
    viewInviteShopkeeper = null;
    viewInviteRecord.setOnClickListener(null);
    viewInviteRecord = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewIdList.setOnClickListener(null);
    viewIdList = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewAli.setOnClickListener(null);
    viewAli = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewContractService.setOnClickListener(null);
    viewContractService = null;
  }
}
