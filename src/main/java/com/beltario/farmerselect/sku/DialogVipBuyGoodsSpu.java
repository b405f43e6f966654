/*
 * A bottom-sheet dialog where the user picks a product variant (SKU), sets a quantity, can tick
 * bundled "combined" goods, and submits an add-to-cart request. setData stores the product (SPU)
 * and callback, then updateSkuData picks the matching SKU and fills the price, stock, validity and
 * limit views before changeCombinedAdapter loads that SKU's bundle items. The minus and plus
 * buttons, SKU selection and keyBoardHide all set the quantity through updateQuantityOperator; it
 * and the text watcher keep the field within stock and LimitNum, and updateQuantityOperator then
 * calls calculatePrice to recompute bundle counts and totals. Throughout, available stock means
 * StockNum minus VirtureSaleVolume, and for warehouse type 3 with a positive BaseBuyNum the
 * quantity moves in multiples of BaseBuyNum. The bundle lists appear only after setCurrentSku has
 * supplied them.
 */
package com.beltario.farmerselect.sku;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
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

public class DialogVipBuyGoodsSpu extends Dialog {
    /**
     * Created in initView; both showToast overloads check it for null before use.
     */
    private Toastor mToastor = null;
    /**
     * The SKU the quantity and price refer to. It is null after onUnselected, and it may be the
     * fallback built by spellSku when no SKU id matches.
     */
    private GoodsSkuBean selectedSku;
    /**
     * Taken from the product in setData and reused by setCurrentSku and setCurrentSku1 to reselect
     * without a new setData.
     */
    private List<GoodsSkuBean> skuList;
    private GoodsSpuBean mDetail;

    private ImageView ivThumb;
    private TextView tvPrice;
    private TextView tvCommission;
    private SkuSelectScrollView svList;
    private EditText etInput;
    private TextView btBuy;
    private LinearLayout btMinus;
    private LinearLayout btPlus;
    private RecyclerView mCombinedGoodsRv;
    private CombinedGoodsDialogAdapter mCombinedAdapter;
    /**
     * Bundle groups keyed by main commodity id. Only setCurrentSku assigns it, so
     * changeCombinedAdapter shows no bundles until that has been called.
     */
    private List<CombinedGoodsSpuBean> mCombinedSpuList;
    private Context context;
    private TextView tvInventory;
    private TextView tvValidity;
    private TextView tvLimitCount;
    private TextView tvRedPacket;
    private Callback mCallback;
    private LinearLayout mCombinedListLl;
    private LinearLayout mCombinedPriceLl;
    private TextView mTotalAmountTv;
    private TextView mSaveAmountTv;
    private NestedScrollView mFullNeSv;
    /**
     * The last non-zero quantity that updateQuantityOperator handled. calculatePrice resets bundle
     * counts only when the new quantity differs from it.
     */
    private int mOldCount;
    /**
     * Assigned after initView, but it is read only inside click handlers, which cannot fire until
     * the constructor has returned.
     */
    private String TAG;

