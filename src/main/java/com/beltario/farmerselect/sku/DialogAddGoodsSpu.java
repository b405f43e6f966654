/*
 * Runs a bottom dialog where the user picks a SKU from attribute chips, sets a quantity, chooses
 * combined payment (points plus cash, mBuyType 1) or full cash payment (mBuyType 2), optionally
 * ticks bundled goods, and then adds everything to the cart through HttpHelper.addShopNew before
 * reporting to Callback. Callers call setAvailableScore and setData, then setCurrentSku, which
 * runs updateSkuData, setSkuInfo, setBuyType, setNumber, updateQuantityOperator and
 * calculatePrice, and rebuilds the bundle list in changeCombinedAdapter. The listeners share
 * selectedSku, mBuyType, mAvailableScore, mOldCount and the quantity text in etInput. SKUs with
 * WarehouseTypeID 3 and a positive BaseBuyNum are sold in multiples of BaseBuyNum.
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
 * 加入购物车
 */
public class DialogAddGoodsSpu extends Dialog{

    /**
     * Created in initView; showToast only uses it while the dialog is showing.
     */
    private Toastor mToastor = null;
    /**
     * The constructor's context, used for resources, toasts, the image viewer and the goods detail
     * page.
     */
    private Context context;
    private ImageView ivThumb;
    private TextView tvPrice;
    private TextView tvLimitCount;
    private TextView tvCommission;
    private TextView tvRedPacket;
    private SkuSelectScrollView svList;
    private LinearLayout btMinus;
    private EditText etInput;
    private LinearLayout btPlus;
    private TextView tvInventory;//库存
    private TextView tvValidity;//有效时间
    private TextView btBuy;
    /**
     * Assigned only after initView returns, but it is read only inside click listeners, which run
     * later.
     */
    private String TAG;

    private LinearLayout mCombinedListLl;
    private LinearLayout mCombinedPriceLl;
    private RecyclerView mCombinedGoodsRv;
    private CombinedGoodsDialogAdapter mCombinedAdapter;
    private TextView mTotalAmountTv;//总价
    private TextView mSaveAmountTv;//共节省
    /**
     * The list given to setData; updateSkuData searches it, so setData must run before
     * setCurrentSku.
     */
    private List<GoodsSkuBean> skuList;
    /**
     * The SKU currently chosen; it is null after chips are unselected, and most handlers return
     * early in that case.
     */
    private GoodsSkuBean selectedSku;
    private LinearLayout mPayTypeLl;//支付方式
    private TextView mGroupPayTv;
    private TextView mPricePayTv;
    private TextView mGiveIntegralTv;

    // 1 组合付款, 2 全额支付
    private int mBuyType = 1;

    /**
     * Set by setData; the buy button calls it, so setData must provide a callback before a
     * purchase can complete.
     */
    private Callback mCallback;

    /**
     * Its height is switched between two fixed sizes by resizeHeight.
     */
    private NestedScrollView mFullNeSv;
    /**
     * The last non-zero quantity passed to updateQuantityOperator; a change from it makes
     * calculatePrice reset the bundle counts.
     */
    private int mOldCount;
    /**
     * Bundle definitions from setCurrentSku; changeCombinedAdapter shows only the entry whose
     * CommodityID matches the selected SKU.
     */
    private List<CombinedGoodsSpuBean> mCombinedSpuList;
    /**
     * The user's points; in combined payment it caps the quantity at mAvailableScore /
     * CanUseScore.
     */
    private int mAvailableScore;
    /** 商品信息 */
    private GoodsSkuBean mDefaultInfo;

