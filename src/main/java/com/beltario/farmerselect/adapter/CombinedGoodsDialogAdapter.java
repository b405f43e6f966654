/*
 * Binds each goods row of a combination-deal dialog: image, name, property, price, purchase limit,
 * saved amount and an editable quantity with minus and plus buttons. The effective limit is
 * LimitAmountTest when it is positive, otherwise LimitAmount. A text watcher on the quantity field
 * caps input at that limit and at StockNum, and writes the result into the bean's Count. Rows with
 * NecessaryStatus 1 are forced checked, their checkbox is disabled, and the quantity editor is
 * replaced by a fixed amount label. Every convert call overwrites the view fields, so they only
 * describe the row being bound.
 */
package com.beltario.farmerselect.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.CombinedGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.Toastor;

public class CombinedGoodsDialogAdapter extends BaseQuickAdapter<CombinedGoodsBean, BaseViewHolder> {
    /**
     * Shared by all rows and reassigned on each convert call, so read them only within that same
     * call.
     */
    private CheckBox mSelectCb = null;
    private ImageView mThumbIv = null;
    private TextView mNameTv = null;
    private TextView mPropertyTv = null;
    private TextView mPriceTv = null;
    private TextView mSavePriceTv = null;
    private TextView mLimitCountTv = null;
    private TextView mAmountTv = null;
    private TextView mUnderStockTv = null;
    private LinearLayout btMinus;
    private LinearLayout btPlus;
    private LinearLayout mGoodsAmountLl = null;//限购数量组合布局

    private Toastor mToastor = null;

    public CombinedGoodsDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CombinedGoodsBean item) {
        mToastor = new Toastor(mContext);
        mSelectCb = helper.getView(R.id.checkbox);
        mThumbIv = helper.getView(R.id.iv_thumb);
        mNameTv = helper.getView(R.id.tv_name);
        mPropertyTv = helper.getView(R.id.tv_property);
        mPriceTv = helper.getView(R.id.tv_price);
        mSavePriceTv = helper.getView(R.id.tv_save_price);
        mLimitCountTv = helper.getView(R.id.tv_limit_count);
        mAmountTv = helper.getView(R.id.tv_amount);
        mGoodsAmountLl = helper.getView(R.id.ll_goods_amount);
        mUnderStockTv = helper.getView(R.id.tv_under_stock);
        btMinus = helper.getView(R.id.ll_reduce_number);
        btPlus = helper.getView(R.id.ll_add_number);
        final EditText etInput = helper.getView(R.id.et_good_num);

        //加载图片
        AppConstant.showImageFitXY(mContext, item.Thumb, mThumbIv, 4);
        mNameTv.setText(!TextUtils.isEmpty(item.CommodityName) ? item.CommodityName : "");
        mPropertyTv.setText(!TextUtils.isEmpty(item.Property) ? item.Property : "");
        mPriceTv.setText(mContext.getString(R.string.price, item.SalePrice));
        // Example: LimitAmountTest 0 and LimitAmount 5 gives 5, while LimitAmountTest 2 gives 2
        // whatever LimitAmount holds.
        int limitCount = item.LimitAmountTest > 0 ?
                item.LimitAmountTest : item.LimitAmount;
        mLimitCountTv.setText(mContext.getString(R.string.combined_limit_count_format, limitCount));

        mAmountTv.setText(mContext.getString(R.string.goods_num, limitCount));
        // Recycled holders keep their EditText, so the previous binding's watcher is stored as a
        // view tag and removed here; without this, each bind would stack another watcher on the
        // same field.
        TextWatcher oldWatcher = (TextWatcher) etInput.getTag(R.id.et_good_num);
        if (oldWatcher != null) {
            etInput.removeTextChangedListener(oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The bean is looked up by the holder's position at edit time rather than captured
                // from item, so the edit lands on the row the holder currently shows. Empty text
                // or a missing bean leaves Count unchanged.
                final int position = helper.getAdapterPosition();
                CombinedGoodsBean goodsBean = getItem(position);
                String input = charSequence.toString().trim();
                if (TextUtils.isEmpty(input) || goodsBean == null) {
                    return;
                }

                // Unparseable input keeps this default of 1.
                int count = 1;
                try {
                    count = Integer.parseInt(input);
                } catch (Exception e) {

                }

                int stock = goodsBean.LimitAmountTest > 0 ? goodsBean.LimitAmountTest : goodsBean.LimitAmount;
                // Example: limit 5, StockNum 3 and typed 8 give stock 3, so Count becomes 3 and
                // the text is replaced by "3". That replacement fires this watcher again with 3,
                // which stores the same value. When the capped value is 0 or less, any count is
                // accepted as typed.
                if (stock > goodsBean.StockNum) {
                    stock = goodsBean.StockNum;
                }
                if (stock > 0 && count > stock) {
                    goodsBean.Count = stock;
                    etInput.setText(String.valueOf(stock));
                } else {
                    goodsBean.Count = count;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etInput.addTextChangedListener(watcher);
        etInput.setTag(R.id.et_good_num, watcher);

        if (item.NecessaryStatus == 1) {
            //必选商品
            item.isCheck = true;
            mAmountTv.setVisibility(View.VISIBLE);
            mSelectCb.setEnabled(false);
            mGoodsAmountLl.setVisibility(View.GONE);
        } else {
            mGoodsAmountLl.setVisibility(View.VISIBLE);
            mAmountTv.setVisibility(View.GONE);
            mSelectCb.setEnabled(true);
        }
        // The watcher is already attached, so this initial text also passes through the cap above
        // and may change item.Count before the lines below read it.
        etInput.setText(String.valueOf(item.Count));
        // Example: SaveMonry 2.5 with Count 3 on an optional item shows 7.5. A required item
        // multiplies by limitCount instead of Count.
        double savePrice = item.NecessaryStatus ==
                1 ? item.SaveMonry * limitCount : item.SaveMonry * item.Count;
        mSavePriceTv.setText(mContext.getString(R.string.save_price_str, savePrice));
        mSelectCb.setChecked(item.isCheck);
        mSavePriceTv.setVisibility(savePrice > 0 ? View.VISIBLE : View.GONE);
        mLimitCountTv.setVisibility(limitCount > 0 && item.NecessaryStatus != 1 ?
                View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_present).setVisibility(item.SalePrice <= 0 ? View.VISIBLE : View.GONE);

        //商品加减
        btMinus.setEnabled(item.Count > 1);
        // Minus stops at 1, and plus stops at whichever is smaller, the limit or StockNum.
        btPlus.setEnabled(item.Count < limitCount && item.Count < item.StockNum);


        // Required items show the under-stock label when the fixed limit exceeds StockNum;
        // optional ones show it once the chosen Count has reached StockNum.
        if (item.NecessaryStatus == 1) {
            mUnderStockTv.setVisibility(limitCount <= item.StockNum ? View.GONE : View.VISIBLE);
        } else {
            mUnderStockTv.setVisibility(item.Count < item.StockNum ? View.GONE : View.VISIBLE);
        }
        // These child clicks are not handled in this class; registering them with the holder
        // routes them to whatever child-click listener is set on the adapter.
        helper.addOnClickListener(R.id.checkbox);
        helper.addOnClickListener(R.id.ll_reduce_number);
        helper.addOnClickListener(R.id.ll_add_number);
        helper.addOnClickListener(R.id.iv_thumb);
        helper.addOnClickListener(R.id.tv_name);
    }

}
