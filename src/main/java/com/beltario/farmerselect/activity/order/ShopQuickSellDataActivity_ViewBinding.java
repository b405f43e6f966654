/*
 * Connects ShopQuickSellDataActivity's annotated fields to views by id and releases them again.
 * The one-argument constructor looks views up under the activity window's decor view; the
 * two-argument one takes any root view. Each lookup goes through findRequiredViewAsType, which
 * fails with an error naming the field when the id is absent or the view has another type. unbind
 * may be called at most once, and after it the activity's view fields are null.
 */
package com.beltario.farmerselect.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltario.farmerselect.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as already cleared.
 */
public class ShopQuickSellDataActivity_ViewBinding implements Unbinder {
  private ShopQuickSellDataActivity target;

  public ShopQuickSellDataActivity_ViewBinding(ShopQuickSellDataActivity target) {
    // The decor view is the window root, so every id in the content layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ShopQuickSellDataActivity_ViewBinding(ShopQuickSellDataActivity target, View source) {
    this.target = target;

    // The string argument only labels the field in the error thrown when the view can't be found
    // or cast.
    target.mThumbIv = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mThumbIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mNameTv'", TextView.class);
    target.mPropertyTv = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mPropertyTv'", TextView.class);
    target.mSalePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mSalePriceTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountTv'", TextView.class);
    target.mTotalLl = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'mTotalLl'", LinearLayout.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalTv'", TextView.class);
    target.mVerificationTimeLl = Utils.findRequiredViewAsType(source, R.id.ll_verification_time, "field 'mVerificationTimeLl'", LinearLayout.class);
    target.mVerificationTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_verification_time, "field 'mVerificationTimeTv'", TextView.class);
    target.mOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mOrderNumberTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    target.mStaffTv = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'mStaffTv'", TextView.class);
    target.mVerificationShopLl = Utils.findRequiredViewAsType(source, R.id.ll_verification_shop, "field 'mVerificationShopLl'", LinearLayout.class);
    target.mVerificationShopTv = Utils.findRequiredViewAsType(source, R.id.tv_verification_shop, "field 'mVerificationShopTv'", TextView.class);
    target.mProjectLl = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'mProjectLl'", LinearLayout.class);
    target.mProjectRv = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mProjectRv'", RecyclerView.class);
    target.mRefundPriceLl = Utils.findRequiredViewAsType(source, R.id.ll_refund_price, "field 'mRefundPriceLl'", LinearLayout.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopQuickSellDataActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder no longer keeps the activity reachable.
    this.target = null;

    // Nulling every field drops the references to the view tree; any later use of these fields in
    // the activity would meet null.
    target.mThumbIv = null;
    target.mNameTv = null;
    target.mPropertyTv = null;
    target.mSalePriceTv = null;
    target.mCountTv = null;
    target.mTotalLl = null;
    target.mTotalTv = null;
    target.mVerificationTimeLl = null;
    target.mVerificationTimeTv = null;
    target.mOrderNumberTv = null;
    target.mTimeTv = null;
    target.mNickNameTv = null;
    target.mPhoneTv = null;
    target.mStaffTv = null;
    target.mVerificationShopLl = null;
    target.mVerificationShopTv = null;
    target.mProjectLl = null;
    target.mProjectRv = null;
    target.mRefundPriceLl = null;
    target.mAmount = null;
  }
}