    /**
     * Uses the shared bottom dialog style.
     */
    public DialogAddGoodsSpu(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    /**
     * initView runs here, so every view and listener exists before any data is set.
     */
    public DialogAddGoodsSpu(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
        TAG = this.getClass().getName();
    }

    /**
     * Inflates the layout, binds the views and installs every listener; no SKU data is shown until
     * setData and setCurrentSku.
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
        svList = findViewById(R.id.scroll_sku_list);
        btMinus = findViewById(R.id.ll_reduce_number);
        btPlus = findViewById(R.id.ll_add_number);
        etInput = findViewById(R.id.et_good_num);
        tvInventory = findViewById(R.id.tv_goods_inventory);
        tvValidity = findViewById(R.id.tv_validity);
        btBuy = findViewById(R.id.bt_buy);
        btBuy.setText(R.string.goods_detail_add);

        //组合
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
        // The list scrolls together with the outer NestedScrollView instead of on its own.
        mCombinedGoodsRv.setNestedScrollingEnabled(false);
        mCombinedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mCombinedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean item = mCombinedAdapter.getItem(position);
            }
        });
        mCombinedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean item = mCombinedAdapter.getItem(position);
                if (item == null){
                    return;
                }
                // Opening the detail page returns without recalculating, while the other cases
                // change the item and fall through to calculatePrice.
                switch (view.getId()){
                    case R.id.iv_thumb:
                    case R.id.tv_name://详情
                        GoodsDetailActivity.jumpToDetail(context, item.CommodityID, item.CommodityTag);
                        return;
                    case R.id.checkbox://选中
                        // The checkbox only decides whether an optional item's amounts count in
                        // the totals; required items always count.
                        item.isCheck = !item.isCheck;
                        break;
                    case R.id.ll_reduce_number://减
                        if (item.Count > 1)
                            item.Count--;
                        else JLog.e(TAG, "-- 减不动了 --");
                        break;
                    case R.id.ll_add_number://加
                        // LimitAmountTest is the per-unit limit scaled by the main quantity in
                        // calculatePrice, e.g. LimitAmount 2 with 3 main units gives 6; before any
                        // calculation it is zero, so LimitAmount is used.
                        int limitCount = item.LimitAmountTest > 0 ? item.LimitAmountTest : item.LimitAmount;
                        if (item.Count < limitCount){
                            item.Count++;
                        }else JLog.e(TAG, "-- 加不动了 --");
                        break;
                }
                // isSpu false keeps the edited counts and only clamps them to their caps.
                calculatePrice(false);
            }
        });

        findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full-size image only when a SKU with a thumbnail is selected.
                if(selectedSku != null && !TextUtils.isEmpty(selectedSku.Thumb))
                    ImageShowActivity.startImageActivity(context, selectedSku.Thumb);
            }
        });

        btMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field gives no base to step down from, so the tap is ignored.
                String number = etInput.getText().toString();
                if(TextUtils.isEmpty(number)) {
                    return;
                }
                if (selectedSku == null){
                    return;
                }
                int amount = Integer.parseInt(number);
                // Base-multiple SKUs step down by BaseBuyNum but never below one multiple: with
                // base 5, 15 becomes 10, 10 becomes 5, and 8 also becomes 5. Other SKUs step down
                // by one and stop at 1.
                if(selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                    amount = amount - selectedSku.BaseBuyNum;
                    if(amount > selectedSku.BaseBuyNum) {
                        updateQuantityOperator(amount);
                    }else {
                        updateQuantityOperator(selectedSku.BaseBuyNum);
                    }
                } else if(amount > 1) {
                    updateQuantityOperator(amount - 1);
                }
            }
        });

        btPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedSku == null)
                    return;
                // An empty field counts as 0, so the first tap sets 1 or one BaseBuyNum.
                String t = etInput.getText().toString();
                int number = 0;
                if(!TextUtils.isEmpty(t)) {
                    number = Integer.parseInt(t);
                }
                // 库存
                int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                // 积分上限
                int maxIntegral = 0;
                // In combined payment the points limit the quantity, e.g. 100 points at 30 per
                // unit allow 3.
                if (mBuyType == 1 && mAvailableScore > 0 && selectedSku.CanUseScore > 0){
                    maxIntegral = mAvailableScore / selectedSku.CanUseScore;
                }
                // Base-multiple SKUs add a whole BaseBuyNum and check only the new total against
                // stock; the points cap is not applied here.
                if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0){
                    int newNumber = number + selectedSku.BaseBuyNum;
                    if (newNumber <= stock){
                        updateQuantityOperator(newNumber);
                    }else{
                        showToast(R.string.detail_buy_stock_amount_hint);
                    }
                    return;
                }else if (number < stock){
                    if (maxIntegral > 0 && (number + 1 > maxIntegral)){
                        showToast(context.getString(R.string.integral_max_count_hint, mAvailableScore));
                        return;
                    }
                    updateQuantityOperator(number + 1);
                }
            }
        });

        // Every edit is checked against stock, purchase limit and points cap. Each setText inside
        // fires this watcher again, so a clamped value is checked once more.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = etInput.getText().toString();


                // With no quantity, buying is disabled until a number is entered.
                if (TextUtils.isEmpty(str)) {
                    btBuy.setEnabled(false);
                    return;
                }

                try {
                    int num = Integer.parseInt(str);
                    if(selectedSku != null) {
                        int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                        // 积分上限
                        int maxIntegral = 0;
                        if (mBuyType == 1 && mAvailableScore > 0 && selectedSku.CanUseScore > 0){
                            maxIntegral = mAvailableScore / selectedSku.CanUseScore;
                        }
                        // Only the first rule that fails is applied on each pass, and the next
                        // pass applies the next one: with stock 10, LimitNum 5 and 20 typed, the
                        // text becomes 10 and then 5.
                        if(stock <= 0) {
                            showToast(R.string.stock_num_max_hint);
                            etInput.setEnabled(false);
                            btBuy.setEnabled(false);

                        }else if(num > stock) {
                            etInput.setText(String.valueOf(stock));
                            showToast(R.string.stock_num_max_hint);

                        }else if(selectedSku.LimitNum != 0 && num > selectedSku.LimitNum) {
                            etInput.setText(String.valueOf(selectedSku.LimitNum));
                            showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                        }else if (maxIntegral > 0 && num > maxIntegral){
                            etInput.setText(String.valueOf(maxIntegral));
                            showToast(context.getString(R.string.integral_max_count_hint, mAvailableScore));
                        }
                        // Buying is enabled whenever stock exists and the SKU is not expired, even
                        // after a value was clamped.
                        btBuy.setEnabled(stock > 0 && selectedSku.IsExpire != 1);
                    }
                } catch (NumberFormatException e) {
                    // A run of digits too long for an int lands here; writing Integer.MAX_VALUE
                    // fires the watcher again, and it is then clamped down to stock.
                    etInput.setText(String.valueOf(Integer.MAX_VALUE));
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The GO action and a numeric single-line field make the keyboard show a submit key and
        // digits only.
        etInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setSingleLine(true);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // GO or Enter only hides the keyboard; returning true consumes the event so the
                // field gets no newline or other default action.
                if(actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    return true;
                }
                return false;
            }
        });

        svList.setListener(new OnSkuListener() {
            @Override
            public void onUnselected(SkuAttribute selectedAttribute) {
                // Clearing the attribute choice resets the display to a zero state: no price, no
                // stock, no labels and a blank image.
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
                // Zero clears and disables the input and the buy button.
                updateQuantityOperator(0);

                // selectedSku is null at this point, so this hides the payment choice.
                setBuyType(selectedSku);
                // Commodity id 0 matches no bundle, so the bundle list is hidden and emptied.
                changeCombinedAdapter(0);
            }

            @Override
            public void onSkuSelected(GoodsSkuBean sku) {
                if(sku == null) {
                    return;
                }
                // 判断铁批发换产品默认组合付款
                if (selectedSku != null && (selectedSku.CommodityID != sku.CommodityID)){
                    mBuyType = 1;
                }
                etInput.setEnabled(true);
                // Assigned before setSkuInfo because the methods it calls read selectedSku.
                selectedSku = sku;
                setSkuInfo(selectedSku);
            }

            @Override
            public void onSelect(SkuAttribute selectedAttribute) {
            }
        });

        // 选择组合付款
        mGroupPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when combined payment is already active or no SKU is chosen.
                if (selectedSku != null && mBuyType != 1){
                    // A SKU with neither a points price nor a cash part cannot be paid this way.
                    if (selectedSku.CanUseScore <= 0 && selectedSku.BuyPrice <= 0d){
                        showToast(R.string.change_buy_type_hint);
                        return;
                    }
                    //积分够
                    if (mAvailableScore >= selectedSku.CanUseScore){
                        // One unit's points are enough to switch; setBuyType then resets the
                        // quantity to its default and may switch back if that quantity needs more
                        // points.
                        mBuyType = 1;
                        setBuyType(selectedSku);
                    }else{
                        showToast(R.string.integral_insufficient_hint);
                    }
                }
            }
        });

        // 选择全额支付
        mPricePayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full payment needs a positive SalePrice; otherwise the user sees a hint and
                // stays on combined payment.
                if (selectedSku != null && mBuyType != 2) {
                    //判断有无金额，有则同意切换
                    if (selectedSku.SalePrice <= 0d){
                        showToast(R.string.change_buy_type_hint);
                        return;
                    }
                    mBuyType = 2;
                    setBuyType(selectedSku);
                }
            }
        });
        //购买
        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks are made in this order: a SKU is chosen, it has not expired, a quantity
                // is entered, then the quantity rules below.
                if (selectedSku == null){
                    showToast(R.string.please_choose);
                    return;
                }
                if (selectedSku.IsExpire == 1){
                    showToast(R.string.buy_expire_hint);
                    return;
                }
                String amount = etInput.getText().toString();
                if (TextUtils.isEmpty(amount)){
                    showToast(R.string.hint_input_buy_number);
                    return;
                }
                // The field accepts digits only, so the text parses as a number.
                int num = Integer.parseInt(amount);
                if(num > 0) {
                    // 库存
                    int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                    // The purchase limit is checked first, then stock, then the base multiple;
                    // only the first rule that fails is corrected, and the user must tap again.
                    if(selectedSku.LimitNum != 0 && num > selectedSku.LimitNum) {
                        updateQuantityOperator(selectedSku.LimitNum);
                        showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                    } else if(num > stock) {
                        // Stock is rounded down to a whole multiple: stock 17 with base 5 gives
                        // 15.
                        if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0){
                            int upAmount = stock / selectedSku.BaseBuyNum;
                            updateQuantityOperator(upAmount * selectedSku.BaseBuyNum);
                        } else{
                            updateQuantityOperator(stock);
                        }
                        showToast(R.string.hint_change_max_number);
                    }else if(selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0 && (num % selectedSku.BaseBuyNum != 0)) {
                        int upAmount = num / selectedSku.BaseBuyNum;
                        if (upAmount > 0){
                            updateQuantityOperator(upAmount * selectedSku.BaseBuyNum);
                        }else{
                            if (selectedSku.BaseBuyNum <=stock){
                                updateQuantityOperator(selectedSku.BaseBuyNum);
                            }else{
                                updateQuantityOperator(0);
                            }
                        }
                        showToast(R.string.hint_change_max_number);
                    } else {
                        //添加数据
                        List<CombinedGoodsBean> dataList = mCombinedAdapter.getData();
                        // Sends the main commodity, the quantity, the adapter's bundle items with
                        // their isCheck and Count, and the payment type; the returned cart id goes
                        // to the callback before the dialog closes.
                        String shoppingCartID = HttpHelper.getInstance()
                                .addShopNew(selectedSku.CommodityID, num, dataList, 0, mBuyType);
                        mCallback.onAdded(selectedSku, num, shoppingCartID);
                        dismiss();
                    }
                } else {
                    // A zero quantity gets a minimum-quantity hint, which names BaseBuyNum for
                    // base-multiple SKUs.
                    if(selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                        showToast(context.getString(R.string.detail_min_buy_num_format, selectedSku.BaseBuyNum));
                    }else{
                        showToast(R.string.detail_min_buy_num);
                    }
                }
            }
        });
    }

    /**
     * Normalizes typed text in three steps: round to a BaseBuyNum multiple (at least one), apply
     * the points cap in combined payment, then cap at stock. With base 5, 12 becomes 10 and 3
     * becomes 5, each with a hint.
     */
    public void keyBoardHide() {
        String str = etInput.getText().toString();
        if(!TextUtils.isEmpty(str)) {
            if (selectedSku == null){
                return;
            }
            int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume; //当前在库库存
            int number = Integer.parseInt(str);

            int tempmaxNumber = 0;
            if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0){
                tempmaxNumber = number / selectedSku.BaseBuyNum;
                // Makes a quantity below one multiple round up to exactly one multiple instead of
                // down to zero.
                if (tempmaxNumber <= 0) tempmaxNumber++;
                int changeNum = tempmaxNumber * selectedSku.BaseBuyNum;
                if (changeNum != number){
                    number = changeNum;
                    showToast(R.string.hint_number_correct);
                }
            }

            //积分上限
            if (mBuyType == 1 && mAvailableScore > 0 && selectedSku.CanUseScore > 0){
                tempmaxNumber = mAvailableScore / selectedSku.CanUseScore;
                if (tempmaxNumber > 0 && number > tempmaxNumber){
                    number = tempmaxNumber;
                }
            }

            // No stock clears the quantity; a quantity at or above stock becomes exactly stock.
            if(stock <= 0) {
                updateQuantityOperator(0);

            }else if(number >= stock) {
                updateQuantityOperator(stock);

            }else{
                updateQuantityOperator(number);
            }
        }
    }