    public DialogVipBuyGoodsSpu(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    /**
     * Builds the whole view tree here, so every public setter can assume the views exist.
     */
    public DialogVipBuyGoodsSpu(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        TAG = this.getClass().getName();
    }

    /**
     * Inflates the layout, looks up every view and wires all listeners. All later methods rely on
     * these fields being non-null.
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

        mCombinedListLl = findViewById(R.id.ll_combined_list);
        mCombinedPriceLl = findViewById(R.id.ll_combined_price);
        mCombinedGoodsRv = findViewById(R.id.rv_combined);
        mTotalAmountTv = findViewById(R.id.tv_total_amount);
        mSaveAmountTv = findViewById(R.id.tv_total_save_amount);

        mCombinedAdapter = new CombinedGoodsDialogAdapter(R.layout.item_combined_goods_dialog);
        mCombinedGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        mCombinedGoodsRv.setAdapter(mCombinedAdapter);
        // Nested scrolling is turned off so the bundle list scrolls with the outer
        // NestedScrollView and does not scroll on its own.
        mCombinedGoodsRv.setNestedScrollingEnabled(false);
        mCombinedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mCombinedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean item = mCombinedAdapter.getItem(position);
            }
        });
        // Clicks on a bundle row's children change that CombinedGoodsBean in place. Every branch
        // except the thumbnail and name (which open the detail page and return) ends by
        // recalculating prices.
        mCombinedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CombinedGoodsBean item = mCombinedAdapter.getItem(position);
                if (item != null) {
                    switch (view.getId()) {
                        case R.id.iv_thumb:
                        case R.id.tv_name:
                            GoodsDetailActivity.jumpToDetail(context, item.CommodityID, item.CommodityTag);
                            return;
                        case R.id.checkbox:
                            item.isCheck = !item.isCheck;
                            break;
                        case R.id.ll_reduce_number:
                            // A bundle item's count never drops below 1 through the minus button.
                            if (item.Count > 1) {
                                item.Count--;
                            } else {
                                JLog.e(TAG, "-- 减不动了 --");
                            }
                            break;
                        case R.id.ll_add_number:
                            // The cap is LimitAmountTest when calculatePrice has set it, otherwise
                            // LimitAmount. For example, LimitAmount 2 with a main quantity of 6
                            // and a BaseBuyNum of 3 gives a multiple of 2, so LimitAmountTest is 4
                            // and the count can rise to 4.
                            int maxLimit = item.LimitAmount;
                            if (item.LimitAmountTest > 0) {
                                maxLimit = item.LimitAmountTest;
                            }
                            if (item.Count < maxLimit) {
                                item.Count++;
                            } else {
                                JLog.e(TAG, "-- 加不动了 --");
                            }
                            break;
                    }
                    // Passing false keeps the user's edited counts: optional items are only
                    // clamped to LimitAmountTest (or raised to 1), while mandatory ones are still
                    // forced to LimitAmountTest.
                    calculatePrice(false);
                }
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
            public void onClick(View v) {
                if (selectedSku != null && !TextUtils.isEmpty(selectedSku.Thumb)) {
                    ImageShowActivity.startImageActivity(context, selectedSku.Thumb);
                }
            }
        });
        // Decreases the quantity by one step. It does nothing when the field is empty or no SKU is
        // selected.
        btMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = etInput.getText().toString();
                if (TextUtils.isEmpty(s) || selectedSku == null) {
                    return;
                }
                int i = Integer.parseInt(s);
                // In multiple mode the value steps down by BaseBuyNum but never below BaseBuyNum.
                // With BaseBuyNum 3: 9 becomes 6; 6 gives 3, which is not above 3, so it becomes
                // 3; 4 gives 1, which is raised to 3.
                if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                    int subNumber = i - selectedSku.BaseBuyNum;
                    if (subNumber > selectedSku.BaseBuyNum) {
                        updateQuantityOperator(subNumber);
                    } else {
                        updateQuantityOperator(selectedSku.BaseBuyNum);
                    }
                } else if (i > 1) {
                    updateQuantityOperator(i - 1);
                }
            }
        });
        // Increases the quantity by one step, capped at available stock. An empty field counts as
        // 0.
        btPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSku == null) {
                    return;
                }

                String s = etInput.getText().toString();
                int i = 0;
                if (!TextUtils.isEmpty(s)) {
                    i = Integer.parseInt(s);
                }
                int maxNumber = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                // In multiple mode the value adds BaseBuyNum only if the result still fits in
                // stock. With stock 10 and BaseBuyNum 4, a field of 8 would become 12, so the
                // stock toast is shown and the value stays 8.
                if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                    int addNumber = i + selectedSku.BaseBuyNum;
                    if (addNumber <= maxNumber) {
                        updateQuantityOperator(addNumber);
                    } else {
                        showToast(R.string.detail_buy_stock_amount_hint);
                    }
                } else {
                    // A single step is allowed only while the value is below stock; at the cap the
                    // tap is ignored silently.
                    if (i < maxNumber) {
                        updateQuantityOperator(++i);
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
                String number = etInput.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    btBuy.setEnabled(false);
                    return;
                }
                try {
                    int no = Integer.parseInt(number);
                    if (selectedSku != null) {
                        int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                        // With no available stock the field and buy button are disabled whatever
                        // number was typed.
                        if (stock <= 0) {
                            showToast(R.string.stock_num_max_hint);
                            etInput.setEnabled(false);
                            btBuy.setEnabled(false);
                        } else if (no > stock) {
                            etInput.setText(String.valueOf(stock));
                            showToast(R.string.stock_num_max_hint);
                        } else {
                            if (selectedSku.LimitNum != 0 && no > selectedSku.LimitNum) {
                                etInput.setText(String.valueOf(selectedSku.LimitNum));
                                showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                            }
                        }
                        // The buy button state depends only on stock and expiry here; quantity
                        // rules are checked again on the buy tap.
                        btBuy.setEnabled(stock > 0 && selectedSku.IsExpire != 1);
                    }
                } catch (NumberFormatException e) {
                    // Digits that overflow int are replaced with Integer.MAX_VALUE. The watcher
                    // then runs again and, when a SKU with stock is selected, clamps that value
                    // down to stock.
                    etInput.setText(String.valueOf(Integer.MAX_VALUE));
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The number-only, single-line field shows a Go action; Go or Enter only hides the
        // keyboard and consumes the event.
        etInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        etInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        etInput.setSingleLine(true);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    return true;
                }
                return false;
            }
        });
        // Listens to the attribute selector. Deselecting clears selectedSku, zeroes price and
        // stock text, and hides the optional labels. It also hides bundles, because
        // changeCombinedAdapter(0) never matches an id.
        svList.setListener(new OnSkuListener() {
            @Override
            public void onUnselected(SkuAttribute attribute) {
                selectedSku = null;
                etInput.setEnabled(false);
                btBuy.setEnabled(false);
                tvPrice.setText(context.getString(R.string.price, (float) 0));
                tvInventory.setText(context.getString(R.string.detail_procurement_inventory, 0));
                tvValidity.setVisibility(View.GONE);
                tvLimitCount.setVisibility(View.GONE);
                tvCommission.setVisibility(View.GONE);
                tvRedPacket.setVisibility(View.GONE);
                // 加载图片
                AppConstant.showImageFitXY(context, "", ivThumb, 4);
                // A quantity of 0 empties and disables the field and disables buying.
                updateQuantityOperator(0);
                changeCombinedAdapter(0);
            }

            @Override
            public void onSkuSelected(GoodsSkuBean sku) {
                if (sku != null) {
                    etInput.setEnabled(true);
                    selectedSku = sku;
                    AppConstant.showImageFitXY(context, selectedSku.Thumb, ivThumb, 4);
                    if (selectedSku.SeckillStatus != 0 && selectedSku.LimitNum > 0) {
                        tvLimitCount.setVisibility(View.VISIBLE);
                        tvLimitCount.setText(context.getString(R.string.seckill_limit_buy_format, selectedSku.LimitNum));
                    } else {
                        tvLimitCount.setVisibility(View.GONE);
                    }
                    selectedSku.getAttributes();
                    tvPrice.setText(context.getString(R.string.price, sku.SalePrice));
                    // Available stock. When it is at or below 0, the inventory line switches to an
                    // out-of-stock message in a different colour.
                    int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                    tvInventory.setText(context.getString(R.string.detail_procurement_inventory, stock));
                    tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
                    if (stock <= 0) {
                        tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
                        tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    }
                    // 商品下架或是过期
                    if (!selectedSku.IsUpShelf || selectedSku.IsExpire == 1) {
                        btBuy.setEnabled(false);
                    } else {
                        if (stock <= 0) {
                            btBuy.setEnabled(false);
                        } else {
                            btBuy.setEnabled(true);
                        }
                    }
                    Utils.setCommissText(context, sku.MaxCommission, tvCommission, View.GONE);
                    tvValidity.setVisibility(View.GONE);
                    tvLimitCount.setVisibility(selectedSku.SeckillStatus != 0 && selectedSku.LimitNum > 0 ? View.VISIBLE : View.GONE);
                    // Warehouse type 3 shows a validity line: a date range when both dates parse
                    // to non-empty strings, otherwise a long-validity text. It also shows the
                    // BaseBuyNum multiple hint when BaseBuyNum is positive.
                    if (selectedSku.WarehouseTypeID == 3) {
                        tvValidity.setVisibility(View.VISIBLE);
                        String startDate = DateUtil.replaceDateValidity(selectedSku.UsingTimeBegin);
                        String endDate = DateUtil.replaceDateValidity(selectedSku.UsingTimeEnd);
                        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                            tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity, startDate, endDate));
                        } else {
                            tvValidity.setText(R.string.goods_detail_long_validity);
                        }
                        if (selectedSku.BaseBuyNum > 0) {
                            tvLimitCount.setVisibility(View.VISIBLE);
                            tvLimitCount.setText(getContext().getString(R.string.goods_detail_buy_multiple, selectedSku.BaseBuyNum));
                        } else {
                            tvLimitCount.setVisibility(View.GONE);
                        }
                        // The starting quantity is BaseBuyNum when it is positive and not above
                        // StockNum; otherwise it is 1.
                        if (selectedSku.BaseBuyNum <= selectedSku.StockNum && selectedSku.BaseBuyNum > 0) {
                            updateQuantityOperator(selectedSku.BaseBuyNum);
                        } else {
                            updateQuantityOperator(1);
                        }
                    } else {
                        updateQuantityOperator(1);
                    }
                    Utils.setRedText(context, sku.RedPacketMoney, tvRedPacket, View.GONE);
                    // Reloads bundles for the newly selected SKU id, which also recalculates
                    // prices with counts reset.
                    changeCombinedAdapter(selectedSku.CommodityID);
                }
            }

            @Override
            public void onSelect(SkuAttribute attribute) {

            }
        });
        // Checks the order in sequence: selection, expiry, non-empty quantity, then (for positive
        // numbers) LimitNum, stock and multiple. Each correction only rewrites the quantity and
        // shows a toast; the user must tap again to actually add.
        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedSku == null) {
                    showToast(R.string.please_choose);
                    return;
                }

                if (selectedSku.IsExpire == 1) {
                    showToast(R.string.buy_expire_hint);
                    return;
                }

                String s = etInput.getText().toString();

                if (TextUtils.isEmpty(s)) {
                    showToast(R.string.hint_input_buy_number);
                    return;
                }
                int no = Integer.parseInt(s);
                if (no > 0) {
                    int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                    if (selectedSku.LimitNum != 0 && no > selectedSku.LimitNum) {
                        updateQuantityOperator(selectedSku.LimitNum);
                        showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                    } else if (no > stock) {
                        if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                            int buyNum = stock / selectedSku.BaseBuyNum;
                            updateQuantityOperator(buyNum * selectedSku.BaseBuyNum);
                        } else {
                            updateQuantityOperator(stock);
                        }
                        showToast(R.string.hint_change_max_number);
                    } else if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0 && no % selectedSku.BaseBuyNum != 0) {
                        int buyNum = no / selectedSku.BaseBuyNum;
                        if (buyNum > 0) {
                            updateQuantityOperator(buyNum * selectedSku.BaseBuyNum);
                        } else {
                            if (selectedSku.BaseBuyNum <= stock) {
                                updateQuantityOperator(selectedSku.BaseBuyNum);
                            } else {
                                updateQuantityOperator(0);
                            }
                        }
                        showToast(R.string.hint_change_max_number);
                    } else {
                        // Sends every bundle row in the adapter, checked or not, along with the
                        // main SKU and quantity. The returned code goes to the callback set by
                        // setData, so setData must have run before a buy tap reaches this point.
                        List<CombinedGoodsBean> combinedTestList = mCombinedAdapter.getData();
                        //调用添加购物车接口
                        String resultCode = HttpHelper.getInstance().addShopNew(selectedSku.CommodityID, no, combinedTestList, 0, 0);
                        mCallback.onAdded(selectedSku, no, resultCode);
                        dismiss();
                    }
                } else {
                    // Zero or negative quantities only show a minimum-quantity toast, which
                    // mentions BaseBuyNum in multiple mode.
                    if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                        showToast(context.getString(R.string.detail_min_buy_num_format, selectedSku.BaseBuyNum));
                    } else {
                        showToast(R.string.detail_min_buy_num);
                    }
                }
            }
        });
    }

    /**
     * 键盘隐藏
     */
    public void keyBoardHide() {
        // Normalises the typed quantity. In multiple mode it rounds down to a multiple but keeps
        // at least one. With BaseBuyNum 5, 12 becomes 10 and 3 becomes 5, each with a toast. The
        // result is then capped at stock, or set to 0 when there is none.
        String s = etInput.getText().toString();
        if (!TextUtils.isEmpty(s) && selectedSku != null) {
            int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
            int no = Integer.parseInt(s);
            if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
                int buyNum = no / selectedSku.BaseBuyNum;
                if (buyNum <= 0) {
                    buyNum += 1;
                }
                buyNum = buyNum * selectedSku.BaseBuyNum;
                if (buyNum != no) {
                    showToast(R.string.hint_number_correct);
                    no = buyNum;
                }
            }
            if (stock <= 0) {
                updateQuantityOperator(0);
            } else if (no > stock) {
                updateQuantityOperator(stock);
            } else {
                updateQuantityOperator(no);
            }
        }
    }

