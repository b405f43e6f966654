/*
 * Bottom-sheet dialog where the user picks a SKU, a quantity, a pay mode (score or cash) and
 * optional combined goods, then adds to cart or buys. The caller calls setData first to load the
 * SKU list and callback, then setAvailableScore, then setCurrentSku. setCurrentSku chains
 * updateSkuData → setSkuInfo → setBuyType → setNumber → updateQuantityOperator → calculatePrice.
 * Every listener reads and writes the shared selectedSku, mBuyType, mAvailableScore and mOldCount
 * fields, and most quantity changes go through updateQuantityOperator. Tapping buy or add-to-cart
 * validates the count, posts the order through HttpHelper and passes the result to the Callback.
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
 * Available stock is always computed as StockNum minus VirtureSaleVolume. When WarehouseTypeID is
 * 3 and BaseBuyNum is positive, quantities move in whole multiples of BaseBuyNum.
 */
public class DialogMoreGoodsSpu extends Dialog {

    private Context context;
    private String TAG;
    /**
     * Set by setData to the first list element. updateSkuData uses it when no SKU matches the
     * requested CommodityID.
     */
    private GoodsSkuBean mDefaultInfo;//规格的默认值
    private ImageView ivThumb;
    private TextView tvLimitCount;
    private TextView tvPrice;
    private TextView tvCommission;
    private TextView tvRedPacket;
    private TextView tvInventory;//规格 库存
    private TextView tvValidity;//规格 有效时间
    private SkuSelectScrollView svList;

    private LinearLayout btMinus;
    private LinearLayout btPlus;
    private EditText etInput;
    private TextView btBuy;
    private TextView btAddShop;
    private NestedScrollView mFullNeSv;

    private LinearLayout mCombinedListLl;//组合商品列表
    private RecyclerView mCombinedGoodsRv;//组合商品
    private LinearLayout mCombinedPriceLl;//组合商品价格
    private TextView mTotalAmountTv;//合计
    private TextView mSaveAmountTv;//合计省了
    private List<CombinedGoodsSpuBean> mCombinedSpuList;//组合商品列表
    private CombinedGoodsDialogAdapter mCombinedAdapter;

    private Toastor mToastor = null;
    /**
     * Last quantity passed to updateQuantityOperator. A mismatch tells calculatePrice to reset the
     * optional combined counts to their caps.
     */
    private int mOldCount;//原来输入的数量
    private LinearLayout mPayTypeLl;//支付方式
    private TextView mGroupPayTv;//支持积分支付
    private TextView mPricePayTv;//只支持现金支付
    private TextView mGiveIntegralTv;//赠送积分
    /**
     * Reset to 1 when the selection moves to a different CommodityID. setNumber forces it to 2
     * when the score cannot cover the starting quantity.
     */
    private int mBuyType = 1;//1 积分购买, 2 现金购买
    /**
     * Only setAvailableScore sets this. While it is 0, every score cap check keeps maxScoreCount
     * at 0, so no score limit applies.
     */
    private int mAvailableScore; //可用积分数量

