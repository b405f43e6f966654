/*
 * Binds each BulkPurchaseSkuBean row, showing its property, price, minimum purchase and stock, and
 * keeps the row's quantity EditText in step with the bean's amount field. Text typed in the box is
 * written back to the bean and reported through onAmountChangeListener. An amount above stock is
 * clamped to the stock and the list is redrawn. Each EditText keeps its current TextWatcher in its
 * view tag, so a recycled view can drop the previous row's watcher before new text is set. The
 * reduce and add buttons are only registered as child clicks, so the host changes the amount for
 * them.
 */
package com.beltario.farmerselect.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.sku.BulkPurchaseSkuBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.Toastor;

//拼团规格数量
public class BulkPurchaseNumberAdapter extends BaseQuickAdapter<BulkPurchaseSkuBean, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert call, so they only ever point at the row
     * bound most recently.
     */
    private TextView mNameTv;//规格
    private TextView mPriceTv;//价格
    private TextView mMinTv;//最少购买
    private TextView mStockTv;//库存
    private Toastor mToastor = null;
    /**
     * When false, the whole quantity block is hidden, so the row only displays the SKU.
     */
    private boolean mIsChange;
    /**
     * Called after every text change without a null check, so the listener given to the
     * constructor must not be null.
     */
    private onAmountChangeListener mListener;


    public BulkPurchaseNumberAdapter(int layoutResId, boolean isChange, onAmountChangeListener listener) {
        super(layoutResId);
        this.mIsChange = isChange;
        this.mListener = listener;
    }

    public interface onAmountChangeListener {
        void onAmountChange(BulkPurchaseSkuBean sku);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BulkPurchaseSkuBean item) {
        mNameTv = helper.getView(R.id.tv_name);
        mPriceTv = helper.getView(R.id.tv_price);
        mMinTv = helper.getView(R.id.tv_min);
        mStockTv = helper.getView(R.id.tv_stock);
        helper.getView(R.id.ll_reduce_number);
        final EditText mAmountEt = helper.getView(R.id.et_good_num);
        View addTv = helper.getView(R.id.ll_add_number);
        mToastor = new Toastor(mContext);

        //名称
        mNameTv.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");
        //价格
        mPriceTv.setText(mContext.getString(R.string.price, item.SalePrice));
        //最少购买
        mMinTv.setText(mContext.getString(R.string.min_count_format, item.ScalePurchaseStart));
        //库存
        mStockTv.setText(mContext.getString(R.string.stock_total_amount_format, item.StockNum));


        // Editing is allowed only when stock is positive and covers the minimum purchase; for
        // example, StockNum 5 with ScalePurchaseStart 10 disables the box.
        mAmountEt.setEnabled(item.StockNum > 0 && item.StockNum >= item.ScalePurchaseStart);
        // Adds one more condition to the edit rule: the current amount must still be below stock,
        // so with StockNum 20 and amount 20 the add button is disabled.
        addTv.setEnabled(item.amount < item.StockNum && item.StockNum > 0 && item.StockNum >= item.ScalePurchaseStart);
        //商家可修改的规格数量
        helper.getView(R.id.ll_goods_number).setVisibility(mIsChange ? View.VISIBLE : View.GONE);

        //每次刷新列表的时候之前的TextWatcher不一定会被清除，导致所有的EditText都加了TextWatcher所造成的混乱
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Reads the box's current text, so the value comes from this row's own EditText.
                String amount = mAmountEt.getText().toString();
                if (!TextUtils.isEmpty(amount)) {
                    try {
                        int num = Integer.parseInt(amount);
                        // Example with StockNum 50: typing 80 sets amount to 50, shows the
                        // out-of-stock hint and redraws the list. The rebind then writes "50" back
                        // into the box.
                        if (num > item.StockNum) {
                            item.amount = item.StockNum;
                            notifyDataSetChanged();
                            if (mToastor != null) {
                                mToastor.showSingletonToast(R.string.hint_scale_out_stock);
                            }
                        } else if (num > item.ScalePurchaseStart) {
                            item.amount = num;
                        } else {
                            item.amount = num;
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // A cleared box counts as zero rather than leaving the old amount in the bean.
                    item.amount = 0;
                }

                // Reached on every edit, including text that fails to parse; in that case the
                // bean's amount is left unchanged.
                mListener.onAmountChange(item);
            }
        };

        // The old watcher must be removed before setText. Otherwise a recycled view would fire the
        // previous row's watcher and write this row's text into another row's bean.
        if(mAmountEt.getTag()!=null&& mAmountEt.getTag() instanceof TextWatcher){
            mAmountEt.removeTextChangedListener((TextWatcher)mAmountEt.getTag());
        }
        String amount = String.valueOf(item.amount);
        // The text is set before the new watcher is attached, so filling in the stored amount does
        // not count as a user edit or call the listener.
        mAmountEt.setText(amount);
        mAmountEt.setSelection(amount.length());
        mAmountEt.addTextChangedListener(textWatcher);
        // Stored so the next bind of this view can find this watcher and remove it.
        mAmountEt.setTag(textWatcher);

        helper.addOnClickListener(R.id.ll_reduce_number);
        helper.addOnClickListener(R.id.ll_add_number);
    }
}