    /**
     * 键盘显示
     */
    public void keyBoardShow() {
    }


    /**
     * 数按键钮更新
     */
    public void updateQuantityOperator(int no) {
        // Zero clears and disables the field and the buy button, then returns early, so prices are
        // not recalculated and mOldCount keeps its previous value.
        if (no == 0) {
            etInput.setText("");
            etInput.setEnabled(false);
            btBuy.setEnabled(false);
            return;
        } else {
            if (etInput != null) {
                String str = String.valueOf(no);
                // setText fires the text watcher, which may clamp the value again. The cursor is
                // then moved to the end.
                etInput.setText(str);
                etInput.setSelection(str.length());
                etInput.setEnabled(true);
            }

            // 商品下架或是过期
            if (selectedSku == null || selectedSku.IsExpire == 1) {
                btMinus.setEnabled(false);
                btPlus.setEnabled(false);
                etInput.setEnabled(false);
            } else {
                // Minus is enabled only above 1 and, for warehouse type 3, only above BaseBuyNum.
                // For example, with BaseBuyNum 3 and a value of 3, minus is disabled while plus
                // stays enabled.
                if (no > 1 && (selectedSku.WarehouseTypeID != 3 || no > selectedSku.BaseBuyNum)) {
                    btMinus.setEnabled(true);
                    btPlus.setEnabled(true);
                } else {
                    btMinus.setEnabled(false);
                    btPlus.setEnabled(true);
                }
                etInput.setEnabled(true);
                // Repeats the watcher's stock and LimitNum clamps. Any rewrite changes only the
                // field text, not no.
                int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                if (stock <= 0) {
                    showToast(R.string.stock_num_max_hint);
                    etInput.setEnabled(false);
                    btBuy.setEnabled(false);
                } else if (no > stock) {
                    etInput.setText(String.valueOf(stock));
                    showToast(R.string.stock_num_max_hint);
                } else {
                    if (selectedSku.LimitNum != 0 && no > selectedSku.LimitNum) {
                        etInput.setText(String.valueOf(selectedSku.LimitNum));
                        showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                    }
                }
            }
        }
        //计算价格
        calculatePrice(no != mOldCount);
        mOldCount = no;
    }