    public DialogMoreGoodsSpu(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    /**
     * initView runs here, so all views and listeners exist before any public setter is called.
     */
    public DialogMoreGoodsSpu(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        this.TAG = getClass().getName();
    }

    /**
     * Assigned by setData and iterated by setCurrentSku, so setData must run first.
     */
    private List<GoodsSkuBean> skuList;//规格列表
    private GoodsSkuBean selectedSku;//已选规格

    private Callback mCallback;


    /**
     * Binds views and wires the combined-goods list, the quantity buttons, input validation, SKU
     * selection, the pay-mode toggles and the two submit buttons.
     */
    private void initView() {
        //初始化界面样式
        setContentView(R.layout.dialog_goods_more);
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

        mPayTypeLl = findViewById(R.id.ll_pay_type);
        mGroupPayTv = findViewById(R.id.tv_type_group);
        mPricePayTv = findViewById(R.id.tv_type_price);
        mGiveIntegralTv = findViewById(R.id.tv_give_integral);

        // Holds the combined goods of the current SKU. Nested scrolling is off so the list scrolls
        // with the outer NestedScrollView.
        mCombinedAdapter = new CombinedGoodsDialogAdapter(R.layout.item_combined_goods_dialog);
        mCombinedGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        mCombinedGoodsRv.setAdapter(mCombinedAdapter);
        mCombinedGoodsRv.setNestedScrollingEnabled(false);
        mCombinedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mCombinedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean item = mCombinedAdapter.getItem(position);
            }
        });
        // Child clicks change the CombinedGoodsBean in place. Each branch ends in
        // calculatePrice(false), so counts are clamped but optional items keep the user's counts.
        mCombinedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean item = mCombinedAdapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.iv_thumb:
                        case R.id.tv_name: {
                            GoodsDetailActivity.jumpToDetail(context, item.CommodityID, item.CommodityTag);
                            break;
                        }
                        case R.id.checkbox: {
                            //选中
                            item.isCheck = !item.isCheck;
                            calculatePrice(false);
                            break;
                        }
                        case R.id.ll_reduce_number: {
                            // A combined item's count never drops below 1 from the minus button.
                            if (item.Count > 1) {
                                item.Count--;
                            } else {
                                JLog.e(TAG, "-- 减不动了 --");
                            }
                            calculatePrice(false);
                            break;
                        }
                        case R.id.ll_add_number: {
                            // LimitAmountTest is LimitAmount scaled by the main quantity in
                            // calculatePrice; before that runs it is 0, so LimitAmount is used.
                            // Example: LimitAmount 2 with a main count of 3 gives a cap of 6.
                            int limitCount = item.LimitAmountTest > 0 ? item.LimitAmountTest : item.LimitAmount;
                            if (item.Count < limitCount) {
                                item.Count++;
                            } else {
                                JLog.e(TAG, "-- 加不动了 --");
                            }
                            calculatePrice(false);
                            break;
                        }
                        default: {
                            calculatePrice(false);
                            break;
                        }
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
                //打开大图
                if (selectedSku != null && !TextUtils.isEmpty(selectedSku.Thumb)) {
                    ImageShowActivity.startImageActivity(context, selectedSku.Thumb);
                }
            }
        });

        // For multiple-based SKUs this steps down by BaseBuyNum but never below one multiple.
        // Example: BaseBuyNum 5 and field 15 gives 10; field 10 gives minusCount 5, which is not
        // above 5, so 5. Other SKUs decrement while above 1.
        btMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String limitStr = etInput.getText().toString();
                if (!TextUtils.isEmpty(limitStr) && selectedSku != null) {
                    int limit = Integer.parseInt(limitStr);
                    if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                        int minusCount = limit - selectedSku.BaseBuyNum;
                        if (minusCount > selectedSku.BaseBuyNum) {
                            updateQuantityOperator(minusCount);
                        } else {
                            updateQuantityOperator(selectedSku.BaseBuyNum);
                        }
                    } else {
                        if (limit > 1) {
                            updateQuantityOperator(limit - 1);
                        }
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
                // An empty field counts as 0, so plus starts from 1, or from one multiple for
                // multiple-based SKUs.
                String limitStr = etInput.getText().toString();
                int limit;
                if (!TextUtils.isEmpty(limitStr)) {
                    limit = Integer.parseInt(limitStr);
                } else {
                    limit = 0;
                }
                int stock_num = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                //根据可用积分计算还可以买的积分商品数量
                int maxScoreCount = 0;
                // In score mode this is how many units the available score can pay for. Example:
                // 1000 score and CanUseScore 300 give 3.
                if (mBuyType == 1 && mAvailableScore > 0 && selectedSku.CanUseScore > 0) {
                    maxScoreCount = mAvailableScore / selectedSku.CanUseScore;
                }
                // Multiple-based SKUs add a whole BaseBuyNum only if the result fits stock;
                // otherwise they show a stock hint. The score cap is not checked on this branch.
                if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                    int addCount = limit + selectedSku.BaseBuyNum;
                    if (addCount <= stock_num) {
                        updateQuantityOperator(addCount);
                    } else {
                        showToast(R.string.detail_buy_stock_amount_hint);
                    }
                } else {
                    // Single steps happen only while below stock. Going past the score cap shows
                    // the score hint and leaves the count unchanged.
                    if (limit < stock_num) {
                        //判断可用积分能否买得起，买不起就断了
                        if (maxScoreCount > 0 && (limit + 1) > maxScoreCount) {
                            showToast(context.getString(R.string.integral_max_count_hint, mAvailableScore));
                            return;
                        }
                        updateQuantityOperator(limit + 1);
                    }
                }
            }
        });

        // Runs on every edit. setText inside onTextChanged re-enters this watcher with the clamped
        // value, and that value then passes the checks.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String limitStr = etInput.getText().toString();
                // An empty field disables both submit buttons until a number is typed.
                if (TextUtils.isEmpty(limitStr)) {
                    btBuy.setEnabled(false);
                    btAddShop.setEnabled(false);
                } else {
                    try {
                        int limit = Integer.parseInt(limitStr);
                        if (selectedSku != null) {
                            int stock_num = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                            //根据可用积分计算还可以买的积分商品数量
                            int maxScoreCount = 0;
                            if (mBuyType == 1 && mAvailableScore > 0 && selectedSku.CanUseScore > 0) {
                                maxScoreCount = mAvailableScore / selectedSku.CanUseScore;
                            }
                            // Checks go in order: stock exhausted, over stock, over LimitNum (0
                            // means no limit), over the score cap. Each pass fixes only the first
                            // violation; re-entry handles the next.
                            if (stock_num <= 0) {
                                showToast(R.string.stock_num_max_hint);
                                etInput.setEnabled(false);
                                btBuy.setEnabled(false);
                                btAddShop.setEnabled(false);
                            } else if (limit > stock_num) {
                                etInput.setText(String.valueOf(stock_num));
                                showToast(R.string.stock_num_max_hint);
                            } else if (selectedSku.LimitNum != 0 && limit > selectedSku.LimitNum) {
                                etInput.setText(String.valueOf(selectedSku.LimitNum));
                                showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                            } else if (maxScoreCount > 0 && limit > maxScoreCount) {
                                etInput.setText(String.valueOf(maxScoreCount));
                                showToast(context.getString(R.string.integral_max_count_hint, mAvailableScore));
                            }

                            // Submit stays disabled for expired SKUs or no stock, whatever the
                            // typed count.
                            btBuy.setEnabled(stock_num > 0 && selectedSku.IsExpire != 1);
                            btAddShop.setEnabled(stock_num > 0 && selectedSku.IsExpire != 1);
                        }
                    } catch (NumberFormatException error) {
                        etInput.setText(String.valueOf(Integer.MAX_VALUE));
                    } catch (Exception error) {
                        //防止输入的超过范围 crash
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //限制只能输入数字
        etInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setSingleLine(true);
        // The GO action or the Enter key only hides the keyboard and consumes the event;
        // validation still comes from the watcher.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    hideSoftInputFromWindow();
                    return true;
                }
                return false;
            }
        });

        svList.setListener(new OnSkuListener() {
            @Override
            public void onUnselected(SkuAttribute attribute) {
                selectedSku = null;
                etInput.setEnabled(false);
                btBuy.setEnabled(false);
                btAddShop.setEnabled(false);
                tvPrice.setText(context.getString(R.string.price, 0f));
                tvInventory.setText(context.getString(R.string.detail_procurement_inventory, 0));
                tvValidity.setVisibility(View.GONE);
                tvLimitCount.setVisibility(View.GONE);
                tvCommission.setVisibility(View.GONE);
                tvRedPacket.setVisibility(View.GONE);
                AppConstant.showImageFitXY(context, "", ivThumb, 4);
                updateQuantityOperator(0);
                setBuyType(selectedSku);
                changeCombinedAdapter(0);
            }

            @Override
            public void onSkuSelected(GoodsSkuBean sku) {
                if (sku != null) {
                    // Switching to another commodity restores score mode. setSkuInfo → setBuyType
                    // → setNumber may switch it back to cash if the score is short.
                    if (selectedSku != null && selectedSku.CommodityID != sku.CommodityID) {
                        mBuyType = 1;
                    }
                    etInput.setEnabled(true);
                    selectedSku = sku;
                    setSkuInfo(selectedSku);
                }
            }

            @Override
            public void onSelect(SkuAttribute attribute) {

            }
        });

        mGroupPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Score mode is allowed when the SKU has a score or BuyPrice component and the
                // available score covers at least one unit's CanUseScore.
                if (selectedSku != null) {
                    //积分购买
                    if (mBuyType != 1) {
                        // This only switches the mode. setBuyType then resets the quantity to the
                        // starting value and redraws the price.
                        if (selectedSku.CanUseScore > 0 || selectedSku.BuyPrice > 0) {
                            if (mAvailableScore >= selectedSku.CanUseScore) {
                                mBuyType = 1;
                                setBuyType(selectedSku);
                            } else {
                                showToast(R.string.integral_insufficient_hint);
                            }
                        } else {
                            showToast(R.string.change_buy_type_hint);
                        }
                    }
                }
            }
        });

        mPricePayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku != null) {
                    //价格购买
                    if (mBuyType != 2) {
                        // Cash mode needs a positive SalePrice; otherwise the hint is shown and
                        // the mode stays.
                        if (selectedSku.SalePrice > 0) {
                            mBuyType = 2;
                            setBuyType(selectedSku);
                        } else {
                            showToast(R.string.change_buy_type_hint);
                        }
                    }
                }
            }
        });

        // true marks a direct buy and false an add-to-cart. The flag reaches Callback.onAdded as
        // isBuying.
        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(true);
            }
        });
        btAddShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(false);
            }
        });
    }

    /**
     * Validates the typed count and submits only if no correction was needed. Each correction
     * rewrites the field, shows a hint and returns, so the user must tap again.
     */
    private void setOnClick(boolean clickEvent) {
        if (selectedSku == null) {
            showToast(R.string.please_choose);
            return;
        }

        if (selectedSku.IsExpire == 1) {
            showToast(R.string.buy_expire_hint);
            return;
        }

        String limitStr = etInput.getText().toString();

        if (TextUtils.isEmpty(limitStr)) {
            showToast(R.string.hint_input_buy_number);
            return;
        }

        // Only a positive parsed count can reach submission; anything else shows the
        // minimum-quantity hint.
        int limit = Utils.parseCount(limitStr);
        if (limit > 0) {
            int stock_num = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            // LimitNum is checked before stock, so a count above both is first cut to LimitNum.
            if (selectedSku.LimitNum != 0 && limit > selectedSku.LimitNum) {
                updateQuantityOperator(selectedSku.LimitNum);
                showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
            } else if (limit > stock_num) {
                if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                    // Stock is rounded down to a whole multiple. Example: stock 17 and BaseBuyNum
                    // 5 give 15.
                    updateQuantityOperator((stock_num / selectedSku.BaseBuyNum) * selectedSku.BaseBuyNum);
                } else {
                    updateQuantityOperator(stock_num);
                }
                showToast(R.string.hint_change_max_number);
            } else if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0
                    && limit % selectedSku.BaseBuyNum != 0) {
                // A count that is not a multiple is rounded down. Example: 12 with base 5 gives
                // 10. Below one multiple, e.g. 3, it becomes 5 if stock allows, else 0.
                int tempCount = limit / selectedSku.BaseBuyNum;
                if (tempCount > 0) {
                    limit = tempCount * selectedSku.BaseBuyNum;
                } else if (selectedSku.BaseBuyNum <= stock_num) {
                    limit = selectedSku.BaseBuyNum;
                } else {
                    limit = 0;
                }
                updateQuantityOperator(limit);
                showToast(R.string.hint_change_max_number);
            } else {
                List<CombinedGoodsBean> data = mCombinedAdapter.getData();
                String msg;
                // Sends the main commodity, the count, the whole combined list and mBuyType. The
                // returned message goes unchanged to the callback, which setData must have set
                // beforehand.
                msg = HttpHelper.getInstance().addShopNew(selectedSku.CommodityID, limit, data, 0, mBuyType);

                mCallback.onAdded(selectedSku, clickEvent, limit, msg);

                // The dialog closes only after a successful submission path.
                dismiss();
            }
        } else {
            if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                showToast(context.getString(R.string.detail_min_buy_num_format, selectedSku.BaseBuyNum));
            } else {
                showToast(R.string.detail_min_buy_num);
            }
        }
    }

    /**
     * Normalizes the typed count when the keyboard closes. It rounds to a multiple with at least
     * one multiple (base 5: 12 → 10, 3 → 5, with a hint), then caps by the score and finally by
     * stock.
     */
    public void keyBoardHide() {

        String limitStr = etInput.getText().toString();
        if (!TextUtils.isEmpty(limitStr) && selectedSku != null) {
            int stock_num = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            int limit = Integer.parseInt(limitStr);
            if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                int tempCount = limit / selectedSku.BaseBuyNum;
                if (tempCount <= 0) {
                    tempCount++;
                }
                limit = tempCount * selectedSku.BaseBuyNum;
                if (limit != Integer.parseInt(etInput.getText().toString())) {
                    showToast(R.string.hint_number_correct);
                }
            }
            //根据可用积分计算还可以买的积分商品数量
            int maxScoreCount = 0;
            // Example: 1000 score and CanUseScore 300 cap the count at 3, even if that breaks the
            // multiple chosen above.
            if (mBuyType == 1 && mAvailableScore > 0 && selectedSku.CanUseScore > 0) {
                maxScoreCount = mAvailableScore / selectedSku.CanUseScore;
            }
            if (maxScoreCount > 0 && limit > maxScoreCount) {
                limit = maxScoreCount;
            }
            // The stock cap is applied last, so no stock gives 0 and a count at or above stock
            // becomes exactly the stock.
            if (stock_num <= 0) {
                updateQuantityOperator(0);
            } else if (limit >= stock_num) {
                updateQuantityOperator(stock_num);
            } else {
                updateQuantityOperator(limit);
            }
        }
    }

    /**
     * 设置用户可用积分
     *
     * @param score 可用积分数量
     */
    public void setAvailableScore(int score) {
        mAvailableScore = score;
    }

    /**
     * A null list is ignored, including its callback. An empty list keeps the previous
     * mDefaultInfo. The scroll view is reloaded with no selection, so setCurrentSku is needed to
     * pick one.
     */
    public void setData(List<GoodsSkuBean> list, Callback callback, int currentId) {
        if (list != null) {
            skuList = list;
            if (skuList.size() > 0) {
                mDefaultInfo = skuList.get(0);
            }
            mCallback = callback;
            svList.clearSkuList();
            svList.setSkuList(skuList);
            svList.clearSelectedSku();
        }
    }

    /**
     * Central quantity setter. Zero empties and disables the input and buttons and returns before
     * calculatePrice. Any other value is written to the field, which fires the watcher; the
     * minus/plus state is updated, stock and LimitNum are re-checked, and prices are recalculated.
     */
    public void updateQuantityOperator(int quantity) {
        if (quantity == 0) {
            etInput.setText("");
            etInput.setEnabled(false);
            btBuy.setEnabled(false);
            btAddShop.setEnabled(false);
            return;
        }
        if (etInput != null) {
            String limitStr = String.valueOf(quantity);
            etInput.setText(limitStr);
            etInput.setSelection(limitStr.length());
            etInput.setEnabled(true);
        }
        if (selectedSku != null && selectedSku.IsExpire != 1) {
            // Minus is disabled at the floor: 1 for ordinary SKUs, one BaseBuyNum for
            // multiple-based SKUs.
            if (quantity <= 1 || (selectedSku.WarehouseTypeID == 3 && quantity <= selectedSku.BaseBuyNum)) {
                btMinus.setEnabled(false);
                btPlus.setEnabled(true);
            } else {
                btMinus.setEnabled(true);
                btPlus.setEnabled(true);
            }
            etInput.setEnabled(true);
            int stock_num = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            if (stock_num <= 0) {
                showToast(R.string.stock_num_max_hint);
                etInput.setEnabled(false);
                btBuy.setEnabled(false);
                btAddShop.setEnabled(false);
            } else if (quantity > stock_num) {
                etInput.setText(String.valueOf(stock_num));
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
        // isChange is true only when the quantity differs from the previous call, so repeating a
        // value keeps the user's optional combined counts.
        calculatePrice(quantity != mOldCount);
        mOldCount = quantity;
    }

    /**
     * Receives the chosen SKU, the buy/cart flag, the final count and the HttpHelper message after
     * a successful submission.
     */
    public interface Callback {
        /**
         * 添加购物车
         *
         * @param sku       已选规格
         * @param quantity  已选数量
         */
        void onAdded(GoodsSkuBean sku, boolean isBuying, int quantity, String msg);
    }

    public void keyBoardShow() {
    }

    /**
     * 设置组合商品
     */
    public void setCurrentSku(int id, List<CombinedGoodsSpuBean> combinedSpuList) {
        mCombinedSpuList = combinedSpuList;
        updateSkuData(skuList, id, mDefaultInfo);
    }

    /**
     * 切换组合商品列表
     */
    private void changeCombinedAdapter(int commodityId) {
        mCombinedListLl.setVisibility(View.GONE);
        mCombinedPriceLl.setVisibility(View.GONE);
        if (mCombinedAdapter != null) {
            mCombinedAdapter.clear();
        }
        resizeHeight(null);
        if (mCombinedSpuList != null && mCombinedSpuList.size() > 0) {
            for (CombinedGoodsSpuBean combinedSpu : mCombinedSpuList) {
                if (commodityId != 0 && commodityId == combinedSpu.CommodityID) {
                    List<CombinedGoodsBean> list = combinedSpu.CombinedCommodities;
                    if (list != null && list.size() > 0) {
                        if (mCombinedAdapter != null) {
                            mCombinedAdapter.addData(list);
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
     * 根据已选规格更新视图数据
     */
    private void updateSkuData(List<GoodsSkuBean> list, int currentId, GoodsSkuBean defaultInfo) {
        selectedSku = defaultInfo;
        for (GoodsSkuBean skuBean : list) {
            if (skuBean.CommodityID == currentId) {
                selectedSku = skuBean;
                break;
            }
        }
        if (!TextUtils.isEmpty(selectedSku.Property)) {
            svList.setSkuList(list);
            if (selectedSku.IsUpShelf) {
                svList.setSelectedSku(selectedSku);
            }
        }
        setSkuInfo(selectedSku);
    }

    /**
     * Fills the header from the SKU, then calls setBuyType and changeCombinedAdapter. Those two
     * may rewrite the price text and the quantity set here.
     */
    private void setSkuInfo(GoodsSkuBean sku) {
        if (sku == null) {
            return;
        }
        AppConstant.showImageFitXY(context, sku.Thumb, ivThumb, 4);

        // A preliminary price: BuyPrice in score mode, SalePrice otherwise. setNumber replaces it
        // with the formatted score/cash price.
        tvPrice.setText(context.getString(R.string.price,
                (mBuyType == 1 ? sku.BuyPrice : sku.SalePrice)));
        if (sku.SeckillStatus != 0 && sku.LimitNum > 0) {
            tvLimitCount.setVisibility(View.VISIBLE);
            tvLimitCount.setText(
                    context.getString(R.string.seckill_limit_buy_format,
                    sku.LimitNum));
        } else {
            tvLimitCount.setVisibility(View.GONE);
        }

        Utils.setCommissText(context, sku.MaxCommission, tvCommission, View.GONE);

        final int number = sku.StockNum - sku.VirtureSaleVolume;
        tvInventory.setText(context.getString(R.string.detail_procurement_inventory, number));
        tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
        // With no stock the inventory text becomes the insufficient-stock message in the dark
        // primary color.
        if (number <= 0) {
            tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
            tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        tvValidity.setVisibility(View.GONE);
        // Multiple-based SKUs show a validity range, or the long-validity text when either date is
        // empty, and replace the seckill limit line with the multiple hint.
        if (sku.WarehouseTypeID == 3) {
            tvValidity.setVisibility(View.VISIBLE);

            String beginDate = DateUtil.replaceDateValidity(sku.UsingTimeBegin);
            String endDate = DateUtil.replaceDateValidity(sku.UsingTimeEnd);
            if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity,
                        beginDate, endDate));
            } else {
                tvValidity.setText(R.string.goods_detail_long_validity);
            }

            if (sku.BaseBuyNum > 0) {
                tvLimitCount.setVisibility(View.VISIBLE);
                tvLimitCount.setText( getContext().
                        getString(R.string.goods_detail_buy_multiple, sku.BaseBuyNum));
            }

            // The field is prefilled with one multiple only when StockNum can cover it.
            if (sku.BaseBuyNum <= sku.StockNum && sku.BaseBuyNum > 0) {
                etInput.setText(String.valueOf(sku.BaseBuyNum));
            }
        }

        Utils.setRedText(context, sku.RedPacketMoney, tvRedPacket, View.GONE);

        // Buy and cart are enabled only for SKUs that are on shelf, not expired and in stock.
        // Off-shelf or expired SKUs also lock the quantity controls.
        if (sku.IsUpShelf && sku.IsExpire != 1) {
            if (number <= 0) {
                btBuy.setEnabled(false);
                btAddShop.setEnabled(false);
            } else {
                btBuy.setEnabled(true);
                btAddShop.setEnabled(true);
            }
        } else {
            btBuy.setEnabled(false);
            btAddShop.setEnabled(false);
            btMinus.setEnabled(false);
            btPlus.setEnabled(false);
            etInput.setEnabled(false);
        }
        setBuyType(sku);
        changeCombinedAdapter(sku.CommodityID);
    }

    //设置dialog绝对底部展示
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Toasts appear only while the dialog is showing, so setup calls made before show() stay
     * silent.
     */
    public void showToast(int id) {
        if (mToastor != null && isShowing()) {
            mToastor.showSingletonToast(id);
        }
    }

    public void showToast(String msg) {
        if (mToastor != null && !TextUtils.isEmpty(msg) && isShowing()) {
            mToastor.showSingletonToast(msg);
        }
    }

    /**
     * 计算自己的价格+组合商品价格
     */
    public void calculatePrice(boolean isChange) {
        double total = 0;
        double total_save = 0;
        double good_costPrice = 0;

        if (mCombinedAdapter != null && mCombinedAdapter.getItemCount() > 0) {

            if (selectedSku != null) {
                String limitStr = etInput.getText().toString().trim();
                int curr_count = 0;
                try {
                    // A blank or unparsable field counts as 0, which zeroes the main cost and
                    // skips cap updates.
                    curr_count = Integer.parseInt(limitStr);
                } catch (Exception e) {
                }
                double price = mBuyType == 1 ? selectedSku.BuyPrice : selectedSku.SalePrice;
                good_costPrice = price * curr_count;
                // Example: price 2.0, field 10 and BaseBuyNum 5 give a main cost of 20 and
                // curr_count 2. A combined LimitAmount of 1 then gives LimitAmountTest 2.
                if (selectedSku.BaseBuyNum > 0 && good_costPrice > 0) {
                    curr_count /= selectedSku.BaseBuyNum;
                }

                if (mCombinedAdapter != null && mCombinedAdapter.getItemCount() > 0) {
                    for (CombinedGoodsBean bean : mCombinedAdapter.getData()) {
                        // With isChange, necessary items take the cap and optional items take
                        // min(cap, StockNum). Without it, necessary items still take the cap and
                        // optional items are kept within 1 to cap.
                        if (curr_count > 0) {
                            bean.LimitAmountTest = bean.LimitAmount * curr_count;
                            if (isChange) {
                                if (bean.NecessaryStatus == 1) {
                                    bean.Count = bean.LimitAmountTest;
                                } else {
                                    bean.Count = Math.min(bean.LimitAmountTest, bean.StockNum);
                                }
                            } else {
                                if (bean.NecessaryStatus == 1) {
                                    bean.Count = bean.LimitAmountTest;
                                } else if (bean.Count > bean.LimitAmountTest) {
                                    bean.Count = bean.LimitAmountTest;
                                } else if (bean.Count <= 0) {
                                    bean.Count = 1;
                                }
                            }
                        }
                        // Only checked or necessary items count toward the total and savings, and
                        // only positive prices and savings are added.
                        if (bean.isCheck || bean.NecessaryStatus == 1) {
                            if (bean.SalePrice > 0) {
                                total += bean.Count * bean.SalePrice;
                            }
                            if (bean.SaveMonry > 0) {
                                total_save += bean.Count * bean.SaveMonry;
                            }
                        }
                    }
                    mCombinedAdapter.notifyDataSetChanged();
                }
            }
            // The main item's cost is added after the combined items; with no selected SKU it is
            // 0.
            total += good_costPrice;
            mTotalAmountTv.setText(context.getString(R.string.price, total));
            mSaveAmountTv.setText(context.getString(R.string.total_save_price, total_save));
            // Each amount line is hidden while its value is not positive.
            mTotalAmountTv.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            mSaveAmountTv.setVisibility(total_save > 0 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * The scroll area is 370dp while combined goods are listed and 260dp otherwise, converted to
     * pixels.
     */
    private void resizeHeight(CombinedGoodsDialogAdapter adapter) {
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int height = itemCount > 0 ? 370 : 260;
        if (mFullNeSv != null) {
            mFullNeSv.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(height)));
        }
    }

    /**
     * 设置购买方式
     */
    private void setBuyType(GoodsSkuBean sku) {
        if (sku == null) {
            mGroupPayTv.setEnabled(false);
            mGroupPayTv.setSelected(false);
            mPricePayTv.setEnabled(false);
            mPricePayTv.setSelected(false);
            mPayTypeLl.setVisibility(View.GONE);
            mGiveIntegralTv.setVisibility(View.INVISIBLE);
        } else {
            mGroupPayTv.setEnabled(true);
            mPricePayTv.setEnabled(true);
            mPayTypeLl.setVisibility(sku.CanUseScore > 0 ? View.VISIBLE : View.GONE);

            String scoreStr = Utils.integralFormat(context, sku.Score, R.string.integral_give_int_format,
                    R.string.integral_give_w_format);
            mGiveIntegralTv.setText(scoreStr);
            mGiveIntegralTv.setVisibility(!TextUtils.isEmpty(scoreStr) ? View.VISIBLE : View.INVISIBLE);
            if (sku.StockNum <= 0) {
                updateQuantityOperator(0);
            } else {
                if (sku.WarehouseTypeID == 3 && sku.BaseBuyNum > 0) {
                    setNumber(sku.BaseBuyNum, sku);
                } else {
                    setNumber(1, sku);
                }
            }
        }
    }

    /**
     * The starting quantity must be positive and within StockNum, else the quantity becomes 0.
     * Score mode stays only if the score covers the whole starting quantity. Example: CanUseScore
     * 100, BaseBuyNum 5 and score 400 need 500, so cash mode is forced.
     */
    private void setNumber(int baseBuyNum, GoodsSkuBean sku) {
        int limitStr = baseBuyNum;
        if (limitStr <= 0 || sku.StockNum < limitStr) {
            updateQuantityOperator(0);
            return;
        }

        if (sku.CanUseScore > 0 && mAvailableScore >= sku.CanUseScore * limitStr) {
            mGroupPayTv.setTextColor(context.getResources().getColorStateList(R.color.sku_item_text_selector));
        } else {
            mBuyType = 2;
            mGroupPayTv.setTextColor(ContextCompat.getColor(context, R.color.integral_insufficient_color));
        }

        String priceStr;
        if (mBuyType == 1) {
            mGroupPayTv.setSelected(true);
            mPricePayTv.setSelected(false);
            priceStr = Utils.integralPriceFormat(context, sku.BuyPrice, sku.CanUseScore);
            tvPrice.setText(TextUtils.isEmpty(priceStr) ? "" : priceStr);
        } else {
            if (sku.SalePrice > 0) {
                priceStr = context.getString(R.string.price, sku.SalePrice);
                tvPrice.setText(priceStr);
                mPricePayTv.setSelected(true);
                mGroupPayTv.setSelected(false);
            } else {
                // In cash mode with no positive SalePrice neither option is selected and the
                // quantity becomes 0, which disables submission.
                priceStr = context.getString(R.string.price, sku.SalePrice);
                tvPrice.setText(priceStr);
                mPricePayTv.setSelected(false);
                mGroupPayTv.setSelected(false);
                limitStr = 0;
            }
        }
        updateQuantityOperator(limitStr);
    }

    /**
     * Hides the keyboard through the window token of this dialog's decor view; without a decor
     * view or context it does nothing.
     */
    public void hideSoftInputFromWindow() {
        View view = getWindow().peekDecorView();//一个dialog对应一个window
        if (view != null) {//如果dialog对应的window中已经有view添加
            if (context != null) {//弹出dialog的上下文不为空
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

}
