/*
 * Shows a bottom dialog where the user picks one SKU of a goods item and sees its price,
 * commission, points, stock and validity. setData or setCurrentSku loads a SKU list into the
 * SkuSelectScrollView and picks a starting SKU. The scroll view then reports picks through an
 * OnSkuListener, which updates selectedSku and redraws the detail views via setSkuInfo.
 * selectedSku is the shared state: the confirm button passes it to OnChangeSkuCallback, and a tap
 * on the thumbnail opens its image. setCurrentSku does nothing until setData has stored a list
 * with at least one SKU.
 */
package com.beltario.farmerselect.sku;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.ImageShowActivity;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.sku.bean.SkuAttribute;
import com.valravex.library.util.Toastor;

import java.util.List;

/**
 * 说明 由dialog封装
 */
public class DialogShareGoodsSpu extends Dialog {
    private Context context;
    private ImageView ivThumb;
    private TextView btConfirm;
    private TextView tvPrice;
    private TextView tvCommission;
    private TextView tvIntegral;
    private TextView tvInventory;
    private TextView tvValidity;
    private TextView tvLimitCount;
    private TextView tvRedPacket;
    private SkuSelectScrollView svList;


    private OnChangeSkuCallback mChangeCallback;

    private List<GoodsSkuBean> skuList;
    private GoodsSkuBean mDefaultInfo;
    /**
     * SKU currently chosen; set to null when the scroll view reports a cleared attribute, which
     * also disables the confirm button.
     */
    private GoodsSkuBean selectedSku;
    private Toastor mToastor = null;


