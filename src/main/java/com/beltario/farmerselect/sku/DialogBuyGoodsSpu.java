/*
 * A bottom-sheet dialog that lets the user pick a goods SKU, a quantity, a pay mode
 * (score/combined or original price) and optional combined add-on goods, then builds a purchase
 * parameter string with HttpHelper and passes it to the Callback. setData loads the SKU list into
 * the attribute picker, and setCurrentSku selects one entry and supplies the combined-goods lists.
 * A selection runs setSkuInfo, then setBuyType, setNumber and updateQuantityOperator, and finally
 * calculatePrice, which rescales the combined rows and updates the totals. All handlers share
 * selectedSku, mBuyType, mAvailableScore and mOldCount. setData must come before setCurrentSku,
 * and setAvailableScore should be called before a SKU is shown because setNumber reads it to
 * choose the pay mode.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * 购买商品
 */
public class DialogBuyGoodsSpu extends Dialog {

    private ImageView ivThumb;
    private TextView tvPrice, tvCommission, tvInventory ,tvValidity,tvLimitCount,tvRedPacket;
    /**
     * Attribute picker; it reports selection changes through the OnSkuListener installed in
     * initView.
     */
    private SkuSelectScrollView svList;
    private LinearLayout btMinus;
    private LinearLayout btPlus;
    private TextView btBuy;
    private EditText etInput;

    private List<GoodsSkuBean> skuList;
    private Callback mCallback;

    /**
     * Currently chosen SKU, or null after an attribute is deselected; every quantity, pay-type and
     * buy handler checks it first.
     */
    private GoodsSkuBean selectedSku;
    /**
     * First entry of the list given to setData; updateSkuData falls back to it when no commodity
     * id matches.
     */
    private GoodsSkuBean mDefaultInfo;//默认属性

    private Toastor mToastor = null;

    /**
     * Sent unchanged to HttpHelper.BugGoods when the order is placed.
     */
    private int mAddressId = 0;
    /**
     * Compared against CanUseScore times the quantity to decide whether score payment is possible
     * and how many units it can cover.
     */
    private int mAvailableScore;  //账号可用积分
    /**
     * setNumber forces this to 2 when the score cannot cover the starting quantity, and
     * onSkuSelected resets it to 1 when the commodity changes.
     */
    private int mBuyType = 1; //1 积分购买/组合购买  2 原价购买
    public void setAvailableScore(int availableScore) {
        this.mAvailableScore = availableScore;
    }
    private LinearLayout mCombinedListLl, mCombinedPriceLl, mPayTypeLl;
    private TextView mGroupPayTv, mPricePayTv, mGiveIntegralTv;

    private RecyclerView mCombinedGoodsRv;
    private CombinedGoodsDialogAdapter mCombinedAdapter;
    private TextView mTotalAmountTv;
    private TextView mSaveAmountTv;
    private NestedScrollView mFullNeSv;

    /**
     * Combined-goods groups from setCurrentSku; changeCombinedAdapter picks the group whose
     * CommodityID matches the shown SKU.
     */
    private List<CombinedGoodsSpuBean> mCombinedSpuList;

    private Context context;
    /**
     * Assigned after initView returns. The listeners installed there read it only when they fire
     * later.
     */
    private String TAG;