    public void keyBoardShow() {

    }

    /**
     * Call before setCurrentSku so that setNumber checks the points when it picks the default
     * payment type.
     */
    public void setAvailableScore(int availableScore) {
        mAvailableScore = availableScore;
    }

    /**
     * A null list is ignored completely, so the callback is not stored either.
     */
    public void setData(List<GoodsSkuBean> list, Callback callback,int commodityId) {
        if (list != null) {
            skuList = list;
            // The first SKU is the fallback that updateSkuData uses when no CommodityID matches.
            if (skuList.size() > 0)
                mDefaultInfo = skuList.get(0);
            mCallback = callback;

            // Loads the chips and clears any selection; setCurrentSku selects one later.
            svList.clearSkuList();
            svList.setSkuList(skuList);
            svList.clearSelectedSku();
        }
    }

    /**
     *
     * @param number  购买数量，为0时禁用输入和购买
     */
    public void updateQuantityOperator(int number) {
        //数量为0，则使不可输入、加减无法操作，购买按钮0，显示0
        if (number == 0){
            // Returns before calculatePrice, so bundle totals and mOldCount keep their previous
            // values.
            etInput.setText("");
            etInput.setEnabled(false);
            btBuy.setEnabled(false);
            return;
        }
        // setText fires the TextWatcher at once, which may clamp the value again.
        if (etInput != null){
            String str = String.valueOf(number);
            etInput.setText(str);
            // Puts the caret after the number so further typing adds to it.
            etInput.setSelection(str.length());
            etInput.setEnabled(true);
        }
        // An expired SKU, or no SKU, freezes every quantity control.
        if(selectedSku == null || selectedSku.IsExpire == 1) {//过期,
            btMinus.setEnabled(false);
            btPlus.setEnabled(false);
            etInput.setEnabled(false);

        } else {
            //如果铁批发数量小于等于基本购买数量，那么禁用减
            if (number > 1 && (selectedSku.WarehouseTypeID != 3 || number > selectedSku.BaseBuyNum)){
                btMinus.setEnabled(true);
                btPlus.setEnabled(true);
            } else{
                btMinus.setEnabled(false);
                btPlus.setEnabled(true);
            }
            etInput.setEnabled(true);

            // Repeats the watcher's stock and limit checks so values set in code are clamped as
            // well.
            int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            if(stock <= 0) {
                showToast(R.string.stock_num_max_hint);
                etInput.setEnabled(false);
                btBuy.setEnabled(false);

            }else if(number > stock) {
                etInput.setText(String.valueOf(stock));
                showToast(R.string.stock_num_max_hint);

            }else if(selectedSku.LimitNum != 0 && number > selectedSku.LimitNum) {
                etInput.setText(String.valueOf(selectedSku.LimitNum));
                showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
            }
        }

        //更新组合商品价格
        calculatePrice(number != mOldCount);
        // Updated after calculatePrice so that the call above could compare against the previous
        // quantity.
        mOldCount = number;
    }

