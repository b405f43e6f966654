/*
 * Bottom-sheet dialog where the user picks a SKU of a product, sets a quantity, and either buys it
 * or adds it to the cart, optionally with bundled companion goods. setData stores the product and
 * its SKU list and calls updateSkuData, which picks the SKU whose id matches and fills the price,
 * stock, limit and validity views. setCurrentSku supplies the combined-goods lists, and
 * changeCombinedAdapter loads the entry for the selected commodity. Button presses and corrections
 * go through updateQuantityOperator, which writes the input field (firing its TextWatcher clamp)
 * and then calls calculatePrice to update bundle counts and the total. Available stock is computed
 * as StockNum minus VirtureSaleVolume, and warehouse type 3 SKUs are sold in multiples of
 * BaseBuyNum.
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
 * The listeners set up in initView and the public setters all read and write selectedSku and the
 * combined-goods adapter, so a SKU must be set (by setData or a selection) before the quantity and
 * purchase controls do anything.
 */
public class DialogVipMoreGoodsSpu extends Dialog {

    private ImageView ivThumb;

    private TextView tvLimitCount, tvPrice, tvCommission, tvRedPacket, tvInventory, tvValidity;
    private SkuSelectScrollView svList;
    private LinearLayout btMinus, btPlus;
    private EditText etInput;
    private TextView btBuy, btAddShop;

    private Callback mCallback;
    /**
     * Product-level data from setData; spellSku turns it into a fallback SKU when no SKU id
     * matches.
     */
    private GoodsSpuBean mDetail;
    /**
     * Currently chosen SKU. It becomes null after the user deselects an attribute; then the minus,
     * plus and text listeners return early and the purchase buttons show a choose prompt.
     */
    private GoodsSkuBean selectedSku;
    private List<GoodsSkuBean> skuList;

    private NestedScrollView mFullNeSv;
    private LinearLayout mCombinedListLl, mCombinedPriceLl;
    private RecyclerView mCombinedGoodsRv;
    private CombinedGoodsDialogAdapter mCombinedAdapter;
    private TextView mTotalAmountTv, mSaveAmountTv;
    /**
     * Quantity last passed to updateQuantityOperator with a non-zero value; when the next value
     * differs, bundle counts are reset from their limits instead of being kept.
     */
    private int mOldCount;