    public DialogShareGoodsSpu(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public DialogShareGoodsSpu(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // initView runs in the constructor, so every view field is bound before setData or any
        // listener can use it.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_goods_detail);
        mToastor = new Toastor(context);
        ivThumb = findViewById(R.id.img_goods_thumb);
        tvPrice = findViewById(R.id.tv_goods_price);
        tvCommission = findViewById(R.id.tv_commission);
        tvIntegral = findViewById(R.id.tv_integral);
        tvInventory = findViewById(R.id.tv_goods_inventory);
        tvValidity = findViewById(R.id.tv_validity);
        tvLimitCount = findViewById(R.id.tv_limit_count);
        tvRedPacket = findViewById(R.id.tv_red_packet);
        svList = findViewById(R.id.scroll_sku_list);
        btConfirm = findViewById(R.id.bt_confirm);
        findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A choice is only forwarded when both a callback and a SKU exist, but the dialog
                // is dismissed in every case.
                if (mChangeCallback != null && selectedSku != null) {
                    mChangeCallback.onChooseSku(selectedSku);
                }
                dismiss();
            }
        });
        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku != null && !TextUtils.isEmpty(selectedSku.Thumb)) {
                    ImageShowActivity.startImageActivity(context, selectedSku.Thumb);
                }
            }
        });
        svList.setListener(new OnSkuListener() {
            @Override
            public void onUnselected(SkuAttribute attribute) {
                // Clearing a pick resets the panel to zero price and zero stock, hides the
                // optional rows and blanks the thumbnail, so values from the previous SKU are not
                // left on screen.
                selectedSku = null;
                btConfirm.setEnabled(false);
                tvPrice.setText(context.getString(R.string.price, 0f));
                tvInventory.setText(context.getString(R.string.detail_procurement_inventory, 0));
                tvValidity.setVisibility(View.GONE);
                tvLimitCount.setVisibility(View.GONE);
                tvCommission.setVisibility(View.GONE);
                tvIntegral.setVisibility(View.GONE);
                tvRedPacket.setVisibility(View.GONE);
                AppConstant.showImageFitXY(context, "", ivThumb, 4);
            }

            // A single attribute pick changes nothing here; only a complete SKU or a cleared one
            // updates the panel.
            @Override
            public void onSelect(SkuAttribute attribute) {

            }

            @Override
            public void onSkuSelected(GoodsSkuBean skuItem) {
                // A null SKU is ignored, so the previous selection and button state stay as they
                // were.
                if (skuItem != null) {
                    btConfirm.setEnabled(true);
                    selectedSku = skuItem;
                    setSkuInfo(selectedSku);
                }
            }
        });
    }

    public void setData(List<GoodsSkuBean> skuList, OnChangeSkuCallback callback,
        int currentSkuId) {
        this.skuList = skuList;
        // The first SKU serves as the fallback when no id matches; an empty list leaves it null,
        // and every later branch then skips its details.
        mDefaultInfo = skuList.size() > 0 ? skuList.get(0) : null;
        this.mChangeCallback = callback;
        // The scroll view is cleared on every load, so SKUs from an earlier call do not remain.
        svList.clearSkuList();
        // An id of -1 shows the full list with nothing selected, while the panel shows the first
        // SKU's details; selectedSku is not set in this branch.
        if (currentSkuId == -1) {
            if (this.skuList != null) {
                svList.setSkuList(this.skuList);
                svList.clearSelectedSku();
            }
            if (mDefaultInfo != null) {
                setSkuInfo(mDefaultInfo);
            }
        } else if (mDefaultInfo != null) {
            updateSkuData(skuList, currentSkuId, mDefaultInfo);
        }
    }

    public void setCurrentSku(int currentSkuId) {
        if (skuList != null && mDefaultInfo != null) {
            // No reload happens when the requested id already matches the selected SKU.
            if (selectedSku == null || selectedSku.CommodityID != currentSkuId) {
                updateSkuData(skuList, currentSkuId, mDefaultInfo);
            }
        }
    }

    private void updateSkuData(List<GoodsSkuBean> skuList, int currentSkuId,
        GoodsSkuBean defaultInfo) {
        // Starts from the default SKU and replaces it with the first SKU whose CommodityID equals
        // currentSkuId.
        selectedSku = defaultInfo;
        for (GoodsSkuBean goodsSku : skuList) {
            if (goodsSku.CommodityID == currentSkuId) {
                selectedSku = goodsSku;
                break;
            }
        }
        // The list reaches the scroll view only when the chosen SKU has a non-empty Property, and
        // it is marked as selected there only if IsUpShelf is true; setSkuInfo runs in either
        // case.
        if (!TextUtils.isEmpty(selectedSku.Property)) {
            svList.setSkuList(skuList);
            if (selectedSku.IsUpShelf) {
                svList.setSelectedSku(selectedSku);
            }
        }
        setSkuInfo(selectedSku);
    }

    /**
     * 设置sku选中对应信息
     */
    private void setSkuInfo(GoodsSkuBean selectedSku) {
        AppConstant.showImageFitXY(context, selectedSku.Thumb, ivThumb, 4);
        // A positive CanUseScore shows a combined BuyPrice-plus-points string; otherwise only
        // SalePrice is shown.
        if (selectedSku.CanUseScore > 0) {
            String priceStr = Utils.integralPriceFormat(context, selectedSku.BuyPrice,
                selectedSku.CanUseScore);
            tvPrice.setText(TextUtils.isEmpty(priceStr) ? "" : priceStr);
        } else {
            tvPrice.setText(context.getString(R.string.price, selectedSku.SalePrice));
        }
        // The commission row appears only when MaxCommission is above zero.
        if (selectedSku.MaxCommission > 0) {
            String commission = Utils.doubleTrans(selectedSku.MaxCommission);
            tvCommission.setText(
                context.getString(R.string.goods_detail_commission_string, commission));
            tvCommission.setVisibility(View.VISIBLE);
        } else {
            tvCommission.setVisibility(View.GONE);
        }
        // integralFormat is given two format resources to choose from; an empty result hides the
        // points row.
        String integral = Utils.integralFormat(context, selectedSku.Score,
            R.string.share_integral_int_format, R.string.share_integral_w_format);
        if (!TextUtils.isEmpty(integral)) {
            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText(integral);
        } else {
            tvIntegral.setVisibility(View.GONE);
        }
        // Shown stock is StockNum minus VirtureSaleVolume, for example 50 - 12 = 38; at zero or
        // below, the count is replaced by the insufficient-stock hint in the dark primary colour.
        int inventory = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
        tvInventory.setText(context.getString(R.string.detail_procurement_inventory, inventory));
        // The normal colour is set on every call because the same TextView may have been switched
        // to the warning colour for an earlier SKU.
        tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
        if (inventory <= 0) {
            tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
            tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        // Both rows are hidden first and reopened only for WarehouseTypeID 3, so moving from such
        // a SKU to another one leaves them hidden.
        tvValidity.setVisibility(View.GONE);
        tvLimitCount.setVisibility(View.GONE);
        if (selectedSku.WarehouseTypeID == 3) {
            tvValidity.setVisibility(View.VISIBLE);
            final String useStart = DateUtil.replaceDateValidity(selectedSku.UsingTimeBegin);
            final String useEnd = DateUtil.replaceDateValidity(selectedSku.UsingTimeEnd);
            // A start–end range needs both dates to format to non-empty strings; otherwise the
            // long-validity text is shown.
            if (!TextUtils.isEmpty(useStart) && !TextUtils.isEmpty(useEnd)) {
                final String validityStr = getContext().getString(
                    R.string.goods_detail_dialog_coupon_validity, useStart, useEnd);
                tvValidity.setText(validityStr);
            } else {
                tvValidity.setText(R.string.goods_detail_long_validity);
            }
            // A BaseBuyNum above zero shows the buy-multiple hint with that number.
            if (selectedSku.BaseBuyNum > 0) {
                tvLimitCount.setVisibility(View.VISIBLE);
                tvLimitCount.setText(
                    getContext().getString(R.string.goods_detail_buy_multiple,
                        selectedSku.BaseBuyNum));
            } else {
                tvLimitCount.setVisibility(View.GONE);
            }
        }
        Utils.setRedText(context, selectedSku.RedPacketMoney, tvRedPacket, View.GONE);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        // On attach the window pans rather than resizes for the keyboard, sits at the bottom and
        // fills the screen in both directions; the decor padding is zeroed so the content reaches
        // the edges.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
    }

    /**
     * Toasts go through the single Toastor created in initView.
     */
    public void showToast(int resourceId) {
        if (mToastor != null) {
            mToastor.showSingletonToast(resourceId);
        }
    }

    /**
     * Receives the SKU the user confirmed, called just before the dialog dismisses.
     */
    public interface OnChangeSkuCallback {
        void onChooseSku(GoodsSkuBean selectedSku);
    }
}