    /**
     * Uses the bottom-dialog theme by default.
     */
    public DialogBuyGoodsSpu(@NonNull Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public DialogBuyGoodsSpu(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Views and listeners must exist before setData or setCurrentSku touch them, so they are
        // built here in the constructor.
        initView();
        TAG = getClass().getName();
    }

    /**
     * Inflates the layout, caches the views and installs all listeners. No SKU data is shown until
     * setData and setCurrentSku are called.
     */
    private void initView() {
        setContentView(R.layout.dialog_goods_buy);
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
        
        mCombinedListLl = findViewById(R.id.ll_combined_list);
        mCombinedPriceLl = findViewById(R.id.ll_combined_price);
        mCombinedGoodsRv = findViewById(R.id.rv_combined);
        mTotalAmountTv = findViewById(R.id.tv_total_amount);
        mSaveAmountTv = findViewById(R.id.tv_total_save_amount);
        mPayTypeLl = findViewById(R.id.ll_pay_type);
        mGroupPayTv = findViewById(R.id.tv_type_group);
        mPricePayTv = findViewById(R.id.tv_type_price);
        mGiveIntegralTv = findViewById(R.id.tv_give_integral);

        mCombinedAdapter = new CombinedGoodsDialogAdapter(R.layout.item_combined_goods_dialog);
        mCombinedGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        mCombinedGoodsRv.setAdapter(mCombinedAdapter);
        // The list sits inside the outer NestedScrollView, so its own nested scrolling is turned
        // off and the outer view does all the scrolling.
        mCombinedGoodsRv.setNestedScrollingEnabled(false);
        mCombinedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mCombinedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean bean = mCombinedAdapter.getItem(position);
            }
        });
        // Child clicks on a combined row. Thumb or name opens the detail page and returns before
        // the totals are recalculated. The checkbox toggles inclusion. Plus is bounded by
        // LimitAmountTest when calculatePrice has set it, otherwise by LimitAmount. Minus stops at
        // 1. For example, LimitAmount 2 with three bundles gives LimitAmountTest 6, so Count can
        // rise to 6.
        mCombinedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean bean = mCombinedAdapter.getItem(position);
                if (null != bean) {

                    switch (view.getId()) {
                        case R.id.iv_thumb:
                        case R.id.tv_name:
                            GoodsDetailActivity.jumpToDetail(context, bean.CommodityID, bean.CommodityTag);
                            return;
                        case R.id.checkbox:
                            bean.isCheck = !bean.isCheck;
                            break;
                        case R.id.ll_add_number:
                            int total = bean.LimitAmountTest > 0 ? bean.LimitAmountTest : bean.LimitAmount;
                            if (bean.Count < total) {
                                bean.Count++;
                            } else {
                                JLog.e(TAG, "-- 加不动了 --");
                            }
                            break;
                        case R.id.ll_reduce_number:
                            if (bean.Count > 1) {
                                --bean.Count;
                            } else {
                                JLog.e(TAG, "-- 减不动了 --");
                            }
                            break;
                    }
                    // Passing false keeps the counts the user chose; calculatePrice only clamps
                    // them into range.
                    calculatePrice(false);
                }
            }
        });

        findViewById(R.id.img_dismiss).setOnClickListener(v -> dismiss());

        //显示大图
        ivThumb.setOnClickListener(v -> {
            if (null != selectedSku && !TextUtils.isEmpty(selectedSku.Thumb)) {
                ImageShowActivity.startImageActivity(context, selectedSku.Thumb);
            }
        });

        // For warehouse type 3 with a BaseBuyNum, minus steps down by one multiple and never goes
        // below BaseBuyNum. With base 5, 15 becomes 10, and 10 becomes 5 through the else branch.
        // Other goods step down by 1 and stop at 1.
        btMinus.setOnClickListener(v -> {
            String temp = etInput.getText().toString();
            if (!TextUtils.isEmpty(temp) && null != selectedSku) {
                int num = Utils.parseCount(temp);
                if(selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0){
                    int result = num - selectedSku.BaseBuyNum;
                    if(result > selectedSku.BaseBuyNum){
                        updateQuantityOperator(result);
                    }else{
                        updateQuantityOperator(selectedSku.BaseBuyNum);
                    }
                } else {
                    if (num > 1) {
                        updateQuantityOperator(num - 1);
                    }
                }
            }
        });

        // Plus is bounded by the available stock (StockNum minus VirtureSaleVolume). In score mode
        // it is also bounded by how many units the score covers. For example, 250 available score
        // with CanUseScore 100 allows 2 units, so pressing plus at 2 shows the hint instead.
        btPlus.setOnClickListener(v -> {
            if (selectedSku == null) return;
            String temp = etInput.getText().toString();
            int buyNum = 0;
            if(!TextUtils.isEmpty(temp)){
                buyNum = Utils.parseCount(temp);
            }
            int max = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            int scoreMaxCount = 0;
            if (mBuyType == 1 && mAvailableScore > 0 && 0 < selectedSku.CanUseScore) {
                scoreMaxCount = mAvailableScore / selectedSku.CanUseScore;
            }
            // Multiple-based goods step up by BaseBuyNum and are checked only against stock. With
            // base 5, current 10 and stock 12, the result 15 is rejected with the stock hint.
            if(this.selectedSku.WarehouseTypeID == 3 && this.selectedSku.BaseBuyNum > 0){
                int result = buyNum + this.selectedSku.BaseBuyNum;
                if(result <= max){
                    updateQuantityOperator(result);
                }else {
                    showToast(R.string.detail_buy_stock_amount_hint);
                }
            } else {
                if (buyNum < max) {
                    if (scoreMaxCount > 0 && buyNum + 1 > scoreMaxCount) {
                        showToast(context.getString(R.string.integral_max_count_hint, mAvailableScore));
                        return;
                    }
                    updateQuantityOperator(buyNum + 1);
                }
            }
        });

        // Re-checks the typed quantity on each edit. An empty field disables buying. A non-empty
        // value is clamped to the stock first, then to LimitNum, then to the score cap, and parse
        // failures are swallowed.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strNumber = etInput.getText().toString();
                if (TextUtils.isEmpty(strNumber)) {
                    btBuy.setEnabled(false);
                    return;
                }

                try {
                    int number = Utils.parseCount(strNumber);
                    if (selectedSku != null) {
                        int max = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                        int scoreMaxCount = 0;
                        if (mBuyType == 1 && mAvailableScore > 0 && 0 < selectedSku.CanUseScore) {
                            scoreMaxCount = mAvailableScore / selectedSku.CanUseScore;
                        }
                        // With no stock left, both input and buying are disabled.
                        if (max <= 0) {
                            showToast(R.string.stock_num_max_hint);
                            etInput.setEnabled(false);
                            btBuy.setEnabled(false);
                        } else if (number > max) {
                            // Writing the clamped value fires this watcher again, and the new
                            // value then passes this check.
                            etInput.setText(String.valueOf(max));
                            showToast(R.string.stock_num_max_hint);
                        } else if(selectedSku.LimitNum != 0 && number > selectedSku.LimitNum){
                            etInput.setText(String.valueOf(selectedSku.LimitNum));
                            showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                        } else if (scoreMaxCount > 0 && number > scoreMaxCount) {
                            etInput.setText(String.valueOf(scoreMaxCount));
                            showToast(context.getString(R.string.integral_max_count_hint, mAvailableScore));
                        }
                        // Buying stays enabled whenever stock remains and the SKU is not expired,
                        // including after a clamp.
                        btBuy.setEnabled(max > 0 && !(selectedSku.IsExpire == 1));

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The field takes digits only, on one line, with a Go action; Go or the key code checked
        // below just hides the keyboard.
        etInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setSingleLine(true);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || ((event != null) && (event.getKeyCode() == 66))) {
                    hideSoftInputFromWindow();
                    return true;
                }
                return false;
            }
        });

        //选择属性
        svList.setListener(new OnSkuListener() {
            @Override
            public void onSelect(SkuAttribute node) {

            }

            @Override
            public void onUnselected(SkuAttribute node) {
                // selectedSku is cleared first, so updateQuantityOperator(0) and setBuyType(null)
                // take their empty paths. changeCombinedAdapter(0) then matches no group and
                // leaves the combined list cleared.
                selectedSku = null;
                etInput.setEnabled(false);
                btBuy.setEnabled(false);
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
                if (null != sku) {
                    // Switching to a different commodity resets the pay mode to score; reselecting
                    // the same commodity keeps the current mode.
                    if (selectedSku != null && selectedSku.CommodityID != sku.CommodityID) {
                        mBuyType = 1;
                    }

                    etInput.setEnabled(true);
                    selectedSku = sku;
                    setSkuInfo(selectedSku);
                }
            }
        });

        // Switching to score/combined mode is refused when the SKU has neither a usable score nor
        // a BuyPrice, or when the available score is below one unit's CanUseScore.
        mGroupPayTv.setOnClickListener(v -> {
            if (selectedSku != null && mBuyType != 1) {
                if(0 >= selectedSku.CanUseScore && 0 >= selectedSku.BuyPrice){
                    showToast(R.string.change_buy_type_hint);
                    return;
                }
                if(mAvailableScore >= selectedSku.CanUseScore){
                    mBuyType = 1;
                    setBuyType(selectedSku);
                } else {
                    showToast(R.string.integral_insufficient_hint);
                }
            }
        });

        // Switching to original-price mode needs a positive SalePrice.
        mPricePayTv.setOnClickListener(v -> {
            if (selectedSku != null && mBuyType != 2) {
                if(0 >= selectedSku.SalePrice){
                    showToast(R.string.change_buy_type_hint);
                    return;
                }
                mBuyType = 2;
                setBuyType(selectedSku);
            }
        });

        // Checks run in this order: a SKU is selected, it is not expired, the input is not empty,
        // and the quantity is positive. Each clamp branch below rewrites the quantity and shows a
        // hint instead of buying, so the user must tap again to confirm.
        btBuy.setOnClickListener(v -> {
            if (null == selectedSku) {
                showToast(R.string.please_choose);
                return;
            }
            if(selectedSku.IsExpire == 1){
                showToast(R.string.buy_expire_hint);
                return;
            }

            String temp = etInput.getText().toString();
            if (TextUtils.isEmpty(temp)) {
                showToast(R.string.hint_input_buy_number);
                return;
            }

            int num = Utils.parseCount(temp);
            if (num > 0) {
                int stockNum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                if (selectedSku.LimitNum != 0 && num > selectedSku.LimitNum) {
                    updateQuantityOperator(selectedSku.LimitNum);
                    showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                }else if(num > stockNum){
                    if(selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0){
                        // Integer division rounds the stock down to whole multiples. Stock 12 with
                        // base 5 gives 2, so the quantity becomes 10.
                        stockNum = stockNum / selectedSku.BaseBuyNum;
                        updateQuantityOperator(stockNum * selectedSku.BaseBuyNum);
                    }else {
                        updateQuantityOperator(stockNum);
                    }
                    showToast(R.string.hint_change_max_number);
                }else if(selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0 && num % selectedSku.BaseBuyNum != 0){
                    int maxNum = num / selectedSku.BaseBuyNum;
                    if(maxNum > 0){
                        updateQuantityOperator(maxNum * selectedSku.BaseBuyNum);
                    } else {
                        if(selectedSku.BaseBuyNum <= stockNum){
                            updateQuantityOperator(selectedSku.BaseBuyNum);
                        }else {
                            updateQuantityOperator(0);
                        }
                    }

                    showToast(R.string.hint_change_max_number);
                }else {
                    // Every row in the adapter, checked or not, goes into the request builder
                    // along with the pay mode and address. The callback receives the SKU, the
                    // quantity and the built string, and then the dialog closes.
                    List<CombinedGoodsBean> goodsBeans = mCombinedAdapter.getData();
                    String parameting = HttpHelper.getInstance().BugGoods(selectedSku.CommodityID, num, goodsBeans, 0, mBuyType, mAddressId);
                    mCallback.onAdded(selectedSku, num, parameting);
                    dismiss();
                }
            } else {
                // A zero quantity gets the minimum-purchase hint, which names the multiple for
                // multiple-based goods.
                if(selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                    showToast(context.getString(R.string.detail_min_buy_num_format, selectedSku.BaseBuyNum));
                }else {
                    showToast(R.string.detail_min_buy_num);
                }
            }
        });
    }

    /**
     * Sets the quantity shown in the field. A value of 0 empties the field and disables input and
     * buying. Otherwise it writes the value, which also runs the text watcher, puts the cursor at
     * the end and enables the field. It then sets the minus/plus state, re-checks stock and
     * LimitNum, and recalculates the combined totals.
     */
    public void updateQuantityOperator(int buyNum) {
        if (buyNum == 0) {
            etInput.setText("");
            etInput.setEnabled(false);
            btBuy.setEnabled(false);
            return;
        }

        if (etInput != null) {
            String strNum = String.valueOf(buyNum);
            etInput.setText(strNum);
            etInput.setSelection(strNum.length());
            etInput.setEnabled(true);
        }

        if (selectedSku != null && selectedSku.IsExpire != 1) {
            // Minus is disabled at 1, and for multiple-based goods at or below one multiple. With
            // base 5, a quantity of 5 disables minus.
            if (buyNum > 1 && !(selectedSku.WarehouseTypeID == 3 && buyNum <= selectedSku.BaseBuyNum)) {
                btMinus.setEnabled(true);
                btPlus.setEnabled(true);
            } else {
                btMinus.setEnabled(false);
                btPlus.setEnabled(true);
            }

            etInput.setEnabled(true);
            int max = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            if (max <= 0) {
                showToast(R.string.stock_num_max_hint);
                etInput.setEnabled(false);
                btBuy.setEnabled(false);
            } else if (buyNum > max) {
                etInput.setText(String.valueOf(max));
                showToast(R.string.stock_num_max_hint);
            } else if(selectedSku.LimitNum != 0 && buyNum > selectedSku.LimitNum){
                etInput.setText(String.valueOf(selectedSku.LimitNum));
                showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
            }
        } else {
            btMinus.setEnabled(false);
            btPlus.setEnabled(false);
            etInput.setEnabled(false);
        }

        // When the quantity differs from the previous call, calculatePrice resets the combined
        // counts to their scaled limits instead of only clamping them.
        calculatePrice(buyNum != mOldCount);
        mOldCount = buyNum;
    }

    /**
     * Last quantity passed to updateQuantityOperator; starts at 0, so the first non-zero quantity
     * counts as a change.
     */
    private int mOldCount;

    //选属性面板软键盘收起回调 重新校验一下购买数量是否包含最小购买数
    public void keyBoardHide() {
        String strNum = etInput.getText().toString();
        if (!TextUtils.isEmpty(strNum) && null != selectedSku) {
            int max = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            int buyNum = Integer.parseInt(strNum);
            //首先判断是否为次卡商品 次卡商品倍数购买 所以先改造一下购买数量 使其是最小购买数的倍数
            if(selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0){
                int maxNum = buyNum / selectedSku.BaseBuyNum;
                maxNum = maxNum > 0 ? maxNum : maxNum + 1;
                buyNum = maxNum * selectedSku.BaseBuyNum;
                if(buyNum != Integer.parseInt(strNum)){
                    showToast(R.string.hint_number_correct);
                }
            }
            //看一下积分最多可以购买的商品数
            if (mBuyType == 1 && mAvailableScore > 0 && 0 < selectedSku.CanUseScore) {
                int scoreMaxCount = mAvailableScore / selectedSku.CanUseScore;
                if (scoreMaxCount > 0 && buyNum > scoreMaxCount) {
                    buyNum = scoreMaxCount;
                }
            }
            // Stock at or below zero clears the quantity. Anything at or above the stock is set to
            // the stock itself, which is not rounded to a multiple.
            if (max <= 0) {
                updateQuantityOperator(0);
            } else if (buyNum >= max) {
                updateQuantityOperator(max);
            } else {
                updateQuantityOperator(buyNum);
            }
        }
    }

    /**
     * A null list is ignored entirely. Otherwise the address, list, callback and default SKU are
     * stored, and the picker is reloaded with nothing selected.
     */
    public void setData(int mAddressId, List<GoodsSkuBean> list, Callback callback, int commodityId) {
        if (null != list) {
            this.mAddressId = mAddressId;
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

    public void setAddressId(int mAddressId) {
        this.mAddressId = mAddressId;
    }

    /**
     * Must follow setData because it reads skuList and mDefaultInfo. The combined list is stored
     * first so changeCombinedAdapter sees it during updateSkuData.
     */
    public void setCurrentSku(int commodityId, List<CombinedGoodsSpuBean> list) {
        mCombinedSpuList = list;
        updateSkuData(skuList, commodityId, mDefaultInfo);
    }

    /**
     * Always hides and clears the combined section and shrinks the scroll area first. It then
     * refills rows from the group matching commodityId, and an id of 0 never matches. The closing
     * calculatePrice does nothing when no rows were added.
     */
    private void changeCombinedAdapter(int commodityId) {

        mCombinedListLl.setVisibility(View.GONE);
        mCombinedPriceLl.setVisibility(View.GONE);
        if (null != mCombinedAdapter) {
            mCombinedAdapter.clear();
        }

        resizeHeight(null);

        if (mCombinedSpuList != null && mCombinedSpuList.size() > 0) {
            for (CombinedGoodsSpuBean bean : mCombinedSpuList) {
                if (commodityId != 0 && commodityId == bean.CommodityID) {
                    List<CombinedGoodsBean> list = bean.CombinedCommodities;
                    if (null != list && list.size() > 0) {
                        if (null != mCombinedAdapter ) {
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
     * Prefers the SKU whose CommodityID matches; otherwise keeps the default.
     */
    private void updateSkuData(List<GoodsSkuBean> skus, int commodityId, GoodsSkuBean defaultSku) {
        selectedSku = defaultSku;
        for (GoodsSkuBean sku : skus) {
            if (sku.CommodityID == commodityId) {
                selectedSku = sku;
                break;
            }
        }

        // The picker is reloaded only for SKUs with attribute text, and the SKU is marked selected
        // there only while it is on shelf.
        if (!TextUtils.isEmpty(selectedSku.Property)) {
            svList.setSkuList(skus);
            if (selectedSku.IsUpShelf) {
                svList.setSelectedSku(selectedSku);
            }
        }

        setSkuInfo(selectedSku);
    }

    /**
     * Fills the header: thumbnail, price for the current mode, seckill limit label, commission,
     * real stock, validity for type 3, and red packet. It then sets the enabled state. setBuyType
     * follows to pick the starting quantity and pay mode, and the combined list comes last so its
     * totals use that quantity.
     */
    private void setSkuInfo(GoodsSkuBean commodityDetails) {
        if (null == commodityDetails) return;
        AppConstant.showImageFitXY(context, commodityDetails.Thumb, ivThumb, 4);

        // This price may be replaced by setNumber once the pay mode is settled.
        tvPrice.setText(context.getString(R.string.price, mBuyType == 1 ? commodityDetails.BuyPrice : commodityDetails.SalePrice));
        if(commodityDetails.SeckillStatus !=0 && commodityDetails.LimitNum > 0){
            tvLimitCount.setVisibility(View.VISIBLE);
            tvLimitCount.setText(context.getString(R.string.seckill_limit_buy_format, commodityDetails.LimitNum));
        }else {
            tvLimitCount.setVisibility(View.GONE);
        }
        Utils.setCommissText(context, commodityDetails.MaxCommission, tvCommission, View.GONE);

        // Real stock subtracts VirtureSaleVolume; zero or less shows the out-of-stock text in the
        // dark colour instead of a count.
        int realNum = commodityDetails.StockNum - commodityDetails.VirtureSaleVolume;
        tvInventory.setText(context.getString(R.string.detail_procurement_inventory, realNum));
        tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
        if (realNum <= 0) {
            tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
            tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }

        tvValidity.setVisibility(View.GONE);
        // Warehouse type 3 shows a validity range, or a long-validity text when either date is
        // empty. A BaseBuyNum replaces the limit label with the multiple hint and presets the
        // field to one multiple when stock covers it.
        if(commodityDetails.WarehouseTypeID == 3){
            tvValidity.setVisibility(View.VISIBLE);
            String coupBeginTime = DateUtil.replaceDateValidity(commodityDetails.UsingTimeBegin);
            String coupEndTime = DateUtil.replaceDateValidity(commodityDetails.UsingTimeEnd);
            if (!TextUtils.isEmpty(coupBeginTime) && !TextUtils.isEmpty(coupEndTime)) {
                tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity, coupBeginTime, coupEndTime));
            }else {
                tvValidity.setText(R.string.goods_detail_long_validity);
            }
            if(commodityDetails.BaseBuyNum > 0){
                tvLimitCount.setVisibility(View.VISIBLE);
                tvLimitCount.setText(getContext().getString(R.string.goods_detail_buy_multiple, commodityDetails.BaseBuyNum));
            }
            if(commodityDetails.BaseBuyNum <= commodityDetails.StockNum && commodityDetails.BaseBuyNum > 0){
                etInput.setText(String.valueOf(commodityDetails.BaseBuyNum));
            }
        }

        Utils.setRedText(context, commodityDetails.RedPacketMoney, tvRedPacket, View.GONE);

        // Off-shelf or expired SKUs disable buying, both quantity buttons and the input.
        if (commodityDetails.IsUpShelf && !(commodityDetails.IsExpire == 1)) {
            if (realNum <= 0) {
                btBuy.setEnabled(false);
            } else {
                btBuy.setEnabled(true);
            }
        } else {
            btBuy.setEnabled(false);
            btMinus.setEnabled(false);
            btPlus.setEnabled(false);
            etInput.setEnabled(false);
        }
        setBuyType(commodityDetails);

    changeCombinedAdapter(commodityDetails.CommodityID);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The window fills the screen, sits at the bottom with no decor padding, and pans rather
        // than resizes when the keyboard opens.
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Receives the chosen SKU, quantity and the request string built by HttpHelper.BugGoods.
     */
    public interface Callback {
        void onAdded(GoodsSkuBean sku, int number, String parameting);
    }
    
    /**
     * Hints appear only while the dialog is showing, so the validation calls made during setup
     * before show() stay silent.
     */
    public void showToast(int resId) {
        if(mToastor !=null && isShowing()){
            mToastor.showSingletonToast(resId);
        }
    }

    public void showToast(String text) {
        if(mToastor !=null && !TextUtils.isEmpty(text) && isShowing()){
            mToastor.showSingletonToast(text);
        }
    }

    /**
     * Runs only when combined rows exist. The total is quantity times unit price (BuyPrice in
     * score mode, SalePrice otherwise) plus Count times SalePrice for each checked or required
     * row. The saving is Count times SaveMonry over the same rows.
     */
    public void calculatePrice(boolean isChanged) {
        if (null != mCombinedAdapter && mCombinedAdapter.getItemCount() > 0) {
            double amount = 0.0f;
            double saveAmount = 0.0f;
            if(null != selectedSku){
                String temp = etInput.getText().toString().trim();
                int skuCount = 0;
                try {
                    // An unparsable field leaves skuCount at 0, so the rows keep their counts and
                    // limits.
                    skuCount = Integer.parseInt(temp);
                }catch (Exception e) {}

                double skuPrice = mBuyType == 1 ? selectedSku.BuyPrice : selectedSku.SalePrice;
                amount += (double) skuCount * skuPrice;

                // For goods with a BaseBuyNum the quantity becomes a number of bundles. With
                // quantity 10 and base 5 that gives 2, so a row with LimitAmount 3 gets
                // LimitAmountTest 6.
                if (selectedSku.BaseBuyNum > 0 && amount > 0) {
                    skuCount = skuCount / selectedSku.BaseBuyNum;
                }

                if (null != mCombinedAdapter && mCombinedAdapter.getItemCount() > 0) {
                    for (CombinedGoodsBean bean : mCombinedAdapter.getData()) {

                        if(skuCount > 0){
                            bean.LimitAmountTest = bean.LimitAmount * skuCount;
                            // On a quantity change, required rows take the full scaled amount and
                            // optional rows take it capped by their own stock. Otherwise required
                            // rows are forced to the limit and optional rows are clamped into 1 to
                            // the limit.
                            if (isChanged) {
                                if (bean.NecessaryStatus == 1) {
                                    bean.Count = bean.LimitAmountTest;
                                } else {
                                    bean.Count = Math.min(bean.LimitAmountTest, bean.StockNum);
                                }
                            }else if (bean.NecessaryStatus == 1) {
                                bean.Count = bean.LimitAmountTest;
                            }else if (bean.Count > bean.LimitAmountTest){
                                bean.Count = bean.LimitAmountTest;
                            }else if(bean.Count <= 0){
                                bean.Count = 1;
                            }
                        }

                        if (bean.isCheck || bean.NecessaryStatus == 1) {
                            if (bean.SalePrice > 0) {
                                amount += (double) bean.Count * bean.SalePrice;
                            }

                            if (bean.SaveMonry > 0) {
                                saveAmount += (double) bean.Count * bean.SaveMonry;
                            }
                        }
                    }
                    // Redraws the rows so the adjusted counts appear.
                    mCombinedAdapter.notifyDataSetChanged();
                }
            }

            mTotalAmountTv.setText(context.getString(R.string.price, amount));
            mSaveAmountTv.setText(context.getString(R.string.total_save_price, saveAmount));

            // Zero totals hide their labels instead of showing zero.
            mTotalAmountTv.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
            mSaveAmountTv.setVisibility(saveAmount > 0 ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Sets the scroll area to 370 dp when combined rows exist, otherwise 260 dp, by replacing its
     * layout params.
     */
    private void resizeHeight(CombinedGoodsDialogAdapter adapter) {
        int count = 0;
        if (null != adapter) {
            count = adapter.getItemCount();
        }
        int base = 260;
        if (count > 0) {
            base = 370;
        }
        if (null != mFullNeSv) {
            mFullNeSv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(base)));
        }
    }
    
    /**
     * A null SKU disables and hides the pay-type controls. Otherwise the pay-type row appears only
     * when CanUseScore is positive, and the gift-score label appears when its text is non-empty.
     * The starting quantity is one multiple for multiple-based goods, 1 for others, or 0 when
     * StockNum is not positive.
     */
    private void setBuyType(GoodsSkuBean commodityDetails) {
        if (null == commodityDetails) {
            mGroupPayTv.setEnabled(false);
            mGroupPayTv.setSelected(false);
            mPricePayTv.setEnabled(false);
            mPricePayTv.setSelected(false);
            mPayTypeLl.setVisibility(View.GONE);
            mGiveIntegralTv.setVisibility(View.INVISIBLE);
            return;
        }

        mGroupPayTv.setEnabled(true);
        mPricePayTv.setEnabled(true);
        mPayTypeLl.setVisibility(commodityDetails.CanUseScore > 0 ? View.VISIBLE : View.GONE);

        String type = Utils.integralFormat(context, commodityDetails.Score, R.string.integral_give_int_format, R.string.integral_give_w_format);
        mGiveIntegralTv.setText(type);
        mGiveIntegralTv.setVisibility(!TextUtils.isEmpty(type) ? View.VISIBLE : View.INVISIBLE);

        if(commodityDetails.StockNum > 0){
            if(commodityDetails.WarehouseTypeID == 3 && commodityDetails.BaseBuyNum > 0){
                setNumber(commodityDetails.BaseBuyNum, commodityDetails);
            }else {
                setNumber(1, commodityDetails);
            }
        }else {
            updateQuantityOperator(0);
        }
    }

    /**
     * Runs only when StockNum covers the starting number. Score mode needs CanUseScore times
     * number. With CanUseScore 100, number 1 and 50 available, the mode is forced to original
     * price and the score option is greyed. A SKU with no SalePrice in that mode ends with neither
     * option selected and quantity 0.
     */
    private void setNumber(int number, GoodsSkuBean commodityDetails) {
        if (number > 0 && commodityDetails.StockNum >= number) {

            int integral = commodityDetails.CanUseScore * number;

            if(commodityDetails.CanUseScore > 0 && mAvailableScore >= integral){
                mGroupPayTv.setTextColor(context.getResources().getColorStateList(R.color.sku_item_text_selector));
            }else{//不支持积分或积分不足
                mBuyType = 2;
                mGroupPayTv.setTextColor(ContextCompat.getColor(context, R.color.integral_insufficient_color));
            }

            if(mBuyType == 1) {
                mGroupPayTv.setSelected(true);
                mPricePayTv.setSelected(false);
                String integralFormat = Utils.integralPriceFormat(context, commodityDetails.BuyPrice, commodityDetails.CanUseScore);
                tvPrice.setText(TextUtils.isEmpty(integralFormat) ? "" : integralFormat);
            }else if(commodityDetails.SalePrice > 0) {
                tvPrice.setText(context.getString(R.string.price, commodityDetails.SalePrice));
                mPricePayTv.setSelected(true);
                mGroupPayTv.setSelected(false);
            }else {
                tvPrice.setText(context.getString(R.string.price, commodityDetails.SalePrice));
                mGroupPayTv.setSelected(false);
                mPricePayTv.setSelected(false);
                number = 0;
            }
            updateQuantityOperator(number);
        }else {
            updateQuantityOperator(0);
        }
    }

    public void hideSoftInputFromWindow() {
        // peekDecorView returns null when the window has no decor yet, and in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null && context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void keyBoardShow() {

    }
}
