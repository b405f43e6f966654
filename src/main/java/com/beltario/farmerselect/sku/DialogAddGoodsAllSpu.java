/*
 * A bottom dialog where the user picks a product spec, a quantity, optional bundled add-on items
 * and a pay mode (points or price), then gets cart JSON through a callback. getGoodsDetailInfo
 * starts two requests at once: one for the spec list and one for the bundle groups. Either
 * response can lead to setCurrentSku, which picks the spec and runs setSkuInfo → setBuyType →
 * setNumber → updateQuantityOperator → calculatePrice. The text of etInput holds the quantity;
 * calculatePrice and the buy button read it back from there. selectedSku, mBuyType,
 * mAvailableScore and mCombinedSpuList are shared by all handlers. setAvailableScore should be
 * called before a spec is shown, and setData before setCurrentSku.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.activity.ImageShowActivity;
import com.beltario.farmerselect.adapter.CombinedGoodsDialogAdapter;
import com.beltario.farmerselect.bean.CombinedGoodsBean;
import com.beltario.farmerselect.bean.CombinedGoodsSpuBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.DateUtil;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.widget.LoadingDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.sku.bean.SkuAttribute;
import com.valravex.library.smartrefresh.util.DensityUtil;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.Toastor;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加购物车Dialog(sku和combined组合)
 * */
public class DialogAddGoodsAllSpu extends Dialog
{
	private Context context;
	private List<GoodsSkuBean> skuList;
	private Callback mCallback;
    /**
     * The spec the user has chosen. It is null after a deselect, and most handlers return early in
     * that case.
     */
    private GoodsSkuBean selectedSku;
	/**
	 * The first entry of the latest list given to setData; updateSkuData falls back to it when no
	 * spec id matches.
	 */
	private GoodsSkuBean mDefaultInfo;

    private NestedScrollView mFullNeSv;
    private ImageView ivThumb;
    private TextView tvPrice;
    private TextView tvInventory;
    private TextView tvValidity;

    private TextView tvLimitCount;
    
    private TextView tvCommission;
    private TextView tvRedPacket;
    private SkuSelectScrollView svList;
    private LinearLayout btMinus;
    private LinearLayout btPlus;
    private EditText etInput;
    private TextView btBuy;
    
    /**
     * The last non-zero quantity passed to updateQuantityOperator; it decides whether bundle
     * counts are reset to their defaults.
     */
    private int mOldCount;
    private Toastor mToastor = null;
	public LoadingDialog mLoadingDialog;
	/**
	 * Assigned after initView returns; the listeners that log with it only fire later.
	 */
	private String TAG;

	private LinearLayout mCombinedListLl;
	private LinearLayout mCombinedPriceLl;
	private RecyclerView mCombinedGoodsRv;
	private TextView mTotalAmountTv;
	private TextView mSaveAmountTv;

	private LinearLayout mPayTypeLl;
	private TextView mGroupPayTv;
	private TextView mPricePayTv;
	private TextView mGiveIntegralTv;
	/**
	 * Integer-divided by a spec's CanUseScore to get how many units points can pay for, e.g. 250 /
	 * 100 = 2.
	 */
	private int mAvailableScore; //可用积分
	/**
	 * 1：积分购、2：价格购
	 */
	private int mBuyType = 1;

	private CombinedGoodsDialogAdapter mCombinedAdapter;
	/**
	 * Bundle groups keyed by CommodityID; getCombinedGoods replaces this list and
	 * changeCombinedAdapter reads it.
	 */
	private List<CombinedGoodsSpuBean> mCombinedSpuList;
	
	/**
	 * Uses the bottom-dialog style and also calls NotLoggedUtils.isLogin with the same context.
	 */
	public DialogAddGoodsAllSpu(@NonNull Context context)
	{
		this(context, R.style.CommonBottomDialogStyle);
		NotLoggedUtils.isLogin(context);
	}
	
	/**
	 * Views are bound and listeners wired here, so every view field is set before any public
	 * setter runs.
	 */
	public DialogAddGoodsAllSpu(Context context, int theme)
	{
		super(context, theme);
		this.context = context;
		initView();
		TAG = this.getClass().getName();
	}
	
