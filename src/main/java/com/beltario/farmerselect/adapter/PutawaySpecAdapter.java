/*
 * Lists each SKU of a goods item with its spec, purchase price, suggested price range and stock,
 * plus an editable shop price. Edits are written straight back into the bound ForSkuInfo item, so
 * the entered prices are read from the adapter's data afterwards. Each edit field keeps its
 * current watcher as a view tag, and convert swaps that watcher out before filling a recycled row.
 */
package com.beltario.farmerselect.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ShopGoodsInfoBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * 规格 adapter
 */
public class PutawaySpecAdapter extends BaseQuickAdapter<ShopGoodsInfoBean.ForSkuInfo, BaseViewHolder> {
    private TextView tvSpec;
    private TextView tvSpecHint;
    private TextView tvPurchasePrice;
    private TextView tvProposalPrice;
    private EditText etMarketPrice;
    private TextView tvInventory;

    public PutawaySpecAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopGoodsInfoBean.ForSkuInfo data) {
        tvSpec = holder.getView(R.id.item_spec);
        tvSpecHint = holder.getView(R.id.item_spec_hint);
        tvPurchasePrice = holder.getView(R.id.item_purchase_price);
        tvProposalPrice = holder.getView(R.id.item_proposal_price);
        etMarketPrice = holder.getView(R.id.item_market_price);
        tvInventory = holder.getView(R.id.item_inventory);
        // Numbers specs from 1, so the row at layout position 0 shows 1.
        tvSpecHint.setText(mContext.getString(R.string.putaway_spec_hint, holder.getLayoutPosition() + 1));
        tvSpec.setText(!TextUtils.isEmpty(data.CommodityNature) ? data.CommodityNature : "");
        tvPurchasePrice.setText(mContext.getString(R.string.putaway_market_price, data.PurchasingPrice));
        tvProposalPrice.setText(mContext.getString(R.string.putaway_proposal_price, data.ShopKeeperMinPrice, data.RecommendSalePrice));
        tvInventory.setText(mContext.getString(R.string.putaway_inventory, data.StockAmount));
        // The old watcher must be removed before the setText below. Otherwise the new text would
        // be written into the previous item bound to this recycled view.
        Object oldWatcher = etMarketPrice.getTag(R.id.item_market_price);
        if (oldWatcher instanceof TextWatcher) {
            etMarketPrice.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A price of 0 or less falls back to the minimum shop price and stores it in the item, so
        // unedited rows still carry a price. Example: ShopkeeperPrice 0 and ShopKeeperMinPrice 9.9
        // show and store 9.9.
        if (data.ShopkeeperPrice <= 0) {
            etMarketPrice.setText(mContext.getString(R.string.order_detail_price, data.ShopKeeperMinPrice));
            data.ShopkeeperPrice = data.ShopKeeperMinPrice;
        } else {
            etMarketPrice.setText(mContext.getString(R.string.order_detail_price, data.ShopkeeperPrice));
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or unparsable text such as "." or "abc" stores 0, while "12.5" stores
                // 12.5. The watcher is attached after the initial setText, so that preset text is
                // never parsed here.
                double formTxt = 0.0;
                if (!TextUtils.isEmpty(s)) {
                    try {
                        formTxt = Double.parseDouble(s.toString());
                    } catch (Exception e) {
                        formTxt = 0;
                    }
                }
                data.ShopkeeperPrice = formTxt;
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        etMarketPrice.addTextChangedListener(watcher);
        // Saved under the same id key so the next bind of this view can find and remove it.
        etMarketPrice.setTag(R.id.item_market_price, watcher);
    }
}
