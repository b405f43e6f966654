/*
 * Bottom-aligned dialog that lets the user pick one SKU of a product, choose a quantity and add
 * it, with optional companion goods, to the cart. setData loads the SKU list and preselects one
 * through updateSkuData. Later picks in the SkuSelectScrollView arrive through its listener and
 * replace selectedSku, which the price, stock and button logic reads. Quantity changes go through
 * updateQuantityOperator, which clamps to stock and purchase limit and then calls calculatePrice
 * to rescale the companion goods and totals. The buy button validates the count, builds a request
 * string with HttpHelper.addShopNew and hands it to the Callback before dismissing.
 */
package com.beltario.farmerselect.sku;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.ImageShowActivity;
import com.beltario.farmerselect.adapter.CombinedGoodsDialogAdapter;
import com.beltario.farmerselect.bean.CombinedGoodsBean;
import com.beltario.farmerselect.bean.CombinedGoodsSpuBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.sku.bean.SkuAttribute;
import com.valravex.library.smartrefresh.util.DensityUtil;
import com.valravex.library.util.Toastor;

import java.util.List;

/**
 * Holds one current SKU in selectedSku. Null means nothing is selected, and the handlers check for
 * null before they read stock, limits or price.
 */
public class DialogVipAddGoodsSpu extends Dialog {

    private Context context;
    private Callback mCallback;
    /**
     * Product given to setData. setCurrentSku and setCurrentSku1 compare its CommodityID with a
     * requested id, and spellSku uses it to build the fallback SKU.
     */
    private GoodsSpuBean mDetail;
    private GoodsSkuBean selectedSku;
    /**
     * SKUs of mDetail, kept so setCurrentSku and setCurrentSku1 can reselect without a new setData
     * call.
     */
    private List<GoodsSkuBean> skuList;
    private TextView tvPrice, tvCommission, tvRedPacket, tvInventory, tvValidity, tvLimitCount, mTotalAmountTv, mSaveAmountTv;
    private SkuSelectScrollView svList;
    private ImageView ivThumb;
    private LinearLayout btMinus;
    private LinearLayout btPlus;
    private EditText etInput;
    private TextView btBuy;
    private Toastor mToastor = null;
    /**
     * Count from the previous updateQuantityOperator call. A different new count makes
     * calculatePrice reset the companion goods' counts.
     */
    private int mOldCount;

    private LinearLayout mCombinedListLl;//套装转销名称及数量列表标题 + 列表View
    private RecyclerView mCombinedGoodsRv;
    private CombinedGoodsDialogAdapter mCombinedAdapter;

    /**
     * Companion goods grouped by main CommodityID and supplied by setCurrentSku.
     * changeCombinedAdapter shows only the group whose id matches the current one.
     */
    private List<CombinedGoodsSpuBean> mCombinedSpuList;

    private NestedScrollView mFullNeSv;
    /**
     * Read only inside click handlers, which run after the constructor has assigned it.
     */
    private String TAG;

    private LinearLayout mCombinedPriceLl;