	/**
	 * Inflates the layout, binds the views, and registers every click, text and selection
	 * listener; the buy button shows the add-to-cart text.
	 */
	private void initView()
	{
		setContentView(R.layout.dialog_goods_buy);
		mToastor = new Toastor(context);
		mLoadingDialog = new LoadingDialog(context);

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

		mPayTypeLl = findViewById(R.id.ll_pay_type);
		mGroupPayTv = findViewById(R.id.tv_type_group);
		mPricePayTv = findViewById(R.id.tv_type_price);
		mGiveIntegralTv = findViewById(R.id.tv_give_integral);

		mCombinedAdapter = new CombinedGoodsDialogAdapter(R.layout.item_combined_goods_dialog);
		mCombinedGoodsRv.setLayoutManager(new LinearLayoutManager(context));
		mCombinedGoodsRv.setAdapter(mCombinedAdapter);
		// Nested scrolling is off so the bundle list scrolls along with the outer NestedScrollView
		// instead of by itself.
		mCombinedGoodsRv.setNestedScrollingEnabled(false);
		mCombinedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

		//combined点击事件
		mCombinedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				CombinedGoodsBean data = mCombinedAdapter.getItem(position);
			}
		});

		//combined监听
		mCombinedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Thumbnail and name open the item's detail page and return without recalculating.
				// The other ids change the item and fall through to calculatePrice: minus keeps
				// Count at 1 or more, and plus caps it at LimitAmountTest when positive, else at
				// LimitAmount. Example: LimitAmount 1, LimitAmountTest 3, Count 3 → no increment.
				final CombinedGoodsBean data = mCombinedAdapter.getItem(position);
				if(data != null){
					switch (view.getId()) {
						case R.id.iv_thumb:
						case R.id.tv_name:
							GoodsDetailActivity.jumpToDetail(context,data.CommodityID,data.CommodityTag);
							return;
						case R.id.checkbox: {
							//切换选中状态
							data.isCheck = !data.isCheck;
							break;
						} case R.id.ll_reduce_number: {
							if(data.Count > 1) {
								data.Count--;
							} else {
								JLog.e(TAG,"-- 减不动了 --");
							}
							break;
						}
						case R.id.ll_add_number: {
							int limit = (data.LimitAmountTest>0) ? data.LimitAmountTest : data.LimitAmount;
							if(data.Count < limit) {
								data.Count++;
							} else {
								JLog.e(TAG,"-- 加不动了 --");
							}
							break;
						}
					}
					// isDefault false keeps the user's counts and only clamps them to the current
					// caps.
					calculatePrice(false);
				}
			}
		});

        findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        ivThumb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Opens the full image only when the selected spec has a thumbnail.
                if(selectedSku != null && !TextUtils.isEmpty(selectedSku.Thumb)) {
					ImageShowActivity.startImageActivity(context, selectedSku.Thumb);
				}
            }
        });
        // An empty input or no selected spec does nothing. Coupon specs (WarehouseTypeID 3 with
        // BaseBuyNum > 0) step down by BaseBuyNum, never below one multiple. Example with
        // BaseBuyNum 5: 15 → 10, and 10 → 5, because 5 is not greater than 5. Other specs step
        // down by 1 and stay at 1 or more.
        btMinus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String inputString = etInput.getText().toString();
                if(!TextUtils.isEmpty(inputString) && selectedSku != null) {
                    int number = Integer.parseInt(inputString);
					if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
						//减的时候要计算倍数减
						int realinputNum = number - selectedSku.BaseBuyNum;
						if(realinputNum > selectedSku.BaseBuyNum) {
							updateQuantityOperator(realinputNum);
						} else {
							updateQuantityOperator(selectedSku.BaseBuyNum);
						}
					} else if (number > 1) {
						updateQuantityOperator(number - 1);
					}
                }
            }
        });

        btPlus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
				if(selectedSku == null) return;
                String inputString = etInput.getText().toString();
                int number = 0;
                if(!TextUtils.isEmpty(inputString)) {
                    number = Integer.parseInt(inputString);
                }
                // Available stock is StockNum minus VirtureSaleVolume; the same difference is used
                // everywhere in this dialog.
                int times = selectedSku.StockNum - selectedSku.VirtureSaleVolume;

				//积分购可购买最个数
				int integralPayCount = 0;
				//积分购时，积分不够就切换到价格购买,不需要判断积分
				if (mBuyType == 1 && mAvailableScore > 0 && selectedSku.CanUseScore > 0) {
					integralPayCount = mAvailableScore / selectedSku.CanUseScore;
				}
				// Coupon specs add a whole multiple only if the new total fits in stock. Example:
				// BaseBuyNum 5, stock 12, input 10 → 15 > 12 → stock hint.
				if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
					//优惠券处理：库存数量能够保证添加购物车个数才能添加
					int realinputNum = number + selectedSku.BaseBuyNum;
					if(realinputNum <= times) {
						updateQuantityOperator(realinputNum);
					} else {
						showToast(R.string.detail_buy_stock_amount_hint);
					}
				} else {
					// Other specs increment while below stock. The points cap blocks the step that
					// would exceed it; with a cap of 2, pressing plus at 2 shows the points hint.
					if(number < times) {
						if(integralPayCount > 0 && (number + 1) > integralPayCount){
							showToast(context.getString(R.string.integral_max_count_hint, mAvailableScore));
							return;
						}
						updateQuantityOperator(number + 1);
					}
				}
            }
        });
        etInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
				// Typing is clamped in this order: no stock (disable), above stock, above LimitNum
				// (0 means no limit), above the points cap. Each setText fires this watcher again
				// with the clamped value, which then passes the checks.
				String num = etInput.getText().toString();
				if(TextUtils.isEmpty(num))
				{
					btBuy.setEnabled(false);
				}
				else
				{
                    try 
					{
                        int number = Integer.parseInt(num);
						if(selectedSku != null) {
							int times = selectedSku.StockNum - selectedSku.VirtureSaleVolume;

							//积分购可购买最个数
							int integralPayCount = 0;
							//积分购时，积分不够就切换到价格购买,不需要判断积分
							if (mBuyType == 1 && mAvailableScore > 0 && selectedSku.CanUseScore > 0) {
								integralPayCount = mAvailableScore / selectedSku.CanUseScore;
							}

							if(times <= 0) {
								showToast(R.string.stock_num_max_hint);
								etInput.setEnabled(false);
								btBuy.setEnabled(false);
							} else if (number > times) {
								etInput.setText(String.valueOf(times));
								showToast(R.string.stock_num_max_hint);
							} else if(selectedSku.LimitNum != 0 && number > selectedSku.LimitNum) {
								etInput.setText(String.valueOf(selectedSku.LimitNum));
								showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
							} else if(integralPayCount > 0 && (number > integralPayCount)){
								etInput.setText(String.valueOf(integralPayCount));
								showToast(context.getString(R.string.integral_max_count_hint, mAvailableScore));
							}
							// Buying stays possible only with stock left and a spec that is not
							// expired, even after a clamp.
							btBuy.setEnabled(times > 0 && selectedSku.IsExpire != 1);
						}
                    } catch (NumberFormatException e) {
                        // The number-only keyboard allows digits only, so this catches values too
                        // long for an int. MAX_VALUE re-enters the watcher and, with a spec
                        // selected, is clamped down to available stock.
                        etInput.setText(String.valueOf(Integer.MAX_VALUE));
                    } catch (Exception e) {
                    }
				}
            }

            @Override
            public void afterTextChanged(Editable s){}
        });

		//输入框显示为数字键盘
        etInput.setImeOptions(EditorInfo.IME_ACTION_GO);
		// Numeric input with a GO action, on one line.
		etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		etInput.setSingleLine(true);
		//监听输入键盘GO事件
		etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// GO or Enter only hides the keyboard and consumes the event; it does not correct
				// the number itself.
				if (actionId == EditorInfo.IME_ACTION_GO ||
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					hideSoftInputFromWindow();
					return true;
				}
				return false;
			}
		});

        svList.setListener(new OnSkuListener(){
            @Override
            public void onSelect(SkuAttribute skuAttribute)
            {}

            // Resets to an empty state: price 0, stock 0, and quantity cleared through
            // updateQuantityOperator(0). setBuyType(null) hides the pay row, and id 0 never
            // matches a bundle group, so the bundle list is cleared.
            @Override
            public void onUnselected(SkuAttribute skuAttribute)
            {
                selectedSku = null;
                etInput.setEnabled(false);
                btBuy.setEnabled(false);
                tvPrice.setText(context.getString(R.string.price, 0.00f));
                tvInventory.setText(context.getString(R.string.detail_procurement_inventory, 0));
                tvValidity.setVisibility(View.GONE);
                tvLimitCount.setVisibility(View.GONE);
                tvCommission.setVisibility(View.GONE);
				tvRedPacket.setVisibility(View.GONE);
                AppConstant.showImageFitXY(context,"",ivThumb,4);
				updateQuantityOperator(0);

				//重置购买方式
				setBuyType(selectedSku);

				changeCombinedAdapter(0);
            }

            @Override
            public void onSkuSelected(GoodsSkuBean goodsSkuBean)
            {
                if(goodsSkuBean != null) {
					// A different commodity starts again in points mode; setNumber then switches
					// to price mode if points cannot pay.
					if(selectedSku != null && selectedSku.CommodityID != goodsSkuBean.CommodityID) {
						mBuyType = 1;
					}
                    etInput.setEnabled(true);
                    selectedSku = goodsSkuBean;
					setSkuInfo(selectedSku);
                }
            }
        });

		//积分购
		mGroupPayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored without a spec or when points mode is already active.
				if(selectedSku == null || mBuyType == 1) return;
				if(selectedSku.CanUseScore <= 0 && selectedSku.BuyPrice <= 0) {
					//不能切换到积分购买
					showToast(R.string.change_buy_type_hint);
					return;
				}
				//判断积分是否满足购买最小积分数量
				if(mAvailableScore >= selectedSku.CanUseScore) {
					mBuyType = 1;
					setBuyType(selectedSku);
				} else {
					showToast(R.string.integral_insufficient_hint);
				}
			}
		});

		//价格购
		mPricePayTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Price mode needs a positive SalePrice.
				if(selectedSku == null || mBuyType == 2) return;
				if(selectedSku.SalePrice <= 0) {
					//不能切换到价格购买
					showToast(R.string.change_buy_type_hint);
					return;
				}
				mBuyType = 2;
				setBuyType(selectedSku);
			}
		});

        //加入购物车
        btBuy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in order: spec chosen, not expired, input present. Any correction
                // below shows a toast and needs another tap before the cart is built.
                if(selectedSku == null) 
				{
                    showToast(R.string.please_choose);
					return;
				}
                if(selectedSku.IsExpire == 1)
				{
                    showToast(R.string.buy_expire_hint);
					return;
				}
                String numberStr = etInput.getText().toString();
                if (TextUtils.isEmpty(numberStr)) 
				{
                    showToast(R.string.hint_input_buy_number);
					return;
				}
                int buyNumber = Integer.parseInt(numberStr);
                if(buyNumber > 0)
                {
                    int times = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
                    // LimitNum 0 means no purchase limit.
                    if(selectedSku.LimitNum != 0 && buyNumber > selectedSku.LimitNum)
                    {
                        updateQuantityOperator(selectedSku.LimitNum);
                        showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
                    }
                    else if(buyNumber > times)
                    {
						// Over stock, coupon specs round down to a whole multiple of stock.
						// Example: stock 12, BaseBuyNum 5 → 12 / 5 = 2 → 10.
						if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
							int count = times / selectedSku.BaseBuyNum;
							updateQuantityOperator(count * selectedSku.BaseBuyNum);
						} else {
							updateQuantityOperator(times);
						}
                        showToast(R.string.hint_change_max_number);
                    } else if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0
							&& buyNumber % selectedSku.BaseBuyNum != 0) {
						// A coupon count that is not a multiple is rounded down, e.g. 13 → 10.
						// Below one multiple (e.g. 3 with base 5), it becomes 5 when stock allows,
						// else 0.
						int count = buyNumber / selectedSku.BaseBuyNum;
						if (count > 0) {
							updateQuantityOperator(count * selectedSku.BaseBuyNum);
						} else {
							//优惠券是否大于库存及异常处理
							if(selectedSku.BaseBuyNum <= times) {
								updateQuantityOperator(selectedSku.BaseBuyNum);
							} else {
								updateQuantityOperator(0);
							}
						}
						showToast(R.string.hint_change_max_number);
					} else {
						// The cart JSON is built from the commodity, the count, every bundle row
						// in the adapter and the current pay mode.
						List<CombinedGoodsBean> listDatas = mCombinedAdapter.getData();
						String shopJson = HttpHelper.getInstance().addShopNew(selectedSku.CommodityID, buyNumber, listDatas, 0,mBuyType);

						//回调组装好的购物车数据
						mCallback.onAdded(selectedSku,buyNumber, shopJson);
						dismiss();
					}
                } else {
					// A zero count shows the minimum-multiple text for coupon specs and the plain
					// minimum text otherwise.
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
     * Normalizes the typed value. Coupon counts are rounded down to a multiple, but never below
     * one multiple: with base 5, 12 → 10 and 3 → 5. Then the points cap applies, then stock: no
     * stock gives 0, and a value at or above stock gives exactly the stock.
     */
    public void keyBoardHide()
    {
        String inputString = etInput.getText().toString();
        if(!TextUtils.isEmpty(inputString)  && selectedSku != null)
        {
        	int totalSum = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
			int inputNum = Integer.parseInt(inputString);
			if (selectedSku.WarehouseTypeID == 3 && selectedSku.BaseBuyNum > 0) {
				//计算倍数
				int count = inputNum / selectedSku.BaseBuyNum;
				if (count <= 0) {
					count++;
				}
				int realInputNum = count * selectedSku.BaseBuyNum;
				if (realInputNum != inputNum) {
					inputNum = realInputNum;
					showToast(R.string.hint_number_correct);
				}
			}

			//积分购买处理
			int integralPayCount = 0;
			//积分购时，积分不够就切换到价格购买,不需要判断积分
			if (mBuyType == 1 && mAvailableScore > 0 && selectedSku.CanUseScore > 0) {
				integralPayCount = mAvailableScore / selectedSku.CanUseScore;
			}
			if(integralPayCount > 0 && (inputNum > integralPayCount)){
				inputNum = integralPayCount;
			}

        	if(totalSum <= 0) {
        		updateQuantityOperator(0);
			} else if(inputNum >= totalSum) {
        		updateQuantityOperator(totalSum);
			} else {
				updateQuantityOperator(inputNum);
			}
        }
    }

	/**
	 * Read by setNumber and the quantity checks, so set it before a spec is shown.
	 */
	public void setAvailableScore(int mAvailableScore) {
		this.mAvailableScore = mAvailableScore;
	}

	//替换dialog数据
	public void setData(List<GoodsSkuBean> list, Callback callback, int currecntGoodsId) {
        if(list != null) {
			skuList = list;
			if (skuList.size() > 0) {
				mDefaultInfo = skuList.get(0);
			}
			mCallback = callback;

			svList.clearSkuList();
			svList.setSkuList(list);
			svList.clearSelectedSku();
		}
    }

	//数量处理
	public void updateQuantityOperator(int numCurr) {
		if (numCurr == 0) {
			etInput.setText("");
			//保持收起弹起软键盘
			etInput.setEnabled(false);
			btBuy.setEnabled(false);
			return;
		}

		if (etInput != null) {
			etInput.setText(String.valueOf(numCurr));
			etInput.setSelection(String.valueOf(numCurr).length());
			etInput.setEnabled(true);
		}

		if (selectedSku != null && selectedSku.IsExpire != 1) {
			// Minus is disabled at 1 or at one coupon multiple, e.g. base 5 and count 5.
			if (numCurr <= 1 || (selectedSku.WarehouseTypeID == 3 && numCurr <= selectedSku.BaseBuyNum)) {
				btMinus.setEnabled(false);
				btPlus.setEnabled(true);
			} else {
				btMinus.setEnabled(true);
				btPlus.setEnabled(true);
			}
			etInput.setEnabled(true);

			// The same stock and limit clamps as the text watcher, applied to values set in code.
			int times = selectedSku.StockNum - selectedSku.VirtureSaleVolume;
			if(times <= 0) {
				showToast(R.string.stock_num_max_hint);
				etInput.setEnabled(false);
				btBuy.setEnabled(false);
			} else if(numCurr > times) {
				etInput.setText(String.valueOf(times));
				showToast(R.string.stock_num_max_hint);
			} else if(selectedSku.LimitNum != 0 && numCurr > selectedSku.LimitNum) {
				etInput.setText(String.valueOf(selectedSku.LimitNum));
				showToast(context.getString(R.string.buy_limit_buy_format, selectedSku.LimitNum));
			}
		} else {
			btMinus.setEnabled(false);
			btPlus.setEnabled(false);
			etInput.setEnabled(false);
		}

		//数量变化时按默认方式重新计算组合商品数量和价格
		calculatePrice(numCurr != mOldCount);
		mOldCount = numCurr;
	}

	//设置SPU的默认商品ID
	public void setCurrentSku(final int goodsId, List<CombinedGoodsSpuBean> list) {
		// Stores the bundle groups before updateSkuData, because setSkuInfo ends in
		// changeCombinedAdapter, which reads them. skuList must already be set by setData.
		mCombinedSpuList = list;
		//设置当前的规格默认显示选中的规格
		updateSkuData(skuList, goodsId, mDefaultInfo);
	}

	/**
	 * combined适配器修改
	 * */
	private void changeCombinedAdapter(int id) {
		//清理
		mCombinedListLl.setVisibility(View.GONE);
		mCombinedPriceLl.setVisibility(View.GONE);
		if(mCombinedAdapter != null){
			mCombinedAdapter.clear();
		}
		resizeHeight(null);

		//设置（先匹配再处理）
		if(mCombinedSpuList != null && mCombinedSpuList.size() > 0){
			for(CombinedGoodsSpuBean spu : mCombinedSpuList){
				// Loads only the group whose CommodityID matches; an empty group keeps the section
				// hidden.
				if(id != 0 && id == spu.CommodityID){
					List<CombinedGoodsBean> firstData = spu.CombinedCommodities;
					if(firstData != null && firstData.size() > 0){
						if(mCombinedAdapter != null){
							mCombinedAdapter.addData(firstData);
							resizeHeight(mCombinedAdapter);
						}
						mCombinedListLl.setVisibility(View.VISIBLE);
						mCombinedPriceLl.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		//价格处理
		calculatePrice(true);
	}

	//改变商品规格
    private void updateSkuData(List<GoodsSkuBean> goodsSKUList, final int commodityId, GoodsSkuBean defaultGoods)
    {
        // Falls back to the first spec when no entry has the requested id.
        selectedSku = defaultGoods;
        for(GoodsSkuBean tmp : goodsSKUList)
        {
            if(tmp.CommodityID == commodityId)
            {
				selectedSku = tmp;
                break;
            }
        }
        // The spec view is refilled only for specs with a Property, and marked selected only when
        // the spec is on shelf.
        if(!TextUtils.isEmpty(selectedSku.Property)) 
		{
			svList.setSkuList(goodsSKUList);
            if(selectedSku.IsUpShelf){
				svList.setSelectedSku(selectedSku);
			}
		}
		setSkuInfo(selectedSku);
    }
    
    /**
     * Fills the header, stock text, coupon validity and buttons for a spec. It then calls
     * setBuyType, which sets the starting quantity, and after that changeCombinedAdapter, so the
     * quantity is already in the input when bundle totals are computed.
     */
    private void setSkuInfo(GoodsSkuBean goods)
    {
    	if(goods == null) return;
		AppConstant.showImageFitXY(context, goods.Thumb, ivThumb, 4);
		// setNumber later replaces this text with the points or sale price.
		tvPrice.setText(context.getString(R.string.price, (mBuyType==1)? goods.BuyPrice : goods.SalePrice));
		//	提示限时购买数量
		if(goods.SeckillStatus != 0 && goods.LimitNum > 0) {
			tvLimitCount.setVisibility(View.VISIBLE);
			tvLimitCount.setText(context.getString(R.string.seckill_limit_buy_format, goods.LimitNum));
		} else {
			tvLimitCount.setVisibility(View.GONE);
		}
		Utils.setCommissText(context,goods.MaxCommission,tvCommission,View.GONE);

		int times = goods.StockNum - goods.VirtureSaleVolume;
		tvInventory.setText(context.getString(R.string.detail_procurement_inventory, times));
		tvInventory.setTextColor(ContextCompat.getColor(context, R.color.text_moderate_color));
		if(times <= 0) {
			tvInventory.setText(R.string.hint_goods_detail_stock_insufficient);
			tvInventory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
		}

		//优惠券处理（1 有效期年月日  2 购买限制  3 默认数量）
		tvValidity.setVisibility(View.GONE);
		// Coupon specs show the validity range (or the long-validity text when a date is missing)
		// and the multiple hint, and prefill one multiple if StockNum covers it.
		if(goods.WarehouseTypeID == 3) {
			tvValidity.setVisibility(View.VISIBLE);
			String startTime = DateUtil.replaceDateValidity(goods.UsingTimeBegin);
			String endTime = DateUtil.replaceDateValidity(goods.UsingTimeEnd);
			if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
				tvValidity.setText(getContext().getString(R.string.goods_detail_dialog_coupon_validity, startTime, endTime));
			} else {
				tvValidity.setText(R.string.goods_detail_long_validity);
			}
			if(goods.BaseBuyNum > 0) {
				tvLimitCount.setVisibility(View.VISIBLE);
				tvLimitCount.setText(getContext().getString(R.string.goods_detail_buy_multiple, goods.BaseBuyNum));
			}
			if(goods.BaseBuyNum <= goods.StockNum && goods.BaseBuyNum > 0) {
				etInput.setText(String.valueOf(goods.BaseBuyNum));
			}
		}
		//商品是否显示红包
		Utils.setRedText(context, goods.RedPacketMoney, tvRedPacket, View.GONE);

		//商品库存上架处理，库存售罄
		if(goods.IsUpShelf && goods.IsExpire != 1){
			if(times <= 0) {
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
		//购买类型处理
		setBuyType(goods);

		changeCombinedAdapter(goods.CommodityID);
    }
    
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Pan instead of resize so the keyboard does not shrink the dialog; full size at the
        // bottom with zero decor padding, so the layout reaches the screen edges.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View decorView = window.getDecorView();
        decorView.setPadding(0,0,0,0);
    }
    
    /**
     * Receives the spec, count and cart JSON when the buy button accepts a quantity.
     */
    public interface Callback
    {
		/**
		 * @param goodsSkuBean 规格对象
		 * @param number 购买数量
		 * @param shopJson  组装json数据
		 */
        void onAdded(GoodsSkuBean goodsSkuBean, int number, String shopJson);
    }
	
    /**
	* 页面消息提示
	* @param msgResid 消息ID
	*/
	public void showToast(int msgResid)
	{
		// Messages are shown only while the dialog is visible, so responses arriving after dismiss
		// show nothing through this path.
		if (mToastor != null && this.isShowing()) 
		{
			mToastor.showSingletonToast(msgResid);
		}
	}
	/**
	 * 页面消息提示
	 * @param msg 消息内容
	 */
	public void showToast(String msg)
	{
		// Empty messages are dropped as well.
		if (mToastor != null && !TextUtils.isEmpty(msg) && this.isShowing())
		{
			mToastor.showSingletonToast(msg);
		}
	}

	//价格计算
	//计算购买价格，商品总价，累计节省
	public void calculatePrice(boolean isDefault) {
		if(mCombinedAdapter != null && mCombinedAdapter.getItemCount() > 0) {
			double multiplyPrice = 0;
			double combinedPrice = 0;
			double saveMonryTotal = 0;
			if(selectedSku != null){
				String countStr =  etInput.getText().toString().trim();
				int count = 0;
				try{
					count = Integer.parseInt(countStr);
				}catch (Exception e){}
				//购买价格的显示
				double price = (mBuyType==1) ? selectedSku.BuyPrice : selectedSku.SalePrice;
				multiplyPrice = count * price;
				if(selectedSku.BaseBuyNum > 0 && multiplyPrice > 0){
					count = count / selectedSku.BaseBuyNum;
				}
				if(mCombinedAdapter != null && mCombinedAdapter.getItemCount() > 0){
					List<CombinedGoodsBean> combinedData = mCombinedAdapter.getData();
					for(CombinedGoodsBean bean : combinedData){
						if(count > 0){
							//数量处理
							bean.LimitAmountTest = bean.LimitAmount * count;
							if(isDefault) {
								//默认推荐商品的限购数量最大处理
								if(bean.NecessaryStatus == 1){
									bean.Count = bean.LimitAmountTest;
								} else {
									bean.Count = Math.min(bean.LimitAmountTest, bean.StockNum);
								}
							} else {
								if(bean.NecessaryStatus == 1) {
									bean.Count = bean.LimitAmountTest;
								} else {
									if(bean.Count > bean.LimitAmountTest){
										bean.Count = bean.LimitAmountTest;
									} else if(bean.Count <= 0){
										bean.Count = 1;
									}
								}
							}
						}
						//选中了价格处理
						if(bean.isCheck || bean.NecessaryStatus == 1) {
							if(bean.SalePrice > 0){
								combinedPrice += bean.Count * bean.SalePrice;
							}
							if(bean.SaveMonry > 0){
								saveMonryTotal += bean.Count * bean.SaveMonry;
							}
						}
					}
					//更新适配器
					mCombinedAdapter.notifyDataSetChanged();
				}
			}
			//商品总价金额计算
			double calculatePrice = multiplyPrice + combinedPrice;
			mTotalAmountTv.setText(context.getString(R.string.price, calculatePrice));
			//商品累计节省
			mSaveAmountTv.setText(context.getString(R.string.total_save_price, saveMonryTotal));
			// Zero totals hide their labels.
			mTotalAmountTv.setVisibility(calculatePrice > 0 ? View.VISIBLE : View.GONE);
			mSaveAmountTv.setVisibility(saveMonryTotal > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 更新高度
	 * */
	private void resizeHeight(CombinedGoodsDialogAdapter adapter){
		int height = 0;
		if(adapter != null){
			height = adapter.getItemCount();
		}
		// 370dp when the adapter has rows, 260dp otherwise, including for a null adapter.
		height = height > 0 ? 370 : 260;
		if(mFullNeSv != null){
			LinearLayout.LayoutParams layoutParam=new LinearLayout.LayoutParams(-1, DensityUtil.dp2px(height));
			mFullNeSv.setLayoutParams(layoutParam);
		}
	}

	/**
	 * 响应不同购买方式下的界面显示问题
	 * */
	private void setBuyType(GoodsSkuBean goods){
		// With no spec, both pay options are disabled and unselected and the pay row is hidden.
		if(goods == null){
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
		// The pay row appears only when the spec can be paid with points.
		mPayTypeLl.setVisibility(goods.CanUseScore > 0 ? View.VISIBLE : View.GONE);

		String integralGive = Utils.integralFormat(context, goods.Score, R.string.integral_give_int_format, R.string.integral_give_w_format);
		mGiveIntegralTv.setText(integralGive);
		mGiveIntegralTv.setVisibility(!TextUtils.isEmpty(integralGive) ? View.VISIBLE : View.INVISIBLE);
		// Starts at one multiple for coupon specs, else 1, through setNumber; no StockNum clears
		// the quantity.
		if(goods.StockNum > 0) {
			//优惠券处理：当前填写框内个数为倍数处理
			int goodsNumber = 0;
			if (goods.WarehouseTypeID == 3 && goods.BaseBuyNum > 0) {
				goodsNumber = goods.BaseBuyNum;
			} else {
				goodsNumber = 1;
			}
			setNumber(goodsNumber, goods);
		} else {
			updateQuantityOperator(0);
		}
	}

	//设置数量
	private void setNumber(int number, GoodsSkuBean goods) {
		// Rejects a count of 0 or one above StockNum by clearing the quantity.
		if(number <= 0 || goods.StockNum < number) {
			updateQuantityOperator(0);
			return;
		}
		// Points must cover CanUseScore × number, otherwise the mode is forced to price. Example:
		// 300 points, cost 100, number 5 → 500 > 300 → price mode. A spec with CanUseScore 0
		// always ends up in price mode.
		if(goods.CanUseScore > 0 && mAvailableScore >= goods.CanUseScore * number){
			mGroupPayTv.setTextColor(context.getResources().getColorStateList(R.color.sku_item_text_selector));
		}else {
			mBuyType = 2;
			mGroupPayTv.setTextColor(ContextCompat.getColor(context, R.color.integral_insufficient_color));
		}

		int finalNumber = 0;
		if(mBuyType == 1){
			mGroupPayTv.setSelected(true);
			mPricePayTv.setSelected(false);

			finalNumber = number;

			String info = Utils.integralPriceFormat(context, goods.BuyPrice, goods.CanUseScore);
			tvPrice.setText(TextUtils.isEmpty(info) ? "" : info);
		} else {
			// In price mode with no positive SalePrice, neither option is selected and finalNumber
			// stays 0, so the quantity is cleared.
			if(goods.SalePrice > 0){
				finalNumber = number;
				tvPrice.setText(context.getString(R.string.price, goods.SalePrice));
				mPricePayTv.setSelected(true);
				mGroupPayTv.setSelected(false);
			} else {
				tvPrice.setText(context.getString(R.string.price, goods.SalePrice));
				mPricePayTv.setSelected(false);
				mGroupPayTv.setSelected(false);
			}
		}
		updateQuantityOperator(finalNumber);
	}

	public void hideSoftInputFromWindow(){
		// peekDecorView returns null before the window has a decor view; nothing is hidden then.
		View view= getWindow().peekDecorView();
		if (view!=null){
			if (context!=null){
				InputMethodManager imm=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	public void showLoadingDialog() {
		if(mLoadingDialog != null){
			mLoadingDialog.show();
		}
	}

	public void dismissLoadingDialog() {
		if(mLoadingDialog != null){
			mLoadingDialog.dismiss();
		}
	}

	//请求网络数据，重新设置sku，共用
	public void getGoodsDetailInfo(final int commodityId, final boolean isSeckill){
		if(context == null){
			return;
		}

		if(!NetworkUtil.isConnected(context)) {
			showToast(R.string.no_network_connection);
			return;
		}
		//组合商品
		getCombinedGoods(commodityId, isSeckill);

		showLoadingDialog();
		String goodsDetailUrl = "https://api.shop.example/" + HttpHelper.GOODS_DETAIL + "?commodityID=" + commodityId;
		HttpUtils.doWXGetNew(goodsDetailUrl, new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int code) {
				JLog.json(response);
				dismissLoadingDialog();

				FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
				if (res.isSuccess() && !TextUtils.isEmpty(res.Data)) {
					GoodsSpuBean listData = JSON.parseObject(res.Data, GoodsSpuBean.class);
					if (listData != null && listData.RespGoodsNature != null) {
						DialogAddGoodsAllSpu.this.setData(listData.RespGoodsNature, (bean, number, json) -> {
							//添加购物车
							if (0 == bean.SeckillStatus || bean.LimitNum <= 0) {
								addShoppingCart(json, isSeckill);
							}
						}, commodityId);

						if (!DialogAddGoodsAllSpu.this.isShowing()) {
							DialogAddGoodsAllSpu.this.setCurrentSku(commodityId, mCombinedSpuList);
							DialogAddGoodsAllSpu.this.show();
						}
					}
				} else {
					// Failures prefer the server message, then a seckill or general failure text.
					if (!TextUtils.isEmpty(res.Message)) {
						showToast(res.Message);
					} else if (isSeckill) {
						showToast(R.string.seckill_failure_hint);
					} else {
						showToast(R.string.interface_failure_hint);
					}
				}
			}

			@Override
			public void onError(Call call, Exception ex, int code) {
				JLog.e(TAG, "商品详情" + ex.toString());
				dismissLoadingDialog();
				if (isSeckill) {
					showToast(R.string.seckill_failure_hint);
				} else {
					showToast(R.string.interface_failure_hint);
				}
			}
		});
	}

	/**
	 * Posts the cart JSON. ResponseCode 0 shows a centered custom toast, built directly rather
	 * than through showToast, and posts REFRESH_SHOP_LIST on EventBus; 1 to 3 map to failure,
	 * invalid and stock-out texts. Other codes show nothing.
	 */
	private void addShoppingCart(String content, final boolean isSeckill){
		if(context == null){
			return;
		}

		if(!NetworkUtil.isConnected(context)) {
			showToast(R.string.no_network_connection);
			return;
		}

		//添加购物车
		showLoadingDialog();
		JLog.json(content);
		HttpUtils.doPostNew(this, HttpHelper.SHOPPING_CART_ADD, content, new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String str, int code) {
				dismissLoadingDialog();
				JLog.json(str);
				FqxdResponse res = JSON.parseObject(str, FqxdResponse.class);
				if (res.isSuccess()) {
					switch (res.ResponseCode) {
						case 0: {
							//加入成功
							LayoutInflater inflater = getLayoutInflater();
							View view = inflater.inflate(R.layout.share_succeed_toast, findViewById(R.id.ll_toast));
							TextView tv_color = view.findViewById(R.id.tvTextToast);
							tv_color.setText(R.string.goods_detail_add_succeed);
							Toast mToast = new Toast(context);
							mToast.setGravity(Gravity.CENTER, 0, 0);
							mToast.setDuration(Toast.LENGTH_SHORT);
							mToast.setView(view);
							mToast.show();
							EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_LIST));
							break;
						}
						case 1: showToast(R.string.goods_detail_add_fail); break;
						case 2: showToast(R.string.goods_detail_add_invalid); break;
						case 3: showToast(R.string.goods_detail_add_stockout); break;
					}
				} else {
					if (!TextUtils.isEmpty(res.Message)) {
						showToast(res.Message);
					} else if (isSeckill) {
						showToast(R.string.seckill_failure_hint);
					} else {
						showToast(R.string.interface_failure_hint);
					}
				}
			}

			@Override
			public void onError(Call call, Exception ex, int code) {
				dismissLoadingDialog();
				if (isSeckill) {
					showToast(R.string.seckill_failure_hint);
				} else {
					showToast(R.string.interface_failure_hint);
				}
			}
		});
	}

	/**
	 * 获取搭配商品
	 * */
	private void getCombinedGoods(final int commodityId, final boolean isSeckill) {
		if(context == null){
			return;
		}
		// The old groups are cleared first, so a spec change during loading finds no stale
		// bundles.
		if(mCombinedSpuList != null){
			mCombinedSpuList.clear();
		}
		if(!NetworkUtil.isConnected(context)) {
			showToast(R.string.no_network_connection);
			return;
		}
		String goodsDetailUrl = "https://api.shop.example/" + HttpHelper.GOODS_COMBINED_COMMODITY_SPU + "?CommodityID=" + commodityId;
		HttpUtils.doWXGet(goodsDetailUrl,new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int code) {
				JLog.json(response);
				FqxdResponse res = JSON.parseObject(response, FqxdResponse.class);
				if (res.isSuccess()) {
					//赋值
					mCombinedSpuList = JSON.parseArray(res.DataList, CombinedGoodsSpuBean.class);
					if(mCombinedSpuList != null && mCombinedSpuList.size() > 0 && skuList != null){
						//设置
						DialogAddGoodsAllSpu.this.setCurrentSku(commodityId, mCombinedSpuList);
					}
				} else {
					if (!TextUtils.isEmpty(res.Message)) {
						showToast(res.Message);
					} else if (isSeckill) {
						showToast(R.string.seckill_failure_hint);
					} else {
						showToast(R.string.interface_failure_hint);
					}
				}
			}

			@Override
			public void onError(Call call, Exception ex, int code) {
				if (isSeckill) {
					showToast(R.string.seckill_failure_hint);
				} else {
					showToast(R.string.interface_failure_hint);
				}
			}
		});
	}
}