    /**
     * Builds a stand-alone SKU from the product's own fields for use when no listed SKU matches.
     * The integer shelf and shop flags become booleans (non-zero is true), and NatureDetail comes
     * from the first SKU when the list is non-empty.
     */
    private GoodsSkuBean spellSku(List<GoodsSkuBean> skuList, GoodsSpuBean goods) {
        GoodsSkuBean spell = new GoodsSkuBean();
        spell.CommodityID = goods.CommodityID;
        spell.CommodityName = goods.CommodityName;
        spell.SalePrice = goods.SalePrice;
        spell.Thumb = goods.Thumb;
        spell.Property = goods.Property;
        spell.IsUpShelf = goods.IsUpShelf != 0;
        spell.IsShop = goods.IsShop != 0;
        spell.Context = goods.Context;
        spell.RollingPhotos = goods.RollingPhotos;
        if (skuList != null && skuList.size() > 0) {
            spell.NatureDetail = skuList.get(0).NatureDetail;
        }
        return spell;
    }

    /**
     * Entry point. The SKU list must be non-null, because updateSkuData iterates over it. skuId
     * chooses the initial SKU and falls back to the product-level one when nothing matches.
     */
    public void setData(GoodsSpuBean detail, Callback callback, int skuId) {
        mDetail = detail;
        skuList = detail.getSkus();

        mCallback = callback;
        GoodsSkuBean spell = spellSku(skuList, detail);
        // Clears the selector before updateSkuData may repopulate it, so a previous product's
        // attributes do not remain.
        svList.clearSkuList();
        updateSkuData(skuList, skuId, spell);
    }