    public DialogVipMoreGoodsSpu(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public DialogVipMoreGoodsSpu(Context context, int themeResId) {
        super(context, themeResId);
        // Assigned before initView because initView builds the Toastor and the layout manager from
        // it.
        this.context = context;

        initView();
        // TAG is only set after initView, but the listeners that log with it run later, on user
        // input.
        TAG = this.getClass().getName();
    }

    private Toastor mToastor = null; // 统一管理消息提醒的
    private Context context;

    private void initView() {
        setContentView(R.layout.dialog_goods_more_vip);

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
        btAddShop = findViewById(R.id.bt_add_shop);

        mCombinedListLl = findViewById(R.id.ll_combined_list);
        mCombinedPriceLl = findViewById(R.id.ll_combined_price);
        mCombinedGoodsRv = findViewById(R.id.rv_combined);
        mTotalAmountTv = findViewById(R.id.tv_total_amount);
        mSaveAmountTv = findViewById(R.id.tv_total_save_amount);

        mCombinedAdapter = new CombinedGoodsDialogAdapter(R.layout.item_combined_goods_dialog);
        mCombinedGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        mCombinedGoodsRv.setAdapter(mCombinedAdapter);
        // Nested scrolling is off so the list scrolls with the surrounding NestedScrollView rather
        // than on its own.
        mCombinedGoodsRv.setNestedScrollingEnabled(false);

        mCombinedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mCombinedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                CombinedGoodsBean goodsBean = mCombinedAdapter.getItem(position);
            }
        });
        // Child clicks on a bundle row edit that row's bean in place and then recompute with
        // resetCount false, so the user's counts are kept and only clamped.
        mCombinedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean goodsBean = mCombinedAdapter.getItem(position);
                if (goodsBean == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.iv_thumb:
                    case R.id.tv_name:
                        //跳转商品详情
                        GoodsDetailActivity.jumpToDetail(context, goodsBean.CommodityID, goodsBean.CommodityTag);
                        break;
                    case R.id.checkbox:
                        // Unchecked optional items are skipped when calculatePrice sums the
                        // prices.
                        goodsBean.isCheck = !goodsBean.isCheck;
                        calculatePrice(false);
                        break;
                    case R.id.ll_reduce_number:
                        // This button never takes a count below 1.
                        if (goodsBean.Count > 1) {
                            goodsBean.Count--;
                        } else {
                            JLog.e(TAG, "-- 减不动了 --");
                        }
                        calculatePrice(false);
                        break;
                    case R.id.ll_add_number:
                        // The upper bound is the limit scaled by the main quantity
                        // (LimitAmountTest) once calculatePrice has set it, otherwise the per-unit
                        // LimitAmount. For example, LimitAmount 2 with 3 main batches gives 6.
                        int maxLimit = goodsBean.LimitAmountTest > 0 ? goodsBean.LimitAmountTest : goodsBean.LimitAmount;
                        if (goodsBean.Count < maxLimit) {
                            goodsBean.Count++;
                        } else {
                            JLog.e(TAG, "-- 加不动了 --");
                        }
                        calculatePrice(false);
                        break;
                    default:
                        calculatePrice(false);
                        break;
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
                // The full image opens only when the selected SKU has a thumbnail.
                if (selectedSku != null && !TextUtils.isEmpty(selectedSku.Thumb)) {
                    ImageShowActivity.startImageActivity(context, selectedSku.Thumb);
                }
            }
        });

        btMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = etInput.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                if (selectedSku == null) {
                    return;
                }
                // Type 3 steps down by BaseBuyNum but never below one batch. With BaseBuyNum 5: 15
                // goes to 10, while 10 and 7 both go to 5.
                int count = Utils.parseCount(value);
                if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                    int number = count - selectedSku.BaseBuyNum;
                    if (number > selectedSku.BaseBuyNum) {
                        updateQuantityOperator(number);
                    } else {
                        updateQuantityOperator(selectedSku.BaseBuyNum);
                    }
                } else {
                    // Other SKUs step down by one and stop at 1.
                    if (count > 1) {
                        updateQuantityOperator(count - 1);
                    }
                }
            }
        });
        btPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku == null) {
                    return;
                }
                String value = etInput.getText().toString();
                // An empty field counts as 0, so plus on an empty field gives 1, or one batch for
                // type 3, if stock allows.
                int count = 0;
                if (!TextUtils.isEmpty(value)) {
                    count = Utils.parseCount(value);
                }
                int stockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                // Type 3 steps up by BaseBuyNum and shows a hint when that would pass stock. With
                // stock 12 and BaseBuyNum 5: 5 goes to 10, then 15 > 12 shows the hint.
                if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                    int number = count + selectedSku.BaseBuyNum;
                    if (number <= stockNum) {
                        updateQuantityOperator(number);
                    } else {
                        showToast(R.string.detail_buy_stock_amount_hint);
                    }
                } else {
                    // Other SKUs add one while below stock; at the stock level the press is
                    // silently ignored.
                    if (count < stockNum) {
                        updateQuantityOperator(count + 1);
                    }

                }
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText calls made by updateQuantityOperator
                // and by this method itself. An empty field disables both purchase buttons.
                String value = etInput.getText().toString();
                boolean isEmpty = TextUtils.isEmpty(value);
                if (isEmpty) {
                    btBuy.setEnabled(false);
                    btAddShop.setEnabled(false);
                    return;
                }
                try {
                    // Parse failures, such as a value too large for int, fall into the empty catch
                    // and leave the buttons as they were.
                    int operator = Integer.parseInt(value);

                    // 限制范围为  1~ stock_num
                    if (selectedSku == null) {
                        return;
                    }

                    int stockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                    if (stockNum <= 0) {
                        showToast(R.string.stock_num_max_hint);
                        etInput.setEnabled(false);
                        btBuy.setEnabled(false);
                        btAddShop.setEnabled(false);
                    } else if (operator > stockNum) {
                        // Writing the clamped value re-enters this watcher with a value that now
                        // passes the check.
                        etInput.setText(String.valueOf(stockNum));
                        showToast(R.string.stock_num_max_hint);
                    } else if (selectedSku.LimitNum != 0 && operator > selectedSku.LimitNum) {
                        etInput.setText(String.valueOf(selectedSku.LimitNum));
                        showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                    }

                    // After any branch above, the buttons are enabled only for non-expired SKUs
                    // with stock.
                    btBuy.setEnabled(selectedSku.IsExpire != 1 && stockNum > 0);
                    btAddShop.setEnabled(selectedSku.IsExpire != 1 && stockNum > 0);
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        //只能单行，
        etInput.setSingleLine(true);
        // Returning true marks the Go or Enter action as handled after the keyboard is hidden.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    return true;
                }
                return false;
            }
        });
        svList.setListener(new OnSkuListener() {
            @Override
            public void onSelect(SkuAttribute attr) {
            }

            @Override
            public void onUnselected(SkuAttribute attr) {
                // Resets the view to a no-SKU state: price and stock show zero and the extra
                // labels hide. updateQuantityOperator(0) clears the field, and
                // changeCombinedAdapter(0) hides the bundle section because id 0 never matches an
                // entry.
                selectedSku = null;
                etInput.setEnabled(false);
                btBuy.setEnabled(false);
                btAddShop.setEnabled(false);
                tvPrice.setText(context.getString(R.string.price, 0.00f));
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
            public void onSkuSelected(GoodsSkuBean sku) {
                if (sku == null) {
                    return;
                }
                etInput.setEnabled(true);
                selectedSku = sku;

                AppConstant.showImageFitXY(context, selectedSku.Thumb, ivThumb, 4);
                // A seckill SKU with a positive limit shows its per-order limit.
                if (selectedSku.SeckillStatus != 0 && selectedSku.LimitNum > 0) {
                    tvLimitCount.setVisibility(View.VISIBLE);
                    tvLimitCount.setText(context.getString(R.string.seckill_limit_buy_format, selectedSku.LimitNum));
                } else {
                    tvLimitCount.setVisibility(View.GONE);
                }
                selectedSku.getAttributes();
                tvPrice.setText(context.getString(R.string.price, sku.SalePrice));

                int stockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                tvInventory.setText(context.getString(R.string.detail_procurement_inventory, stockNum));
                tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
                if (stockNum <= 0) {
                    tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
                    tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                }

                // Purchasing is possible only for an on-shelf, non-expired SKU with available
                // stock above zero.
                if (selectedSku.IsUpShelf && selectedSku.IsExpire != 1) {
                    if (stockNum <= 0) {
                        btBuy.setEnabled(false);
                        btAddShop.setEnabled(false);
                    } else {
                        btBuy.setEnabled(true);
                        btAddShop.setEnabled(true);
                    }
                } else {
                    btBuy.setEnabled(false);
                    btAddShop.setEnabled(false);
                }

                //佣金
                Utils.setCommissText(context, sku.MaxCommission, tvCommission, View.GONE);
                tvValidity.setVisibility(View.GONE);
                // Hides the limit label again for non-seckill SKUs, so the type 3 branch below can
                // reuse tvLimitCount for the purchase-multiple text.
                if (selectedSku.SeckillStatus == 0 || selectedSku.LimitNum <= 0) {
                    tvLimitCount.setVisibility(View.GONE);
                }
                if (selectedSku.WarehouseTypeID == 3) {
                    tvValidity.setVisibility(View.VISIBLE);
                    String begin = DateUtil.replaceDateValidity(selectedSku.UsingTimeBegin);
                    String end = DateUtil.replaceDateValidity(selectedSku.UsingTimeEnd);
                    if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                        tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity, begin, end));
                    } else {
                        tvValidity.setText(R.string.goods_detail_long_validity);
                    }

                    if (selectedSku.BaseBuyNum > 0) {
                        tvLimitCount.setVisibility(View.VISIBLE);
                        tvLimitCount.setText(getContext().getString(R.string.goods_detail_buy_multiple, selectedSku.BaseBuyNum));
                    } else {
                        tvLimitCount.setVisibility(View.GONE);
                    }

                    // The starting quantity is one batch when the raw StockNum covers BaseBuyNum,
                    // otherwise 1.
                    if (selectedSku.BaseBuyNum <= selectedSku.StockNum && selectedSku.BaseBuyNum > 0) {
                        updateQuantityOperator(selectedSku.BaseBuyNum);
                    } else {
                        updateQuantityOperator(1);
                    }
                } else {
                    updateQuantityOperator(1);
                }
                //红包   如果有红包，显示
                Utils.setRedText(context, selectedSku.RedPacketMoney, tvRedPacket, View.GONE);

                // Loads the bundle for the newly chosen SKU; changeCombinedAdapter ends with
                // calculatePrice(true), so the bundle counts start from their limits.
                changeCombinedAdapter(selectedSku.CommodityID);
            }
        });

        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order: a SKU must be picked, it must not be expired, and a
                // quantity must be entered. Each failure shows a toast and stops.
                if (selectedSku == null) {
                    showToast(R.string.please_choose);
                    return;
                }

                if (selectedSku.IsExpire == 1) {
                    showToast(R.string.buy_expire_hint);
                    return;
                }

                String number = etInput.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    showToast(R.string.hint_input_buy_number);
                    return;
                }

                int buy = Utils.parseCount(number);
                if (buy > 0) {
                    int stockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                    // Checks run in the order limit, stock, then batch multiple. Any correction
                    // rewrites the field and places no order, so the user must press again with
                    // the corrected number.
                    if (selectedSku.LimitNum != 0 && buy > selectedSku.LimitNum) {
                        updateQuantityOperator(selectedSku.LimitNum);
                        showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                    } else if (buy > stockNum) {
                        if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                            // Stock is rounded down to whole batches: stock 17 with BaseBuyNum 5
                            // gives 3 × 5 = 15.
                            int number1 = stockNum / selectedSku.BaseBuyNum;
                            updateQuantityOperator(number1 * selectedSku.BaseBuyNum);
                        } else {
                            updateQuantityOperator(stockNum);
                        }
                        showToast(R.string.hint_change_max_number);
                    } else {
                        if (selectedSku.WarehouseTypeID == 3) {
                            if (selectedSku.BaseBuyNum > 0) {
                                // A quantity that is not a multiple is rounded down: with
                                // BaseBuyNum 6, buy 14 gives 12. Buy 4 rounds to 0, so one batch
                                // of 6 is used if stock allows, else the field is cleared.
                                if (buy % selectedSku.BaseBuyNum != 0) {
                                    int number2 = buy / selectedSku.BaseBuyNum;
                                    if (number2 > 0) {
                                        updateQuantityOperator(selectedSku.BaseBuyNum * number2);
                                    } else {
                                        if (selectedSku.BaseBuyNum <= stockNum) {
                                            updateQuantityOperator(selectedSku.BaseBuyNum);
                                        } else {
                                            updateQuantityOperator(0);
                                        }
                                    }
                                    showToast(R.string.hint_change_max_number);
                                    return;
                                }
                            }
                        }

                        // The whole bundle list goes to addShopNew with the main SKU. The returned
                        // message is passed unchanged to the callback, and the true flag marks the
                        // buy path.
                        List<CombinedGoodsBean> data = mCombinedAdapter.getData();
                        String errorMsg = HttpHelper.getInstance().addShopNew(selectedSku.CommodityID, buy, data, 0, 0);
                        mCallback.onAdded(selectedSku, true, buy, errorMsg);
                        dismiss();
                    }
                } else {
                    // For a quantity of zero or less, the hint names the batch size for type 3
                    // SKUs.
                    if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                        int buyNumber = selectedSku.BaseBuyNum;
                        showToast(context.getString(R.string.detail_min_buy_num_format, buyNumber));
                    } else {
                        showToast(R.string.detail_min_buy_num);
                    }

                }
            }
        });

        // Same checks and corrections as the buy button; only the toast texts for a too-small
        // quantity and the false flag passed to onAdded differ.
        btAddShop.setOnClickListener(new View.OnClickListener() {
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

                String number = etInput.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    showToast(R.string.hint_input_buy_number);
                    return;
                }

                int buy = Utils.parseCount(number);
                if (buy > 0) {
                    int stockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                    if (selectedSku.LimitNum != 0 && buy > selectedSku.LimitNum) {
                        updateQuantityOperator(selectedSku.LimitNum);
                        showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                    } else if (buy > stockNum) {
                        if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                            int number1 = stockNum / selectedSku.BaseBuyNum;
                            updateQuantityOperator(number1 * selectedSku.BaseBuyNum);
                        } else {
                            updateQuantityOperator(stockNum);
                        }
                        showToast(R.string.hint_change_max_number);
                    } else {
                        if (selectedSku.WarehouseTypeID == 3) {
                            if (selectedSku.BaseBuyNum > 0) {
                                if (buy % selectedSku.BaseBuyNum != 0) {
                                    int number2 = buy / selectedSku.BaseBuyNum;
                                    if (number2 > 0) {
                                        updateQuantityOperator(selectedSku.BaseBuyNum * number2);
                                    } else {
                                        if (selectedSku.BaseBuyNum <= stockNum) {
                                            updateQuantityOperator(selectedSku.BaseBuyNum);
                                        } else {
                                            updateQuantityOperator(0);
                                        }
                                    }
                                    showToast(R.string.hint_change_max_number);
                                    return;
                                }
                            }
                        }

                        List<CombinedGoodsBean> data = mCombinedAdapter.getData();
                        String errorMsg = HttpHelper.getInstance().addShopNew(selectedSku.CommodityID, buy, data, 0, 0);
                        mCallback.onAdded(selectedSku, false, buy, errorMsg);
                        dismiss();
                    }
                } else {
                    if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                        int buyNumber = selectedSku.BaseBuyNum;
                        showToast(context.getString(R.string.detail_min_add_num_format, buyNumber));
                    } else {
                        showToast(R.string.detail_min_add_num);
                    }

                }
            }
        });
    }

    private String TAG;

    /**
     * Switches to another SKU of the loaded product. It does nothing before setData, or when the
     * id equals the product's own CommodityID.
     */
    public void setCurrentSku1(int commodityID) {
        if (skuList == null || mDetail == null || mDetail.CommodityID == commodityID) {
            return;
        }
        updateSkuData(skuList, commodityID, spellSku(skuList, mDetail));
    }

    /**
     * Stores the combined-goods lists first, so that the rebuild or reload below can find the
     * entry for the commodity.
     */
    public void setCurrentSku(int commodityID, List<CombinedGoodsSpuBean> combinedSpulist) {
        mCombinedSpuList = combinedSpulist;

        // A different commodity on a loaded product rebuilds the SKU view, which reloads the
        // bundle section itself.
        if (skuList != null && mDetail != null && mDetail.CommodityID != commodityID) {
            updateSkuData(skuList, commodityID, spellSku(skuList, mDetail));
            return;
        }
        // A non-empty adapter is left as it is, so calling this again with the same id does not
        // reset counts the user edited.
        if (mCombinedAdapter == null || mCombinedAdapter.getItemCount() <= 0) {
            changeCombinedAdapter(commodityID);
        }
    }

    /**
     * Bundle entries keyed by CommodityID, as given to setCurrentSku; changeCombinedAdapter reads
     * them on each SKU change.
     */
    private List<CombinedGoodsSpuBean> mCombinedSpuList;

    /**
     * Hides and clears the bundle section and shrinks the scroll area. The list is shown only when
     * an entry's CommodityID equals a non-zero id and has items, then calculatePrice(true) sets
     * each item's count from its limit.
     */
    private void changeCombinedAdapter(int commodityID) {
        mCombinedListLl.setVisibility(View.GONE);
        mCombinedPriceLl.setVisibility(View.GONE);
        if (mCombinedAdapter != null) {
            mCombinedAdapter.clear();
        }
        resizeHeight(null);

        if (mCombinedSpuList != null && mCombinedSpuList.size() > 0) {
            for (CombinedGoodsSpuBean spu : mCombinedSpuList) {
                // No break: if several entries share the id, all their items are appended.
                if (commodityID != 0 && commodityID == spu.CommodityID) {
                    List<CombinedGoodsBean> combinedList = spu.CombinedCommodities;
                    if (combinedList != null && combinedList.size() > 0) {
                        if (mCombinedAdapter != null) {
                            mCombinedAdapter.addData(combinedList);
                            resizeHeight(mCombinedAdapter);
                        }
                        mCombinedListLl.setVisibility(View.VISIBLE);
                        mCombinedPriceLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        calculatePrice(true);
    }

    /**
     * Starts from the product-level fallback, replaces it with the SKU whose CommodityID matches,
     * and refreshes every label. It ends with changeCombinedAdapter for the requested id, not for
     * the SKU found.
     */
    private void updateSkuData(List<GoodsSkuBean> newSkuList, int commodityID, GoodsSkuBean goodsSpuBean) {
        // 先还原为默认
        this.selectedSku = goodsSpuBean;
        // 根据CommodityID 判定默认选中的sku
        for (GoodsSkuBean sku : newSkuList) {
            if (sku.CommodityID == commodityID) {
                selectedSku = sku;
                break;
            }
        }
        // Only a SKU with a Property string gets the selector list, and the selector marks it only
        // when it is on the shelf.
        if (!TextUtils.isEmpty(selectedSku.Property)) {
            //有规格  进行 选中
            svList.setSkuList(newSkuList);
            if (selectedSku.IsUpShelf) {
                svList.setSelectedSku(selectedSku);
            }
        }
        AppConstant.showImageFitXY(context, selectedSku.Thumb, ivThumb, 4);

        tvPrice.setText(context.getString(R.string.price, selectedSku.SalePrice));
        if (selectedSku.SeckillStatus != 0 && selectedSku.LimitNum > 0) {
            tvLimitCount.setVisibility(View.VISIBLE);
            tvLimitCount.setText(context.getString(R.string.seckill_limit_buy_format, selectedSku.LimitNum));
        } else {
            tvLimitCount.setVisibility(View.GONE);
        }
        //佣金
        Utils.setCommissText(context, selectedSku.MaxCommission, tvCommission, View.GONE);
        int stockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
        tvInventory.setText(context.getString(R.string.detail_procurement_inventory, stockNum));
        tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
        if (stockNum <= 0) {
            tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
            tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }

        tvValidity.setVisibility(View.GONE);
        if (selectedSku.SeckillStatus == 0 || selectedSku.LimitNum <= 0) {
            tvLimitCount.setVisibility(View.GONE);
        }
        if (selectedSku.WarehouseTypeID == 3) {
            tvValidity.setVisibility(View.VISIBLE);
            String begin = DateUtil.replaceDateValidity(selectedSku.UsingTimeBegin);
            String end = DateUtil.replaceDateValidity(selectedSku.UsingTimeEnd);
            if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
                tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity, begin, end));
            } else {
                tvValidity.setText(R.string.goods_detail_long_validity);
            }

            if (selectedSku.BaseBuyNum > 0) {
                tvLimitCount.setVisibility(View.VISIBLE);
                tvLimitCount.setText(getContext().getString(R.string.goods_detail_buy_multiple, selectedSku.BaseBuyNum));
            }

            // Writes the field directly rather than through updateQuantityOperator, so only the
            // TextWatcher clamp runs, and mOldCount and the minus and plus states stay as they
            // were.
            if (selectedSku.BaseBuyNum <= selectedSku.StockNum && selectedSku.BaseBuyNum > 0) {
                etInput.setText(String.valueOf(selectedSku.BaseBuyNum));
            }
        }

        if (selectedSku.IsUpShelf && selectedSku.IsExpire != 1) {

            if (stockNum <= 0) {
                btBuy.setEnabled(false);
                btAddShop.setEnabled(false);
            } else {
                btBuy.setEnabled(true);
                btAddShop.setEnabled(true);
            }
        } else {
            // Off-shelf or expired: every control is disabled, not only the purchase buttons.
            btBuy.setEnabled(false);
            btAddShop.setEnabled(false);

            btMinus.setEnabled(false);
            btPlus.setEnabled(false);
            etInput.setEnabled(false);
        }

        //红包   如果有红包，显示
        Utils.setRedText(context, selectedSku.RedPacketMoney, tvRedPacket, View.GONE);

        changeCombinedAdapter(commodityID);
    }

    /**
     * Copies product fields into a new SKU bean that serves as the default when no SKU matches.
     * IsUpShelf and IsShop turn from int flags into booleans, where any non-zero value means true;
     * NatureDetail comes from the first SKU when the list is non-empty.
     */
    private GoodsSkuBean spellSku(List<GoodsSkuBean> skuList, GoodsSpuBean detail) {
        GoodsSkuBean goodsSpuBean = new GoodsSkuBean();
        goodsSpuBean.CommodityID = detail.CommodityID;
        goodsSpuBean.CommodityName = detail.CommodityName;
        goodsSpuBean.SalePrice = detail.SalePrice;
        goodsSpuBean.Thumb = detail.Thumb;
        goodsSpuBean.Property = detail.Property;
        goodsSpuBean.IsUpShelf = (detail.IsUpShelf != 0);
        goodsSpuBean.IsShop = (detail.IsShop != 0);
        goodsSpuBean.Context = detail.Context;
        goodsSpuBean.RollingPhotos = detail.RollingPhotos;

        if (skuList != null && skuList.size() > 0) {
            goodsSpuBean.NatureDetail = skuList.get(0).NatureDetail;
        }
        return goodsSpuBean;
    }

    /**
     * Makes the window fill the screen, anchored at the bottom, with no decor padding. The pan
     * mode shifts the window when the keyboard opens instead of resizing it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialogWindow.setGravity(Gravity.BOTTOM);
        //宽高占满屏幕
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Entry point: stores the product, its SKU list and the callback, clears the selector, then
     * selects the SKU whose CommodityID equals id. It must run before either purchase button is
     * pressed, since both call mCallback.
     */
    public void setData(GoodsSpuBean detail, Callback callback, int id) {
        mDetail = detail;
        skuList = detail.getSkus();
        this.mCallback = callback;

        svList.clearSkuList();
        updateSkuData(skuList, id, spellSku(skuList, detail));
    }

    /**
     * useDiffAnim is true from the buy button and false from add-to-cart. count is the ordered
     * quantity, and errorMsg is whatever addShopNew returned.
     */
    public interface Callback {
        void onAdded(GoodsSkuBean sku, boolean useDiffAnim, int count, String errorMsg);
    }

    public void showToast(int toast) {
        if (mToastor != null) {
            mToastor.showSingletonToast(toast);
        }
    }

    /**
     * Null or empty messages are dropped.
     */
    public void showToast(String msg) {
        if (mToastor != null && !TextUtils.isEmpty(msg)) {
            mToastor.showSingletonToast(msg);
        }
    }

    // 隐藏软键盘
    public void hideSoftInputFromWindow() {
        // peekDecorView returns null while the decor view has not been created; in that case
        // nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null && context != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void keyBoardShow() {
    }

    // 软键盘隐藏
    public void keyBoardHide() {
        // Normalizes the typed quantity when the keyboard closes. Type 3 values snap to a multiple
        // of BaseBuyNum, rounding up below one batch and down otherwise: with 5, 3 becomes 5 and
        // 12 becomes 10. The result is then capped at available stock, and no stock clears the
        // field.
        String number = etInput.getText().toString();
        if (TextUtils.isEmpty(number)) {
            return;
        }

        if (selectedSku != null) {
            int stockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            int buy = Utils.parseCount(number);

            if (selectedSku.WarehouseTypeID == 3) {
                if (selectedSku.BaseBuyNum > 0) {
                    int number1 = buy / selectedSku.BaseBuyNum;
                    int corrected;
                    if (number1 <= 0) {
                        corrected = (number1 + 1) * selectedSku.BaseBuyNum;
                    } else {
                        corrected = number1 * selectedSku.BaseBuyNum;
                    }
                    if (corrected != buy) {
                        showToast(R.string.hint_number_correct);
                        buy = corrected;
                    }
                }
            }

            if (stockNum <= 0) {
                updateQuantityOperator(0);
            } else if (buy > stockNum) {
                updateQuantityOperator(stockNum);
            } else {
                updateQuantityOperator(buy);
            }
        }
    }

    public void updateQuantityOperator(int quantity) {
        // Zero clears and disables the field and both purchase buttons, then returns at once, so
        // calculatePrice is skipped and mOldCount keeps its previous value.
        if (quantity == 0) {
            etInput.setText("");

            etInput.setEnabled(false);
            btAddShop.setEnabled(false);
            btBuy.setEnabled(false);
            return;
        } else {
            if (etInput != null) {
                String number = String.valueOf(quantity);
                etInput.setText(number);
                // Puts the cursor after the new digits.
                etInput.setSelection(number.length());
                etInput.setEnabled(true);
            }
            if (selectedSku != null && selectedSku.IsExpire != 1) {
                // Minus is enabled only above 1, and for type 3 only above one batch. Plus stays
                // enabled and does its own stock check on press.
                if (quantity > 1) {
                    if (selectedSku.WarehouseTypeID == 3) {
                        if (quantity > selectedSku.BaseBuyNum) {
                            btMinus.setEnabled(true);
                            btPlus.setEnabled(true);
                        } else {
                            btMinus.setEnabled(false);
                            btPlus.setEnabled(true);
                        }
                    } else {
                        btMinus.setEnabled(true);
                        btPlus.setEnabled(true);
                    }
                } else {
                    btMinus.setEnabled(false);
                    btPlus.setEnabled(true);
                }
                etInput.setEnabled(true);
                // Same clamp as the TextWatcher; the setText calls here fire that watcher as well.
                int stockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                if (stockNum <= 0) {
                    showToast(R.string.stock_num_max_hint);
                    etInput.setEnabled(false);
                    btBuy.setEnabled(false);
                    btAddShop.setEnabled(false);
                } else if (quantity > stockNum) {
                    etInput.setText(String.valueOf(stockNum));
                    showToast(R.string.stock_num_max_hint);
                } else if (selectedSku.LimitNum != 0 && quantity > selectedSku.LimitNum) {
                    etInput.setText(String.valueOf(selectedSku.LimitNum));
                    showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                }
            } else {
                btMinus.setEnabled(false);
                btPlus.setEnabled(false);
                etInput.setEnabled(false);
            }
        }
        // 数量与前一次不等时，重置组合商品数量
        calculatePrice(mOldCount != quantity ? true : false);
        mOldCount = quantity;
    }

    /**
     * Recomputes bundle limits and counts from the main quantity and sums the totals. With no
     * bundle items it returns early, so the total labels keep their last text.
     */
    public void calculatePrice(boolean resetCount) {
        if (mCombinedAdapter == null || mCombinedAdapter.getItemCount() <= 0) {
            return;
        }
        double singlePrice = 0, combinedPrice = 0, saveTotalPrice = 0;
        if (selectedSku != null) {
            // An empty or non-numeric field counts as 0, which gives a zero main price and leaves
            // the item limits unchanged.
            String value = etInput.getText().toString().trim();
            int count = 0;
            try {
                count = Integer.parseInt(value);
            } catch (Exception e) {
            }
            singlePrice = selectedSku.SalePrice * count;
            //SPU数量
            int spuCount = selectedSku.BaseBuyNum > 0 && singlePrice > 0 ? (count / selectedSku.BaseBuyNum) : count;

            if (mCombinedAdapter != null && mCombinedAdapter.getItemCount() > 0) {
                for (CombinedGoodsBean item : mCombinedAdapter.getData()) {
                    if (spuCount > 0) {
                        // Each item's cap scales with the batches: LimitAmount 2 with 2 batches
                        // gives 4. On reset, required items take the full cap and optional items
                        // the cap limited by their stock. Otherwise required items are pinned to
                        // the cap and optional items are clamped into 1..cap.
                        item.LimitAmountTest = item.LimitAmount * spuCount;
                        if (resetCount) {
                            if (item.NecessaryStatus == 1) {
                                item.Count = item.LimitAmountTest;
                            } else {
                                item.Count = Math.min(item.LimitAmountTest, item.StockNum);
                            }
                        } else {
                            if (item.NecessaryStatus == 1) {
                                item.Count = item.LimitAmountTest;
                            } else if (item.Count > item.LimitAmountTest) {
                                item.Count = item.LimitAmountTest;
                            } else if (item.Count <= 0) {
                                item.Count = 1;
                            }
                        }
                    }

                    // Unchecked optional items still have their counts adjusted above but are left
                    // out of both sums.
                    if (!item.isCheck && item.NecessaryStatus != 1) {
                        continue;
                    }
                    if (item.SalePrice > 0) {
                        combinedPrice += item.Count * item.SalePrice;
                    }
                    if (item.SaveMonry > 0) {
                        saveTotalPrice += item.Count * item.SaveMonry;
                    }
                }
                // Refreshes the rows so they show the counts changed above.
                mCombinedAdapter.notifyDataSetChanged();
            }
        }

        // The total is the main price plus the checked and required bundle items; each label hides
        // when its amount is zero.
        double totalPrice = singlePrice + combinedPrice;
        mTotalAmountTv.setText(context.getString(R.string.price, totalPrice));
        mSaveAmountTv.setText(context.getString(R.string.total_save_price, saveTotalPrice));

        mTotalAmountTv.setVisibility(totalPrice > 0 ? View.VISIBLE : View.GONE);
        mSaveAmountTv.setVisibility(saveTotalPrice > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 重置NestedScrollView View控件：高度
     */
    private void resizeHeight(CombinedGoodsDialogAdapter adapter) {
        // The scroll area is 370 dp tall when the bundle list has rows and 260 dp otherwise; a
        // null adapter counts as no rows.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int dialogHeight = itemCount > 0 ? 370 : 260;
        if (mFullNeSv != null) {
            mFullNeSv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(dialogHeight)));
        }

    }
}