    /**
     * Stores the bundles, then selects the SKU whose CommodityID matches, or the first SKU from
     * setData.
     */
    public void setCurrentSku(int commodityId,List<CombinedGoodsSpuBean> list){
        mCombinedSpuList = list;
        updateSkuData(skuList, commodityId, mDefaultInfo);
    }


    /**
     * Clears the bundle area and refills it only for the matching commodity; id 0 matches none.
     * More than one matching entry would append all of their items.
     */
    private void changeCombinedAdapter(int commodityId) {
        //隐藏整个组合
        mCombinedListLl.setVisibility(View.GONE);
        mCombinedPriceLl.setVisibility(View.GONE);
        if (mCombinedAdapter != null){
            mCombinedAdapter.clear();
        }
        // With no items the scroll area goes back to the short height.
        resizeHeight(null);
        //刷新组合列表
        if (mCombinedSpuList != null && mCombinedSpuList.size() > 0){
            for (CombinedGoodsSpuBean commodity : mCombinedSpuList) {
                if (commodityId != 0 && (commodityId == commodity.CommodityID)) {
                    List<CombinedGoodsBean> clist = commodity.CombinedCommodities;
                    if (clist != null && clist.size() > 0) {
                        if (mCombinedAdapter != null){
                            mCombinedAdapter.addData(clist);
                            resizeHeight(mCombinedAdapter);
                        }
                        mCombinedListLl.setVisibility(View.VISIBLE);
                        mCombinedPriceLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // isSpu true resets every bundle count to the new main quantity; this does nothing if no
        // items were added.
        calculatePrice(true);
    }

    private void updateSkuData(List<GoodsSkuBean> list, int commodityId, GoodsSkuBean selected) {
        // Starts from the fallback and replaces it with the first SKU whose CommodityID matches.
        GoodsSkuBean sku = selected;
        for (GoodsSkuBean skuInfo : list) {
            if (skuInfo.CommodityID == commodityId) {
                sku = skuInfo;
                break;
            }
        }

        selectedSku = sku;
        // Chips are reloaded only for SKUs that have a Property string, and they are preselected
        // only when the SKU is on shelf.
        if (!TextUtils.isEmpty(selectedSku.Property)){
            //属性解析
            svList.setSkuList(list);
            if (selectedSku.IsUpShelf)
                svList.setSelectedSku(selectedSku);
        }

        setSkuInfo(selectedSku);
    }

    /**
     * Shows the SKU's image, price, labels, stock and validity, sets the button states, and then
     * calls setBuyType and changeCombinedAdapter.
     */
    private void setSkuInfo(GoodsSkuBean sku) {
        if (sku == null)
            return;
        AppConstant.showImageFitXY(context, sku.Thumb, ivThumb, 4);
        //价格
        String skuInfo = context.getString(R.string.price, mBuyType == 1 ? sku.BuyPrice : sku.SalePrice);
        tvPrice.setText(skuInfo);

        // tvLimitCount is shared with the base-multiple label below, which replaces this
        // flash-sale text for base-multiple SKUs.
        if (sku.SeckillStatus != 0 && sku.LimitNum > 0){//秒杀
            tvLimitCount.setVisibility(View.VISIBLE);
            tvLimitCount.setText(context.getString(R.string.seckill_limit_buy_format, sku.LimitNum));
        }else{
            tvLimitCount.setVisibility(View.GONE);
        }
        // 一支最多赚取佣金
        Utils.setCommissText(context, sku.MaxCommission, tvCommission, View.GONE);
        //最多可随机领取红包
        Utils.setRedText(context, sku.RedPacketMoney, tvRedPacket, View.GONE);

        //库存显示
        int stock = sku.StockNum - sku.VirtureSaleVolume;
        tvInventory.setText(context.getString(R.string.detail_procurement_inventory, stock));
        tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
        // Zero or negative stock shows a warning text in a highlight color instead of the count.
        if (stock <= 0){
            tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
            tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }

        //有效期
        tvValidity.setVisibility(View.GONE);
        // Only warehouse type 3 shows a validity period; an empty start or end date is shown as
        // long-term validity.
        if (sku.WarehouseTypeID == 3){
            tvValidity.setVisibility(View.VISIBLE);
            String startTime = DateUtil.replaceDateValidity(sku.UsingTimeBegin);
            String endTime = DateUtil.replaceDateValidity(sku.UsingTimeEnd);
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
                tvValidity.setText(R.string.goods_detail_long_validity);
            }else{
                tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity, startTime, endTime));
            }
            //基本购买
            if (sku.BaseBuyNum > 0){
                //基础购买倍率
                tvLimitCount.setVisibility(View.VISIBLE);
                tvLimitCount.setText(getContext().getString(R.string.goods_detail_buy_multiple, sku.BaseBuyNum));
            }
            /* 默认内容为基础购买数量*/
            if (sku.BaseBuyNum <= sku.StockNum && sku.BaseBuyNum > 0){
                // Prefills one multiple when stock allows; setNumber sets the quantity again right
                // after.
                etInput.setText(String.valueOf(sku.BaseBuyNum));
            }
        }
        //按钮
        if (sku.IsUpShelf && (sku.IsExpire != 1)){
            if (stock <= 0){
                btBuy.setEnabled(false);
            }else{
                btBuy.setEnabled(true);
            }
        }else{
            btBuy.setEnabled(false);
            btMinus.setEnabled(false);
            btPlus.setEnabled(false);
            etInput.setEnabled(false);
        }

        // setBuyType sets the quantity against the old bundle list first, and then
        // changeCombinedAdapter rebuilds the list and prices it with that quantity.
        setBuyType(sku);
        changeCombinedAdapter(sku.CommodityID);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Pan mode keeps the focused quantity field above the keyboard; the window fills the
        // screen from the bottom with no decor padding.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0,0,0,0);
    }

    public void showToast(int resId){
        // Nothing is shown while the dialog is hidden, e.g. while setCurrentSku prepares it before
        // show(); the singleton toast replaces any toast already visible.
        if (mToastor != null && isShowing())
            mToastor.showSingletonToast(resId);
    }

    public void showToast(String msg){
        if (mToastor != null && !TextUtils.isEmpty(msg) && isShowing())
            mToastor.showSingletonToast(msg);
    }

    /**
     * 价格变化
     */
    public void calculatePrice(boolean isSpu) {
        // With no bundle items the totals are left as they are.
        if (mCombinedAdapter == null || mCombinedAdapter.getItemCount() <= 0)
            return;
        double skuAmount = 0d, combAmount = 0d, saveAmount = 0d;
        int count = 0;
        //主商品
        if (selectedSku != null){
            String amount = etInput.getText().toString().trim();
            try {
                // Empty or unparsable text leaves count at 0.
                count = Integer.parseInt(amount);
            } catch (Exception e) {}
            double price = mBuyType == 1 ? selectedSku.BuyPrice : selectedSku.SalePrice;//单价
            skuAmount = price * count;
            // For base-multiple SKUs count becomes the number of multiples: 15 with base 5 gives
            // 3, which scales the bundle caps.
            if(selectedSku.BaseBuyNum > 0 && skuAmount > 0){
                count = count / selectedSku.BaseBuyNum;
            }
        }
        //绑定商品
        if (selectedSku != null && mCombinedAdapter != null && mCombinedAdapter.getItemCount() > 0){
            for (CombinedGoodsBean commodity : mCombinedAdapter.getData()) {
                // With a zero count the bundle counts stay as they are but are still added to the
                // totals.
                if (count > 0){
                    // The cap grows with the main quantity: LimitAmount 2 and 3 units gives 6.
                    commodity.LimitAmountTest = commodity.LimitAmount * count;
                    // On a quantity change, required items take the full cap and optional ones
                    // take the cap limited by their stock. On an item edit, required items follow
                    // the cap and optional ones are held between 1 and the cap.
                    if (isSpu){
                        if (commodity.NecessaryStatus == 1)//必选
                            commodity.Count = commodity.LimitAmountTest;
                        else commodity.Count = Math.min(commodity.LimitAmountTest, commodity.StockNum);
                    } else {
                        if (commodity.NecessaryStatus == 1)
                            commodity.Count = commodity.LimitAmountTest;//必选会变化
                        else {
                            if (commodity.Count > commodity.LimitAmountTest)
                                commodity.Count = commodity.LimitAmountTest;
                            else if (commodity.Count <= 0) commodity.Count = 1;
                        }
                    }
                }

                // Unchecked optional items are left out of both totals.
                if (!commodity.isCheck && commodity.NecessaryStatus != 1)
                    continue;
                if (commodity.SalePrice > 0)
                    combAmount += (commodity.Count * commodity.SalePrice);
                if (commodity.SaveMonry > 0)
                    saveAmount += (commodity.Count * commodity.SaveMonry);//需支付金额，节省金额
            }
            // Redraws the rows so the changed counts are shown.
            mCombinedAdapter.notifyDataSetChanged();
        }

        //金额
        double costAmount = skuAmount + combAmount;//需支付金额
        // Total is main plus bundle, e.g. 4 × 2.5 plus 3 × 2 gives 16; zero totals are hidden.
        mTotalAmountTv.setText(context.getString(R.string.price, costAmount));
        mSaveAmountTv.setText(context.getString(R.string.total_save_price, saveAmount));

        mTotalAmountTv.setVisibility(costAmount > 0 ? View.VISIBLE : View.GONE);
        mSaveAmountTv.setVisibility(saveAmount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 内容区域的高度，有组合商品时更高
     * @param adapter
     */
    private void resizeHeight(CombinedGoodsDialogAdapter adapter) {
        // 260dp with no bundle items, 370dp with any, so the bundle list has room.
        int height = (adapter != null ? adapter.getItemCount() : 0) <= 0 ? 260 : 370;
        if (mFullNeSv != null){
            mFullNeSv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(height)));
        }
    }

    /**
     * 设置购买类型
     * @param sku
     */
    private void setBuyType(GoodsSkuBean sku){
        // No SKU: both payment tabs are disabled and unselected, and the points label becomes
        // INVISIBLE so it still takes up its space.
        if (sku == null){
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
        // The payment choice is shown only when the SKU accepts points.
        mPayTypeLl.setVisibility(sku.CanUseScore > 0 ? View.VISIBLE : View.GONE);
        //积分
        String right = Utils.integralFormat(context, sku.Score, R.string.integral_give_int_format, R.string.integral_give_w_format);
        mGiveIntegralTv.setText(right);
        mGiveIntegralTv.setVisibility(!TextUtils.isEmpty(right) ? View.VISIBLE : View.INVISIBLE);
        int number;
        // Each call resets the quantity to a default of 1, or BaseBuyNum for base-multiple SKUs;
        // no stock gives 0. This includes calls made when the user switches payment type.
        if (sku.StockNum > 0){
            if (sku.WarehouseTypeID == 3 && sku.BaseBuyNum > 0) {
                //铁批发
                number = sku.BaseBuyNum;
            } else {
                number = 1;
            }
            setNumber(number, sku);
        } else {
            updateQuantityOperator(0);
        }
    }

    /**
     * Checks that the default quantity is in stock and that the points cover it, picks the
     * selected tab and price text, and then applies the quantity.
     */
    private void setNumber(int number, GoodsSkuBean sku) {
        if (number <= 0){
            updateQuantityOperator(0);
            return;
        }
        // Stock below the default quantity, e.g. base 5 with stock 3, gives 0.
        if (sku.StockNum < number){
            updateQuantityOperator(0);
            return;
        }
        //判断积分够不够买这些数量
        if (sku.CanUseScore > 0 && (mAvailableScore >= (sku.CanUseScore * number))){//积分足够
            mGroupPayTv.setTextColor(context.getResources().getColorStateList(R.color.sku_item_text_selector));

        } else {//积分不足
            mBuyType = 2;
            mGroupPayTv.setTextColor(ContextCompat.getColor(context, R.color.integral_insufficient_color));
        }
        if (mBuyType == 1) {//组合付款
            mGroupPayTv.setSelected(true);
            mPricePayTv.setSelected(false);
            String left = Utils.integralPriceFormat(context, sku.BuyPrice, sku.CanUseScore);
            // Combined payment shows a cash-plus-points price built from BuyPrice and CanUseScore.
            tvPrice.setText(TextUtils.isEmpty(left) ? "" : left);

        } else if (sku.SalePrice > 0){
            tvPrice.setText(context.getString(R.string.price, sku.SalePrice));
            mPricePayTv.setSelected(true);
            mGroupPayTv.setSelected(false);

        } else{
            tvPrice.setText(context.getString(R.string.price, sku.SalePrice));
            mPricePayTv.setSelected(false);
            mGroupPayTv.setSelected(false);
            number = 0;
        }
        updateQuantityOperator(number);
    }

    public void hideSoftInputFromWindow() {
        // peekDecorView returns null before the window content exists, and in that case nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (v != null && context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Receives the chosen SKU, the quantity and the cart id returned by addShopNew, just before
     * the dialog closes.
     */
    public interface Callback {
        void onAdded(GoodsSkuBean sku, int number, String shoppingCartId);
    }

}