    /**
     * Reselects a SKU without touching the bundle list. Nothing happens when skuId equals the
     * product's own CommodityID or when no data has been set yet.
     */
    public void setCurrentSku1(int skuId) {
        if (skuList != null && mDetail != null && mDetail.CommodityID != skuId) {
            GoodsSkuBean spell = spellSku(skuList, mDetail);
            updateSkuData(skuList, skuId, spell);
        }
    }

    /**
     * Stores the bundle groups first so the updateSkuData call below can show them.
     */
    public void setCurrentSku(int skuId, List<CombinedGoodsSpuBean> combinedSpuList) {
        this.mCombinedSpuList = combinedSpuList;
        if (skuList != null && mDetail != null && mDetail.CommodityID != skuId) {
            //商品改变，刷新主商品数据
            GoodsSkuBean spell = spellSku(skuList, mDetail);
            updateSkuData(skuList, skuId, spell);
            return;
        }
        // When the id is unchanged, bundles are loaded only if the adapter is still empty, so
        // counts the user has already edited are kept.
        if (mCombinedAdapter == null || mCombinedAdapter.getItemCount() <= 0) {
            changeCombinedAdapter(skuId);
        }
    }

    /***
     * 改变组合主商品适配器
     */
    private void changeCombinedAdapter(int skuId) {
        mCombinedListLl.setVisibility(View.GONE);
        mCombinedPriceLl.setVisibility(View.GONE);
        if (mCombinedAdapter != null) {
            mCombinedAdapter.clear();
        }
        resizeHeight(null);

        if (mCombinedSpuList != null && mCombinedSpuList.size() > 0) {
            for (CombinedGoodsSpuBean combinedSpuBean : mCombinedSpuList) {
                if (skuId != 0 && skuId == combinedSpuBean.CommodityID) {
                    List<CombinedGoodsBean> list = combinedSpuBean.CombinedCommodities;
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
     * Selects the listed SKU with the given id, or the fallback spell when none matches, and
     * refreshes every label for it. The selector is shown only when the SKU has a Property, and it
     * is pre-selected only when the SKU is on shelf.
     */
    private void updateSkuData(List<GoodsSkuBean> list, int skuId, GoodsSkuBean spell) {

        selectedSku = spell;
        for (GoodsSkuBean bean : list) {
            if (bean.CommodityID == skuId) {
                selectedSku = bean;
                break;
            }
        }
        if (!TextUtils.isEmpty(selectedSku.Property)) {
            svList.setSkuList(list);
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
        Utils.setCommissText(context, selectedSku.MaxCommission, tvCommission, View.GONE);
        int stock = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
        tvInventory.setText(context.getString(R.string.detail_procurement_inventory, stock));
        tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
        if (stock <= 0) {
            tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
            tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        tvValidity.setVisibility(View.GONE);
        tvLimitCount.setVisibility(selectedSku.SeckillStatus != 0 && selectedSku.LimitNum > 0 ? View.VISIBLE : View.GONE);
        if (selectedSku.WarehouseTypeID == 3) {
            tvValidity.setVisibility(View.VISIBLE);
            String startDate = DateUtil.replaceDateValidity(selectedSku.UsingTimeBegin);
            String endDate = DateUtil.replaceDateValidity(selectedSku.UsingTimeEnd);
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity, startDate, endDate));
            } else {
                tvValidity.setText(R.string.goods_detail_long_validity);
            }
            if (selectedSku.BaseBuyNum > 0) {
                tvLimitCount.setVisibility(View.VISIBLE);
                tvLimitCount.setText(getContext().getString(R.string.goods_detail_buy_multiple, selectedSku.BaseBuyNum));
            }
            // Prefills the field directly rather than through updateQuantityOperator, so the
            // watcher runs but mOldCount and the step buttons are not updated here.
            if (selectedSku.BaseBuyNum <= selectedSku.StockNum && selectedSku.BaseBuyNum > 0) {
                etInput.setText(String.valueOf(selectedSku.BaseBuyNum));
            }
        }
        Utils.setRedText(context, selectedSku.RedPacketMoney, tvRedPacket, View.GONE);
        // 商品下架或是过期
        if (!selectedSku.IsUpShelf || selectedSku.IsExpire == 1) {
            btBuy.setEnabled(false);
            btMinus.setEnabled(false);
            btPlus.setEnabled(false);
            etInput.setEnabled(false);
        } else {
            if (stock <= 0) {
                btBuy.setEnabled(false);
            } else {
                btBuy.setEnabled(true);
            }
        }
        // Loads bundles for the requested id, which differs from selectedSku's id when the
        // fallback was used.
        changeCombinedAdapter(skuId);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
    }

    /**
     * Called once a buy request has been sent, with the SKU, the quantity and the string returned
     * by addShopNew.
     */
    public interface Callback {
        void onAdded(GoodsSkuBean sku, int number, String resultCode);
    }

    /**
     * Shows through the singleton toast of Toastor, so a new message replaces the current one.
     */
    public void showToast(int resId) {
        if (mToastor != null) {
            mToastor.showSingletonToast(resId);
        }
    }

    /**
     * Empty or null text shows nothing.
     */
    public void showToast(String content) {
        if (mToastor != null && !TextUtils.isEmpty(content)) {
            mToastor.showSingletonToast(content);
        }
    }

    /**
     * 计算价格，是否需要勾选商品
     *
     * @param iSYes 是否按购买倍数重置组合商品数量
     */
    public void calculatePrice(boolean iSYes) {
        if (mCombinedAdapter == null || mCombinedAdapter.getItemCount() <= 0) {
            return;
        }
        double mMainAmount = 0;
        double mCombinedAmount = 0;
        double mSaveAmount = 0;
        if (selectedSku != null) {
            String numberStr = etInput.getText().toString().trim();
            int number = 0;
            try {
                number = Integer.parseInt(numberStr);
            } catch (Exception e) {
            }
            mMainAmount = selectedSku.SalePrice * number;
            int multipleNumber = number;
            if (selectedSku.BaseBuyNum > 0 && mMainAmount > 0) {
                //主商品购买倍数处理
                multipleNumber = number / selectedSku.BaseBuyNum;
            }
            //处理组合商品
            if (mCombinedAdapter != null && mCombinedAdapter.getItemCount() > 0) {
                List<CombinedGoodsBean> list = mCombinedAdapter.getData();
                for (CombinedGoodsBean bean : list) {

                    //主商品购买倍数
                    if (number > 0 && multipleNumber > 0) {
                        // Bundle limits scale with the main multiple. When the multiple is 0 (for
                        // example, quantity 2 with BaseBuyNum 3), counts and limits are left as
                        // they were.
                        bean.LimitAmountTest = bean.LimitAmount * multipleNumber;
                        // On reset, mandatory items (NecessaryStatus 1) take the full scaled
                        // limit, and optional items take it capped at their StockNum.
                        if (iSYes) {
                            //组合商品限制数量计算处理
                            //必团状态
                            if (bean.NecessaryStatus == 1) {
                                bean.Count = bean.LimitAmountTest;
                            } else {
                                //可团状态
                                //如果选择的数量大于库存值
                                if (bean.LimitAmountTest > bean.StockNum) {
                                    bean.Count = bean.StockNum;
                                } else {
                                    bean.Count = bean.LimitAmountTest;
                                }
                            }
                        } else {
                            //必团状态
                            if (bean.NecessaryStatus == 1) {
                                bean.Count = bean.LimitAmountTest;
                            } else {
                                if (bean.Count > bean.LimitAmountTest) {
                                    bean.Count = bean.LimitAmountTest;
                                } else if (bean.Count <= 0) {
                                    bean.Count = 1;
                                }
                            }
                        }
                    }

                    // Only checked or mandatory items add to the totals, each as count times price
                    // and count times saving. For example, 4 items at 5.0 add 20.0.
                    if (bean.isCheck || bean.NecessaryStatus == 1) {
                        if (bean.SalePrice > 0) {
                            mCombinedAmount += bean.Count * bean.SalePrice;
                        }
                        if (bean.SaveMonry > 0) {
                            mSaveAmount += (bean.Count * bean.SaveMonry);
                        }
                    }
                }
                // Refreshes every bundle row, because counts may have changed above.
                mCombinedAdapter.notifyDataSetChanged();
            }
        }
        // The total is the main amount plus the bundle amount; each label is hidden when its value
        // is not positive.
        double mTotalAmount = mMainAmount + mCombinedAmount;
        mTotalAmountTv.setText(context.getString(R.string.price, mTotalAmount));
        mSaveAmountTv.setText(context.getString(R.string.total_save_price, mSaveAmount));
        mTotalAmountTv.setVisibility(mTotalAmount > 0 ? View.VISIBLE : View.GONE);
        mSaveAmountTv.setVisibility(mSaveAmount > 0 ? View.VISIBLE : View.GONE);

    }

    /***
     * 改变底部对话框高度
     */
    private void resizeHeight(CombinedGoodsDialogAdapter adapter) {
        // Uses 260dp without bundle rows and 370dp with any. The new params are LinearLayout
        // params, so the scroll view's parent is expected to be a LinearLayout.
        int height = 260;
        int count = 0;
        if (adapter != null) {
            count = adapter.getItemCount();
        }
        if (count > 0) {
            height = 370;
        }
        if (mFullNeSv != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(height));
            mFullNeSv.setLayoutParams(layoutParams);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInputFromWindow() {
        // peekDecorView does not create the decor view, so when it is still null nothing happens.
        View view = getWindow().peekDecorView();
        if (view != null) {
            if (context != null) {
                InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

}