    /**
     * Defaults to the shared bottom dialog style.
     */
    public DialogVipAddGoodsSpu(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public DialogVipAddGoodsSpu(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        TAG = getClass().getName();
    }

    /**
     * Binds the layout views and wires the listeners. After construction, state changes come
     * through these listeners or through the public setters.
     */
    private void initView() {
        setContentView(R.layout.dialog_goods_buy_vip);

        mToastor = new Toastor(context);

        mFullNeSv = findViewById(R.id.sv_full);

        ivThumb = findViewById(R.id.img_goods_thumb);
        tvLimitCount = findViewById(R.id.tv_limit_count);
        tvPrice = findViewById(R.id.tv_goods_price);
        tvCommission = findViewById(R.id.tv_commission);
        tvRedPacket = findViewById(R.id.tv_red_packet);
        tvInventory = findViewById(R.id.tv_goods_inventory);
        tvValidity = findViewById(R.id.tv_validity);
        svList = findViewById(R.id.scroll_sku_list);
        btMinus = findViewById(R.id.ll_reduce_number);
        btPlus = findViewById(R.id.ll_add_number);
        etInput = findViewById(R.id.et_good_num);
        btBuy = findViewById(R.id.bt_buy);
        btBuy.setText(R.string.goods_detail_add);

        mCombinedListLl = findViewById(R.id.ll_combined_list);
        mCombinedPriceLl = findViewById(R.id.ll_combined_price);
        mCombinedGoodsRv = findViewById(R.id.rv_combined);
        mTotalAmountTv = findViewById(R.id.tv_total_amount);
        mSaveAmountTv = findViewById(R.id.tv_total_save_amount);

        mCombinedAdapter = new CombinedGoodsDialogAdapter(R.layout.item_combined_goods_dialog);
        mCombinedGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        mCombinedGoodsRv.setAdapter(mCombinedAdapter);
        // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView rather
        // than on its own.
        mCombinedGoodsRv.setNestedScrollingEnabled(false);
        mCombinedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        mCombinedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Edits the tapped companion item in place and then recalculates with resetCheckStatus
        // false, so counts the user has chosen are kept rather than reset to the limit.
        mCombinedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            /**
             * callback method to be invoked when a child view of an item has been clicked
             *
             * @param adapter  the adapter
             * @param view     The view within the ItemView that was clicked
             * @param position The position of the view in the adapter.
             */
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean item = mCombinedAdapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.iv_thumb:
                        case R.id.tv_name:
                            GoodsDetailActivity.jumpToDetail(context, item.CommodityID, item.CommodityTag);
                            break;
                        case R.id.checkbox:
                            // Only checked items, plus mandatory ones, count toward the totals in
                            // calculatePrice.
                            item.isCheck = !item.isCheck;
                            calculatePrice(false);
                            break;
                        case R.id.ll_reduce_number:
                            // This button never takes the count below 1. At 1 the tap only logs,
                            // but totals are still recalculated.
                            if (item.Count > 1) {
                                item.Count--;
                            } else {
                                JLog.e(TAG, "-- 减不动了 --");
                            }
                            calculatePrice(false);
                            break;
                        case R.id.ll_add_number:
                            // The cap is LimitAmountTest, the per-unit limit scaled by
                            // calculatePrice, once that is positive, and the raw LimitAmount
                            // otherwise. For example, LimitAmount 2 with a main quantity of 3
                            // gives a cap of 6.
                            int maxCount;
                            if (item.LimitAmountTest > 0) {
                                maxCount = item.LimitAmountTest;
                            } else {
                                maxCount = item.LimitAmount;
                            }
                            if (item.Count < maxCount) {
                                item.Count++;
                            } else {
                                JLog.e(TAG, "-- 加不动了 --");
                            }
                            calculatePrice(false);
                            break;
                        // Any other child view still triggers a recalculation.
                        default:
                            calculatePrice(false);
                            break;
                    }
                }
            }
        });

        findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full image opens only when an SKU with a non-empty thumb is selected.
                if (selectedSku != null && !TextUtils.isEmpty(selectedSku.Thumb)) {
                    ImageShowActivity.startImageActivity(context, selectedSku.Thumb);
                }
            }
        });

        // SKUs of type 3 sold in sets step down one set at a time but never below one set. With
        // BaseBuyNum 5, a count of 12 gives 12-5=7, which is above 5, so 7 is set; a count of 10
        // gives 5, which is not above 5, so BaseBuyNum 5 is set. Other SKUs step down by one and
        // stop at 1. An empty field does nothing.
        btMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = etInput.getText().toString();
                if (!TextUtils.isEmpty(trim) && selectedSku != null) {
                    int integer = Integer.parseInt(trim);
                    //如果是券包并且是按套购买的并且数量大于套数 可以减一套
                    if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                        int newInteger = integer - selectedSku.BaseBuyNum;
                        if (newInteger > selectedSku.BaseBuyNum) {
                            updateQuantityOperator(newInteger);
                        } else {
                            updateQuantityOperator(selectedSku.BaseBuyNum);
                        }
                    } else {
                        if (integer > 1) {
                            updateQuantityOperator(integer - 1);
                        }
                    }
                }
            }
        });

        // The upper bound is StockNum minus VirtureSaleVolume. Set SKUs add a whole set and show a
        // toast if that would pass the bound: BaseBuyNum 5, a count of 10 and a bound of 12 give
        // 15 > 12, so the count stays at 10. Other SKUs add one only while the count is below the
        // bound, and do so silently.
        btPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku == null) {
                    return;
                }
                String trim = etInput.getText().toString();
                // An empty field counts as 0, so plus gives 1, or one set.
                int integer = 0;
                if (!TextUtils.isEmpty(trim)) {
                    integer = Integer.parseInt(trim);
                }
                int maxStockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                //如果是券包并且是按套购买的
                if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                    int newInteger = integer + selectedSku.BaseBuyNum;
                    if (newInteger <= maxStockNum) {
                        updateQuantityOperator(newInteger);
                    } else {
                        showToast(R.string.detail_buy_stock_amount_hint);
                    }
                } else {
                    if (integer < maxStockNum) {
                        updateQuantityOperator(integer + 1);
                    }
                }
            }
        });

        // Checks each edit of the quantity. An empty field disables buying. Otherwise the count is
        // clamped to available stock and then to LimitNum, where 0 means no limit. The setText
        // calls re-enter this watcher with the clamped value, so a count above both bounds is cut
        // to stock first and then to LimitNum on the nested call.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = etInput.getText().toString();
                if (TextUtils.isEmpty(temp)) {
                    btBuy.setEnabled(false);
                    return;
                }

                try {
                    int inputNum = Integer.parseInt(temp);
                    if (selectedSku != null) {
                        int maxStockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                        // With no stock left, the field and the buy button are locked whatever was
                        // typed.
                        if (maxStockNum <= 0) {
                            etInput.setEnabled(false);
                            showToast(R.string.stock_num_max_hint);
                            btBuy.setEnabled(false);
                        } else if (inputNum > maxStockNum) {
                            etInput.setText(String.valueOf(maxStockNum));
                            showToast(R.string.stock_num_max_hint);
                        } else if (selectedSku.LimitNum != 0 && inputNum > selectedSku.LimitNum) {
                            etInput.setText(String.valueOf(selectedSku.LimitNum));
                            showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                        }
                        // Buying is enabled only for an SKU that is not expired, is on the shelf
                        // and has stock.
                        btBuy.setEnabled(selectedSku.IsExpire != 1 && selectedSku.IsUpShelf && maxStockNum > 0);
                    }
                } catch (NumberFormatException e) {
                    // Digit-only input can still overflow int. The field becomes
                    // Integer.MAX_VALUE, and the nested watcher call then cuts it to stock when an
                    // SKU is selected.
                    etInput.setText(String.valueOf(Integer.MAX_VALUE));
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setSingleLine(true);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Go key or Enter only hides the soft keyboard and consumes the event.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    return true;
                }
                return false;
            }
        });

        svList.setListener(new OnSkuListener() {
            @Override
            public void onUnselected(SkuAttribute skuAttribute) {
                // Clears the selection and zeroes the displays. updateQuantityOperator(0) empties
                // and disables the field and the buy button. changeCombinedAdapter(0) matches no
                // group, so the companion list is hidden.
                selectedSku = null;
                btBuy.setEnabled(false);
                etInput.setEnabled(false);
                tvPrice.setText(context.getString(R.string.price, 0f));
                tvInventory.setText(context.getString(R.string.detail_procurement_inventory, 0));
                tvValidity.setVisibility(View.GONE);
                tvLimitCount.setVisibility(View.GONE);
                tvCommission.setVisibility(View.GONE);
                tvRedPacket.setVisibility(View.GONE);
                AppConstant.showImageFitXY(context, "", ivThumb, 4);
                updateQuantityOperator(0);
                changeCombinedAdapter(0);
            }

            @Override
            public void onSelect(SkuAttribute skuAttribute) {

            }

            @Override
            public void onSkuSelected(GoodsSkuBean sku) {
                if (sku != null) {
                    selectedSku = sku;
                    etInput.setEnabled(true);
                    AppConstant.showImageFitXY(context, selectedSku.Thumb, ivThumb, 4);
                    //限购
                    if (selectedSku.SeckillStatus != 0 && selectedSku.LimitNum > 0) {
                        tvLimitCount.setVisibility(View.VISIBLE);
                        tvLimitCount.setText(context.getString(R.string.seckill_limit_buy_format, selectedSku.LimitNum));
                    } else {
                        tvLimitCount.setVisibility(View.GONE);
                    }
                    selectedSku.getAttributes();
                    tvPrice.setText(context.getString(R.string.price, sku.SalePrice));
                    // Available stock is StockNum minus VirtureSaleVolume, for example 50 - 8 =
                    // 42. At zero or below, the inventory text switches to the shortage hint in
                    // the darker colour.
                    int maxStockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                    tvInventory.setText(context.getString(R.string.detail_procurement_inventory, maxStockNum));
                    tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
                    if (maxStockNum <= 0) {
                        tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
                        tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    }
                    if (!selectedSku.IsUpShelf || selectedSku.IsExpire == 1) {
                        //下架了或者有效期过期了，不能加入购物车
                        btBuy.setEnabled(false);
                    } else {
                        //库存不足，不能加入购物车
                        if (maxStockNum <= 0) {
                            btBuy.setEnabled(false);
                        } else {
                            //否则可以加入购物车
                            btBuy.setEnabled(true);
                        }
                    }

                    //佣金金额
                    Utils.setCommissText(context, sku.MaxCommission, tvCommission, View.GONE);

                    tvValidity.setVisibility(View.GONE);
                    // Type 3 SKUs show a validity line: the long-validity text if either parsed
                    // date is empty, and the begin to end range otherwise.
                    if (selectedSku.WarehouseTypeID == 3) {
                        tvValidity.setVisibility(View.VISIBLE);
                        String usingTimeBegin = DateUtil.replaceDateValidity(selectedSku.UsingTimeBegin);
                        String usingTimeEnd = DateUtil.replaceDateValidity(selectedSku.UsingTimeEnd);
                        if (TextUtils.isEmpty(usingTimeBegin) || TextUtils.isEmpty(usingTimeEnd)) {
                            tvValidity.setText(R.string.goods_detail_long_validity);
                        } else {
                            tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity, usingTimeBegin, usingTimeEnd));
                        }
                        //说明是按几份购买的
                        if (selectedSku.BaseBuyNum > 0) {
                            tvLimitCount.setVisibility(View.VISIBLE);
                            tvLimitCount.setText(getContext().getString(R.string.goods_detail_buy_multiple, selectedSku.BaseBuyNum));
                        } else {
                            tvLimitCount.setVisibility(View.GONE);
                        }
                        // The default count is one set when 0 < BaseBuyNum <= StockNum, for
                        // example 5 of 20. Otherwise it is 1, and updateQuantityOperator still
                        // clamps it to available stock and LimitNum.
                        if (selectedSku.BaseBuyNum <= selectedSku.StockNum && selectedSku.BaseBuyNum > 0) {
                            updateQuantityOperator(selectedSku.BaseBuyNum);
                        } else {
                            updateQuantityOperator(1);
                        }
                    } else {
                        updateQuantityOperator(1);
                    }

                    //设置红包文字
                    Utils.setRedText(context, selectedSku.RedPacketMoney, tvRedPacket, View.GONE);

                    // Rebuilds the companion list for the newly chosen SKU's id, which also
                    // recalculates the totals.
                    changeCombinedAdapter(selectedSku.CommodityID);
                }
            }
        });


        // Checks run in this order: purchase limit, stock, then whole-set multiple. Each
        // correction only rewrites the count and shows a toast, so the user must press again. Only
        // a count that passes every check is sent and the dialog closed.
        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku == null) {
                    showToast(R.string.please_choose);
                    return;
                }
                if (selectedSku.IsExpire == 1) {
                    showToast(R.string.buy_expire_hint);
                    return;
                }
                String trim = etInput.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    showToast(R.string.hint_input_buy_number);
                    return;
                }
                int integer = Integer.parseInt(trim);
                if (integer > 0) {
                    int maxStockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                    if (selectedSku.LimitNum != 0 && integer > selectedSku.LimitNum) {
                        updateQuantityOperator(selectedSku.LimitNum);
                        showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                    } else if (integer > maxStockNum) {
                        //如果是券包并且是按套购买的
                        if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                            // Rounds available stock down to whole sets: stock 12 with BaseBuyNum
                            // 5 gives 12/5=2 sets, so the count becomes 10.
                            int newInteger = maxStockNum / selectedSku.BaseBuyNum;
                            updateQuantityOperator(newInteger * selectedSku.BaseBuyNum);
                        } else {
                            updateQuantityOperator(maxStockNum);
                        }
                        showToast(R.string.hint_change_max_number);
                    } else if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0 && (integer % selectedSku.BaseBuyNum) != 0) {
                        // Rounds down to whole sets: 13 with a set of 5 gives 10. A count of 3
                        // gives 0 sets, so the count becomes one set if stock allows, else 0,
                        // which empties the field and disables buying.
                        int newInteger = (integer / selectedSku.BaseBuyNum);
                        if (newInteger > 0) {
                            updateQuantityOperator(newInteger * selectedSku.BaseBuyNum);
                        } else {
                            if (selectedSku.BaseBuyNum <= maxStockNum) {
                                updateQuantityOperator(selectedSku.BaseBuyNum);
                            } else {
                                updateQuantityOperator(0);
                            }
                        }
                        showToast(R.string.hint_change_max_number);
                    } else {
                        // The adapter's companion items, with their edited counts and check
                        // states, go to addShopNew. The returned string is passed to the callback
                        // that setData stored.
                        List<CombinedGoodsBean> data = mCombinedAdapter.getData();
                        String addShopNew = HttpHelper.getInstance().addShopNew(selectedSku.CommodityID, integer, data, 0, 0);
                        mCallback.onAdded(selectedSku, integer, addShopNew);
                        dismiss();
                    }
                } else {
                    // A count of zero or less gets the minimum-purchase toast, which names the set
                    // size for set SKUs.
                    if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                        showToast(context.getString(R.string.detail_min_buy_num_format, selectedSku.BaseBuyNum));
                    } else {
                        showToast(R.string.detail_min_buy_num);
                    }
                }
            }
        });
    }

    public void keyBoardShow() {
    }

    /**
     * Receives the chosen SKU, the final count and the string built by HttpHelper.addShopNew.
     */
    public interface Callback {
        void onAdded(GoodsSkuBean sku, int number, String addShopNew);
    }

    public void keyBoardHide() {
        // Normalises the typed count. Set SKUs round down to whole sets but keep at least one:
        // with a set of 5, 12 gives 10 and 3 gives 5, with a toast when the count changes. The
        // result is then capped at available stock, or emptied and disabled when no stock is left.
        String trim = etInput.getText().toString();
        if (!TextUtils.isEmpty(trim) && selectedSku != null) {
            int maxStockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            int integer = Integer.parseInt(trim);
            //如果是券包并且是按套购买的 计算当前应该购买多少件
            if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                int newInteger = integer / selectedSku.BaseBuyNum;
                if (newInteger <= 0) {
                    newInteger += 1;
                }
                newInteger *= selectedSku.BaseBuyNum;
                if (newInteger != integer) {
                    showToast(R.string.hint_number_correct);
                    integer = newInteger;
                }
            }
            if (maxStockNum <= 0) {
                updateQuantityOperator(0);
            } else {
                if (integer > maxStockNum) {
                    updateQuantityOperator(maxStockNum);
                } else {
                    updateQuantityOperator(integer);
                }
            }
        }
    }

    /**
     * @param sku
     * @param callback
     * @param specSelectSkuId 当前规格SKU ID
     */
    public void setData(GoodsSpuBean sku, Callback callback, int specSelectSkuId) {
        // Stores the product, the SKU list and the callback, clears the selector, then selects
        // specSelectSkuId. If no SKU has that id, it uses the fallback built by spellSku. The
        // other setters rely on the fields set here.
        mDetail = sku;
        skuList = sku.getSkus();
        mCallback = callback;
        svList.clearSkuList();
        updateSkuData(skuList, specSelectSkuId, spellSku(skuList, sku));
    }

    /**
     * Sets the quantity. Zero empties and disables the field and the buy button and returns before
     * calculatePrice. Any other value is written with the cursor at the end; the minus and plus
     * states are set, the value is clamped like the text watcher does, and the totals are
     * recalculated.
     */
    public void updateQuantityOperator(int stockNumOut) {
        if (stockNumOut == 0) {
            etInput.setText("");
            etInput.setEnabled(false);
            btBuy.setEnabled(false);
            return;
        }
        //设置商品数量
        if (etInput != null) {
            String num = String.valueOf(stockNumOut);
            etInput.setText(num);
            etInput.setSelection(num.length());
            etInput.setEnabled(true);
        }
        // With no SKU, or an expired one, all quantity controls are disabled, but the number stays
        // written.
        if (selectedSku == null || selectedSku.IsExpire == 1) {
            btMinus.setEnabled(false);
            btPlus.setEnabled(false);
            etInput.setEnabled(false);
        } else {
            //如果是券包并且是按套购买的，则最小只能按套数加，否则只能 > 1
            if (stockNumOut > 1 && (selectedSku.WarehouseTypeID != 3 || stockNumOut > selectedSku.BaseBuyNum)) {
                btMinus.setEnabled(true);
                btPlus.setEnabled(true);
            } else {
                btMinus.setEnabled(false);
                btPlus.setEnabled(true);
            }

            etInput.setEnabled(true);
            int maxStockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            if (maxStockNum <= 0) {
                showToast(R.string.stock_num_max_hint);
                etInput.setEnabled(false);
                btBuy.setEnabled(false);
            } else if (stockNumOut > maxStockNum) {
                etInput.setText(String.valueOf(maxStockNum));
                showToast(R.string.stock_num_max_hint);
            } else if (selectedSku.LimitNum != 0 && stockNumOut > selectedSku.LimitNum) {
                etInput.setText(String.valueOf(selectedSku.LimitNum));
                showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
            }
        }

        // Passes true when the count differs from the previous call, so calculatePrice resets the
        // companion counts. mOldCount is updated after that.
        calculatePrice(stockNumOut != mOldCount);
        mOldCount = stockNumOut;
    }

    private GoodsSkuBean spellSku(List<GoodsSkuBean> skuList, GoodsSpuBean spuDetail) {
        // Builds a fallback SKU from product-level fields. Integer flags become booleans, where
        // nonzero is true. NatureDetail is copied from the first listed SKU when the list is not
        // empty.
        GoodsSkuBean skuBean = new GoodsSkuBean();
        skuBean.CommodityID = spuDetail.CommodityID;
        skuBean.CommodityName = spuDetail.CommodityName;
        skuBean.SalePrice = spuDetail.SalePrice;
        skuBean.Thumb = spuDetail.Thumb;
        skuBean.Property = spuDetail.Property;
        skuBean.IsUpShelf = spuDetail.IsUpShelf != 0;
        skuBean.IsShop = spuDetail.IsShop != 0;
        skuBean.Context = spuDetail.Context;
        skuBean.RollingPhotos = spuDetail.RollingPhotos;
        if (skuList != null && skuList.size() > 0) {
            skuBean.NatureDetail = skuList.get(0).NatureDetail;
        }
        return skuBean;
    }

    /**
     * 设置后台推荐的商品为当前选中的商品
     *
     * @param commodityId
     */
    public void setCurrentSku(int commodityId, List<CombinedGoodsSpuBean> combinedSpuList) {
        // Stores the companion groups first so the reload that follows can read them. An id
        // different from the product's own reselects through updateSkuData, which rebuilds the
        // companion list. With the same id, the list is built only while the adapter is still
        // empty.
        mCombinedSpuList = combinedSpuList;
        //只有当推荐销售的商品就是当前选中商品，才会出现推荐销售的列表
        if (skuList != null && mDetail != null && mDetail.CommodityID != commodityId) {
            updateSkuData(skuList, commodityId, spellSku(skuList, mDetail));
        } else if (mCombinedAdapter == null || mCombinedAdapter.getItemCount() <= 0) {
            changeCombinedAdapter(commodityId);
        }
    }

    public void setCurrentSku1(int commodityId) {
        // Same reselection as setCurrentSku, without touching the companion groups. An id equal to
        // the product's own, or a call before setData, does nothing.
        if (skuList != null && mDetail != null && mDetail.CommodityID != commodityId) {
            updateSkuData(skuList, commodityId, spellSku(skuList, mDetail));
        }
    }

    /**
     * 显示推荐的商品列表
     *
     * @param commodityId
     */
    private void changeCombinedAdapter(int commodityId) {
        // Always starts hidden and empty at the default height, then fills from each group whose
        // CommodityID matches. The id 0 never matches.
        mCombinedListLl.setVisibility(View.GONE);
        mCombinedPriceLl.setVisibility(View.GONE);

        if (mCombinedAdapter != null) {
            mCombinedAdapter.clear();
        }
        resizeHeight(null);

        //配送商品数据
        if (mCombinedSpuList != null && mCombinedSpuList.size() > 0) {
            // The loop does not stop at a match, so every group with this id adds its items.
            for (CombinedGoodsSpuBean combinedSpuBean : mCombinedSpuList) {
                if (commodityId != 0 && commodityId == combinedSpuBean.CommodityID) {
                    List<CombinedGoodsBean> allDatas = combinedSpuBean.CombinedCommodities;
                    if (allDatas != null && allDatas.size() > 0) {
                        if (mCombinedAdapter != null) {
                            mCombinedAdapter.addData(allDatas);
                            resizeHeight(mCombinedAdapter);
                        }
                        mCombinedListLl.setVisibility(View.VISIBLE);
                        mCombinedPriceLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        //计算价格
        calculatePrice(true);
    }

    /**
     * 改变选中的规格并更新数量
     *
     * @param skuId
     */
    private void updateSkuData(List<GoodsSkuBean> skuList, int skuId, GoodsSkuBean spuSku) {
        // Starts from the fallback SKU and replaces it with the first list entry whose CommodityID
        // equals skuId.
        selectedSku = spuSku;
        for (GoodsSkuBean sku : skuList) {
            if (sku.CommodityID == skuId) {
                selectedSku = sku;
                break;
            }
        }
        //详情设置属性
        if (!TextUtils.isEmpty(selectedSku.Property)) {
            // The selector is filled only when the SKU has a Property. Off-shelf SKUs are listed
            // but not preselected.
            svList.setSkuList(skuList);
            //下架了就不选中了
            if (selectedSku.IsUpShelf) {
                svList.setSelectedSku(selectedSku);
            }
        }
        AppConstant.showImageFitXY(context, selectedSku.Thumb, ivThumb, 4);
        tvPrice.setText(context.getString(R.string.price, selectedSku.SalePrice));

        //限购
        if (selectedSku.SeckillStatus != 0 && selectedSku.LimitNum > 0) {
            tvLimitCount.setVisibility(View.VISIBLE);
            tvLimitCount.setText(context.getString(R.string.seckill_limit_buy_format, selectedSku.LimitNum));
        } else {
            tvLimitCount.setVisibility(View.GONE);
        }

        //佣金金额
        Utils.setCommissText(context, selectedSku.MaxCommission, tvCommission, View.GONE);

        int maxStockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
        tvInventory.setText(context.getString(R.string.detail_procurement_inventory, maxStockNum));
        tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
        if (maxStockNum <= 0) {
            tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
            tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }

        tvValidity.setVisibility(View.GONE);
        if (selectedSku.WarehouseTypeID == 3) {
            tvValidity.setVisibility(View.VISIBLE);
            String usingTimeBegin = DateUtil.replaceDateValidity(selectedSku.UsingTimeBegin);
            String usingTimeEnd = DateUtil.replaceDateValidity(selectedSku.UsingTimeEnd);
            if (TextUtils.isEmpty(usingTimeBegin) || TextUtils.isEmpty(usingTimeEnd)) {
                tvValidity.setText(R.string.goods_detail_long_validity);
            } else {
                tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity, usingTimeBegin, usingTimeEnd));
            }
            //说明是按几份购买的
            if (selectedSku.BaseBuyNum > 0) {
                tvLimitCount.setVisibility(View.VISIBLE);
                tvLimitCount.setText(getContext().getString(R.string.goods_detail_buy_multiple, selectedSku.BaseBuyNum));
            }

            if (selectedSku.BaseBuyNum <= selectedSku.StockNum && selectedSku.BaseBuyNum > 0) {
                // Writes the set size directly instead of calling updateQuantityOperator, so only
                // the text watcher's clamping runs on it.
                etInput.setText(String.valueOf(selectedSku.BaseBuyNum));
            }
        }

        // Off-shelf or expired SKUs lock every purchase control. Otherwise only the buy button
        // depends on available stock.
        if (!selectedSku.IsUpShelf || selectedSku.IsExpire == 1) {
            //下架了或者有效期过期了，不能加入购物车
            btBuy.setEnabled(false);
            btMinus.setEnabled(false);
            btPlus.setEnabled(false);
            etInput.setEnabled(false);
        } else {
            //库存不足，不能加入购物车
            if (maxStockNum <= 0) {
                btBuy.setEnabled(false);
            } else {
                //否则可以加入购物车
                btBuy.setEnabled(true);
            }
        }

        //设置红包文字
        Utils.setRedText(context, selectedSku.RedPacketMoney, tvRedPacket, View.GONE);

        // Keys the companion list by the requested skuId, even when the fallback SKU was chosen.
        changeCombinedAdapter(skuId);
    }

    @Override
    public void onAttachedToWindow() {
        // Once attached, the window sits at the bottom at full size. Adjust-pan makes the keyboard
        // pan the window instead of resizing it, and zero decor padding removes the default inset.
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //Remove dialog margin
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Both overloads go through Toastor's singleton toast and do nothing before mToastor exists.
     * The String overload also skips empty text.
     */
    public void showToast(int msgid) {
        if (mToastor != null) {
            mToastor.showSingletonToast(msgid);
        }
    }

    public void showToast(String msg) {
        if (mToastor != null && !TextUtils.isEmpty(msg)) {
            mToastor.showSingletonToast(msg);
        }
    }

    /**
     * 商品/搭配商品 金额计算
     *
     * @param resetCheckStatus 是否按限量重新设置搭配商品的数量
     */
    public void calculatePrice(boolean resetCheckStatus) {
        // With no companion items, the total labels are left untouched.
        if (mCombinedAdapter == null || mCombinedAdapter.getItemCount() <= 0) {
            return;
        }

        //总金额
        double goodsTotalAmount = 0;
        //搭配商品总节省金额
        double goodsTotalSaveAmount = 0;
        if (selectedSku != null) {
            int inputNum = 0;
            String num = etInput.getText().toString().trim();
            try {
                // An empty or non-numeric field counts as 0.
                inputNum = Integer.parseInt(num);
            } catch (Exception e) {

            }
            //默认商品Item总金额 = 默认商品单价 * 默认商品数量
            goodsTotalAmount = selectedSku.SalePrice * inputNum;

            // For set SKUs the count becomes a number of sets before the limits are scaled: a
            // count of 12 with a set of 5 gives 2, so LimitAmount 3 yields LimitAmountTest 6. The
            // guard skips this when the price or the count is zero.
            if (selectedSku.BaseBuyNum > 0 && goodsTotalAmount > 0) {
                inputNum /= selectedSku.BaseBuyNum;
            }

            if (mCombinedAdapter != null && mCombinedAdapter.getItemCount() > 0) {
                for (CombinedGoodsBean item : mCombinedAdapter.getData()) {
                    //有购买数量时才同步搭配商品的限量和数量
                    if (inputNum > 0) {
                        item.LimitAmountTest = item.LimitAmount * inputNum;
                        // A reset gives mandatory items the full scaled limit and optional items
                        // the smaller of limit and StockNum, for example min(6, 4) = 4. Without a
                        // reset, mandatory items still take the limit, while optional ones are cut
                        // down to it or raised to 1 from zero.
                        if (resetCheckStatus) {
                            //必买则同步到购买数量，否则同步限量和库存中的小值
                            if (item.NecessaryStatus == 1) {
                                item.Count = item.LimitAmountTest;
                            } else {
                                item.Count = Math.min(item.LimitAmountTest, item.StockNum);
                            }
                        } else if (item.NecessaryStatus == 1) {
                            //必买则同步到最大购买数量
                            item.Count = item.LimitAmountTest;
                        } else if (item.Count > item.LimitAmountTest) {
                            //在之前的基础上，同步为限量的新值
                            item.Count = item.LimitAmountTest;
                        } else if (item.Count <= 0) {
                            item.Count = 1;
                        }
                    }

                    // Unchecked optional items are left out of the totals, though their counts
                    // above were still updated.
                    if (!item.isCheck && item.NecessaryStatus != 1) {
                        continue;
                    }

                    // Total = main price × count plus Count × SalePrice of each included item. For
                    // example, 20.0 × 2 + 3 × 5.0 = 55.0. Savings add up Count × SaveMonry the
                    // same way.
                    if (item.SalePrice > 0) {
                        goodsTotalAmount += item.Count * item.SalePrice;
                    }
                    if (item.SaveMonry > 0) {
                        goodsTotalSaveAmount += item.Count * item.SaveMonry;
                    }
                }
                // Refreshes every row because counts may have changed on any item.
                mCombinedAdapter.notifyDataSetChanged();
            }
        }

        mTotalAmountTv.setText(context.getString(R.string.price, goodsTotalAmount));
        mSaveAmountTv.setText(context.getString(R.string.total_save_price, goodsTotalSaveAmount));

        // Zero totals are hidden. This covers the case with no selected SKU, where both stay 0.
        mTotalAmountTv.setVisibility(goodsTotalAmount > 0 ? View.VISIBLE : View.GONE);
        mSaveAmountTv.setVisibility(goodsTotalSaveAmount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInputFromWindow() {
        // Uses the decor view's window token and does nothing before the window has a decor view.
        View view = getWindow().peekDecorView();
        if (view != null && context != null) {
            InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 重置Dialog的高度
     *
     * @param adapter
     */
    private void resizeHeight(CombinedGoodsDialogAdapter adapter) {
        // The scroll area gets a fixed height in dp: 260 with no companion items and 370
        // otherwise, converted to pixels by DensityUtil.dp2px. New LinearLayout params replace any
        // earlier ones.
        int dialogDefHeight = 260;//没有搭配列表的高度
        int dialogHasCombinedDefHeight = 370;//有搭配列表的高度
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int newHeight = itemCount <= 0 ? dialogDefHeight : dialogHasCombinedDefHeight;

        if (mFullNeSv != null) {
            mFullNeSv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(newHeight)));
        }
    }
}
