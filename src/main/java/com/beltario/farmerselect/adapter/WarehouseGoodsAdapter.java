/*
 * Binds the goods rows of one warehouse group in the shopping cart, or in the package cart when
 * the activity type is 1, and sends quantity changes and deletions to the server. The outer screen
 * configures each adapter through its position pair, setIsExpire, setActivityType and setMainNum,
 * and listens through OnItemViewClick. convert decides tip visibility and clamps a main item's
 * amount, and setData then fills the row and wires every button, the text box and the swipe-delete
 * view. Add, reduce, typed input and delete all compute a target into mAmount and mType, which
 * onModifyShopCart or onDeleteShopGoods send. On a successful response the code changes the bean,
 * rebinds the list, calls back the owner and posts EventBus refresh events.
 */
package com.beltario.farmerselect.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.daimajia.swipe.SwipeLayout;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ShopCartGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.MySoftKeyBoardListener;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.ImaginaryLineView;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.ACache;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;
import com.wc.widget.dialog.IosDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Items are ShopCartGoodsBean objects shown with the item_warehousegoods_list_item layout. Row
 * widgets are held in fields that convert rebinds for every row.
 */
public class WarehouseGoodsAdapter extends BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Each of these view fields is reassigned on every convert call, so between binds it refers to
     * whichever row was bound last, not to a particular item.
     */
    private TextView tvGoodName;
    private ImageView ivGoodTag;
    private TextView tvGoodSpec;
    private TextView tvGoodsUnit;
    private TextView tvGoodPrice;
    private TextView tvGoodsIntegral;
    private TextView tvGoodNum;
    private ImageView GoodImage;
    private ImageView GoodGiftIv;
    private TextView integralGoodTip;
    private TextView noStockTip;
    private TextView invalidGoodsTip;
    private RelativeLayout pointViewLl;
    private ImaginaryLineView bottomLine;

    private CheckBox mCheckbox;

    private LinearLayout mModifyCartLl;
    private LinearLayout mAdd;
    private LinearLayout mReduce;
    private TextView tvKillGoodTip;//秒杀
    private TextView multipleGoodTip;//起购倍数

    private View deleteView;
    private View containerView;
    private SwipeLayout sample1;

    /**
     * Target quantity set by the add, reduce and typed-input paths just before onModifyShopCart
     * reads it.
     */
    private int mAmount;
    /**
     * Shared by all rows; onModifyShopCart copies it into a final local, so a later click cannot
     * change the type of a request already sent.
     */
    private int mType;//1为添加商品 -1为减少商品 0为删除商品

    private OnItemViewClick mOnItemViewClick;

    /**
     * Identify this adapter's group inside the outer list and are passed back unchanged in every
     * OnItemViewClick call.
     */
    private int mParentPosition = 0;
    private int mSecondPosition = 0;

    /**
     * When true, rows are drawn as invalid goods: greyed name, no checkbox, price or stepper.
     */
    private boolean isExpire = false;
    private int mActivityType = 0;//0 正常购物车 1 套餐购物车
    /**
     * Set through setMainNum and used in convert to derive each main item's purchase limit.
     */
    private int mMainNum = 1;//主商品商品数量
    private int mMainBaseBuyNum = 1;

    private ACache mCache;

    /**
     * The two positions stay fixed for the adapter's lifetime, so a group whose position changes
     * needs a new adapter or new callbacks.
     */
    public WarehouseGoodsAdapter(int parentPosition, int secondPosition) {
        super(R.layout.item_warehousegoods_list_item);
        mParentPosition = parentPosition;
        mSecondPosition = secondPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCartGoodsBean item) {

        // The context comes from the row view, and setData later casts it to Activity and
        // BaseActivity, so the row must be hosted in one.
        mContext = holder.getConvertView().getContext();

        tvGoodName = holder.getView(R.id.good_name);
        ivGoodTag = holder.getView(R.id.good_tag);
        tvGoodSpec = holder.getView(R.id.good_spec);
        tvGoodsUnit = holder.getView(R.id.tv_goods_unit);
        tvGoodPrice = holder.getView(R.id.tv_goods_price);
        tvGoodsIntegral = holder.getView(R.id.tv_goods_integral);
        tvGoodNum = holder.getView(R.id.tv_goods_num);
        tvKillGoodTip = holder.getView(R.id.kill_good_tip);
        multipleGoodTip = holder.getView(R.id.multiple_good_tip);
        integralGoodTip = holder.getView(R.id.integral_good_tip);
        GoodImage = holder.getView(R.id.good_image);
        GoodGiftIv = holder.getView(R.id.good_gift_iv);
        mCheckbox = holder.getView(R.id.checkbox);
        mModifyCartLl = holder.getView(R.id.modify_shop_cart_ll);
        EditText mGoodNum = holder.getView(R.id.et_good_num);
        // Recycled rows still carry the watcher from their previous item, which writes into that
        // item's inputNum. It is removed before any setText here so a stale bean is never
        // overwritten; setData stores the new watcher under the same tag.
        Object oldWatcher = mGoodNum.getTag(R.id.et_good_num);
        if (oldWatcher instanceof TextWatcher) {
            mGoodNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        mReduce = holder.getView(R.id.ll_reduce_number);
        mAdd = holder.getView(R.id.ll_add_number);
        noStockTip = holder.getView(R.id.no_stock_tip);
        invalidGoodsTip = holder.getView(R.id.invalid_goods_tip_tv);
        pointViewLl = holder.getView(R.id.point_view_ll);
        bottomLine = holder.getView(R.id.bottom_line);
        deleteView = holder.getView(R.id.bottom_wrapper);
        containerView = holder.getView(R.id.container_view);

        sample1 = holder.getView(R.id.sample1);
        // Swiping the surface to the right edge pulls out the bottom_wrapper delete view; tapping
        // the surface opens the goods detail page.
        sample1.setShowMode(SwipeLayout.ShowMode.PullOut);
        sample1.addDrag(SwipeLayout.DragEdge.Right, deleteView);
        sample1.addRevealListener(R.id.delete, new SwipeLayout.OnRevealListener() {
            @Override
            public void onReveal(View child, SwipeLayout.DragEdge edge, float fraction, int distance) {
            }
        });

        sample1.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.jumpToDetail(mContext, item.CommodityID, item.CommodityTag);
            }
        });

        //秒杀信息和起购数量
        if (item.SaleActivityType == 7 || item.SaleActivityType == 8) {//7秒杀  8超级秒杀
            // The flash-sale tip is shown only for sale types 7 and 8 with a non-empty
            // SaleMessage, and is hidden for every other type.
            tvKillGoodTip.setVisibility(TextUtils.isEmpty(item.SaleMessage) ? View.GONE : View.VISIBLE);
            tvKillGoodTip.setText(TextUtils.isEmpty(item.SaleMessage) ? "" : item.SaleMessage);
        } else {
            tvKillGoodTip.setVisibility(View.GONE);
        }

        //商品数量添加 限制
        if (item.IsMain == 1) {
            //最大起购数量
            int limitNum;
            // Limit is the main count in whole base-buy steps times this item's base-buy count.
            // Example: main 5, main base 3, item base 2 gives (5/3)*2 = 2, because the integer
            // division drops the remainder.
            if (mMainBaseBuyNum > 0) {
                limitNum = ((mMainNum / mMainBaseBuyNum) * item.BaseBuyNum);
            } else {
                limitNum = item.BaseBuyNum * mMainNum;
            }

            // Amount is clamped to the limit here, before drawing, and the bean itself is changed.
            if (item.Amount > limitNum) {
                item.Amount = limitNum;
            }

            // A required item (NecessaryStatus 1) always gets exactly the limit, whatever was in
            // the cart.
            if (item.NecessaryStatus == 1) {
                item.Amount = limitNum;
            }

            // When stock is below the limit, a required item only gets the stock-limit notice and
            // keeps its amount. An optional item is also clamped to the stock and told the limit.
            if (item.StockNum < limitNum) {
                multipleGoodTip.setVisibility(View.VISIBLE);
                if (item.NecessaryStatus == 1) {
                    multipleGoodTip.setText(mContext.getString(R.string.limit_stock_num));
                } else {
                    if (item.Amount > item.StockNum) {
                        item.Amount = item.StockNum;
                    }
                    multipleGoodTip.setText(mContext.getString(R.string.limit_buy_num_stock_num, limitNum));
                }
            } else {
                // Stock is enough: optional items show the limit, and required items show no tip.
                if (item.NecessaryStatus == 0) {
                    multipleGoodTip.setVisibility(View.VISIBLE);
                    multipleGoodTip.setText(mContext.getString(R.string.limit_buy_num, limitNum));
                } else {
                    multipleGoodTip.setVisibility(View.GONE);
                }
            }

            // Both the fixed count text and the edit box get the clamped amount; package rows show
            // one or the other.
            tvGoodNum.setText(mContext.getString(R.string.goods_num, item.Amount));
            mGoodNum.setText(mContext.getString(R.string.goods_num, item.Amount));
        } else {
            // Non-main items show SaleMessage only when they are bought in multiples of
            // BaseBuyNum.
            multipleGoodTip.setText(!TextUtils.isEmpty(item.SaleMessage) ? item.SaleMessage : "");
            multipleGoodTip.setVisibility(item.BaseBuyNum > 0 ? View.VISIBLE : View.GONE);
        }


        // Expired rows hide every control, including both tips set above, and skip the
        // activity-type layout below.
        if (isExpire) {
            mCheckbox.setVisibility(View.INVISIBLE);
            tvGoodPrice.setVisibility(View.GONE);
            tvGoodsIntegral.setVisibility(View.GONE);
            tvGoodsUnit.setVisibility(View.GONE);
            mModifyCartLl.setVisibility(View.GONE);
            multipleGoodTip.setVisibility(View.GONE);
            tvKillGoodTip.setVisibility(View.GONE);

            invalidGoodsTip.setVisibility(View.VISIBLE);
            tvGoodName.setText(item.CommodityName);
            tvGoodName.setTextColor(Color.parseColor("#999999"));
            ivGoodTag.setVisibility(View.GONE);

        } else {

            tvGoodName.setTextColor(Color.parseColor("#333333"));

            // The package cart hides the checkbox and shows the point marker; selection is not
            // used there.
            if (mActivityType == 1) {//套装商品
                pointViewLl.setVisibility(View.VISIBLE);
                mCheckbox.setVisibility(View.GONE);
                // The dashed bottom line is hidden only when the holder's click position equals
                // the last index.
                if (holder.getClickPosition() == getItemCount() - 1) {
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }

                // A zero or negative SalePrice marks the item as a gift, so the gift icon shows.
                if (item.SalePrice > 0) {
                    GoodGiftIv.setVisibility(View.INVISIBLE);
                } else {
                    GoodGiftIv.setVisibility(View.VISIBLE);
                }

                // Only an optional main item gets the stepper. A required one shows a fixed count
                // because its amount follows the main quantity.
                if (item.IsMain == 1) {
                    if (item.NecessaryStatus == 0) {
                        mModifyCartLl.setVisibility(View.VISIBLE);
                        tvGoodNum.setVisibility(View.GONE);
                    } else {
                        mModifyCartLl.setVisibility(View.GONE);
                        tvGoodNum.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                // Normal cart rows always show the checkbox and the stepper.
                pointViewLl.setVisibility(View.GONE);
                mCheckbox.setVisibility(View.VISIBLE);
                mModifyCartLl.setVisibility(View.VISIBLE);
            }
            tvGoodPrice.setVisibility(View.VISIBLE);
            tvGoodsUnit.setVisibility(View.VISIBLE);
            invalidGoodsTip.setVisibility(View.GONE);
        }
        // Must run after the tip visibility above, because setData's points check reads whether
        // the multiple and flash-sale tips are visible.
        setData(holder.getClickPosition(), item, mGoodNum);
    }

    /**
     * Call before the list is bound; convert reads the flag on each bind.
     */
    public void setIsExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    /**
     * 0 is the normal cart and 1 the package cart; it changes layout, selection rules and
     * verifyEnabled.
     */
    public void setActivityType(int type) {
        mActivityType = type;
    }

    /**
     * A baseBuyNum of 0 or less makes convert use a plain product of item base and main count.
     */
    public void setMainNum(int num, int baseBuyNum) {
        mMainNum = num;
        mMainBaseBuyNum = baseBuyNum;
    }


    /**
     * Fills the row and rebuilds all listeners. Each listener captures this item and position, so
     * rows must be rebound after the list changes, which is why the network paths call
     * notifyDataSetChanged.
     */
    public void setData(final int position, final ShopCartGoodsBean data, final EditText mGoodNum) {
        boolean isUpShlef = data.IsUpShelf;
        noStockTip.setVisibility(View.GONE);
        // In the package cart only the name and tag change; checkbox state and isEnabled are left
        // as they are.
        if (mActivityType == 1) {//套装商品
            if (data.SaleActivityType == 7) {
                tvGoodName.setText(Utils.getSpannableString(mContext, 54, data.CommodityName));
                ivGoodTag.setVisibility(View.VISIBLE);
                ivGoodTag.setImageResource(R.mipmap.ic_kill_goods_tag);

            } else if (data.SaleActivityType == 8) {
                tvGoodName.setText(Utils.getSpannableString(mContext, 54, data.CommodityName));
                ivGoodTag.setVisibility(View.VISIBLE);
                ivGoodTag.setImageResource(R.mipmap.ic_kill_goods_tag2);
            } else {

                tvGoodName.setText(data.CommodityName);
                ivGoodTag.setVisibility(View.GONE);
            }

        } else {
            //设置商品是否可选  套装商品不需要
            if (data.SaleActivityType == 7) {//秒杀商品
                tvGoodName.setText(Utils.getSpannableString(mContext, 54, data.CommodityName));
                ivGoodTag.setVisibility(View.VISIBLE);
                ivGoodTag.setImageResource(R.mipmap.ic_kill_goods_tag);

                // Flash-sale items are selectable only when the server says IsCanBuy, and
                // isEnabled mirrors what the checkbox shows.
                if (data.IsCanBuy) {//可以选择购买
                    mCheckbox.setEnabled(true);
                    if (data.isChecked) {
                        mCheckbox.setButtonDrawable(R.mipmap.shop_choose);
                    } else {
                        mCheckbox.setButtonDrawable(R.mipmap.shop_not_choose);
                    }
                    data.isEnabled = true;
                } else {//不可以选择购买
                    mCheckbox.setEnabled(false);
                    mCheckbox.setButtonDrawable(R.mipmap.shop_no_choose);
                    data.isEnabled = false;
                }

            } else if (data.SaleActivityType == 8) {
                tvGoodName.setText(Utils.getSpannableString(mContext, 54, data.CommodityName));
                ivGoodTag.setVisibility(View.VISIBLE);
                ivGoodTag.setImageResource(R.mipmap.ic_kill_goods_tag2);

                if (data.IsCanBuy) {//可以选择购买
                    mCheckbox.setEnabled(true);
                    if (data.isChecked) {
                        mCheckbox.setButtonDrawable(R.mipmap.shop_choose);
                    } else {
                        mCheckbox.setButtonDrawable(R.mipmap.shop_not_choose);
                    }
                    data.isEnabled = true;
                } else {//不可以选择购买
                    mCheckbox.setEnabled(false);
                    mCheckbox.setButtonDrawable(R.mipmap.shop_no_choose);
                    data.isEnabled = false;
                }
            } else {
                tvGoodName.setText(data.CommodityName);
                ivGoodTag.setVisibility(View.GONE);
                data.isEnabled = true;
                mCheckbox.setEnabled(true);
                mCheckbox.setButtonDrawable(data.isChecked ? R.mipmap.shop_choose : R.mipmap.shop_not_choose);

                //按倍数购买商品限制
                if (data.BaseBuyNum > 0) {
                    // An amount that is not a whole multiple cannot be selected. Example: base 3,
                    // amount 7 leaves 7 % 3 = 1, so the checkbox is disabled.
                    if (data.Amount % data.BaseBuyNum == 0) {
                        mCheckbox.setEnabled(true);

                        if (data.isChecked) {
                            mCheckbox.setButtonDrawable(R.mipmap.shop_choose);
                        } else {
                            mCheckbox.setButtonDrawable(R.mipmap.shop_not_choose);
                        }
                        data.isEnabled = true;
                    } else {
                        //不可以选择购买
                        mCheckbox.setEnabled(false);
                        mCheckbox.setButtonDrawable(R.mipmap.shop_no_choose);
                        data.isEnabled = false;
                    }
                }
            }

            //如果商品要求积分支付并且没有积分商品，状态改为不可购买
            if (!data.IsCanScore && data.BuyType == 1) {
                mCheckbox.setEnabled(false);
                mCheckbox.setButtonDrawable(R.mipmap.shop_no_choose);
                data.isEnabled = false;
                // Points-only goods the user cannot afford are disabled whatever the rules above
                // decided. The points tip appears only when no other tip already occupies the row.
                if (multipleGoodTip.getVisibility() == View.GONE && tvKillGoodTip.getVisibility() == View.GONE) {
                    integralGoodTip.setVisibility(View.VISIBLE);
                } else {
                    integralGoodTip.setVisibility(View.GONE);
                }
            } else {
                integralGoodTip.setVisibility(View.GONE);
            }
        }

        tvGoodSpec.setText(!TextUtils.isEmpty(data.Property) ? data.Property : "");
        // The new watcher is not attached yet, so this setText does not change inputNum.
        mGoodNum.setText(String.valueOf(data.Amount));
        AppConstant.showImageCenterCrop(mContext, data.Thumb, GoodImage, DisplayUtil.dip2px(mContext, 6));
        // isChecked drives both the checked state and the drawable chosen above.
        mCheckbox.setChecked(data.isChecked);
        tvGoodPrice.setText(mContext.getString(R.string.order_detail_price, data.BuyPrice));
        //积分商品显示可用积分
        if (data.BuyType == 1) {
            // Available points show only for points goods with a positive balance that are not
            // expired.
            tvGoodsIntegral.setVisibility(data.CanUseScore > 0 && !isExpire ? View.VISIBLE : View.GONE);
            tvGoodsIntegral.setText(Utils.integralFormat(mContext, data.CanUseScore));
        } else {
            tvGoodsIntegral.setVisibility(View.GONE);
        }

        //切换选中状态
        mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first so the owner's onCheck sees the new state; a null
                // listener leaves only the flag changed.
                data.isChecked = !data.isChecked;//先取反
                if (mOnItemViewClick != null)
                    mOnItemViewClick.onCheck(mParentPosition, mSecondPosition, position);
            }
        });

        // inputNum holds the raw text typed for this item and is read by setGoodNum when the
        // keyboard hides.
        data.inputNum = String.valueOf(data.Amount);
        TextWatcher inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                data.inputNum = s.toString();
            }
        };
        mGoodNum.addTextChangedListener(inputWatcher);
        // The tag lets the next convert of this recycled view find and remove this watcher.
        mGoodNum.setTag(R.id.et_good_num, inputWatcher);
        // The row's own buttons are stored on the edit box so the network calls disable the right
        // row, since mAdd and mReduce may by then point at another row.
        mGoodNum.setTag(R.id.ll_add_number, mAdd);
        mGoodNum.setTag(R.id.ll_reduce_number, mReduce);

        // When the listener reports the keyboard hidden, the typed value is committed through
        // setGoodNum for this item.
        MySoftKeyBoardListener.setListener((Activity) mContext, mModifyCartLl, new MySoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                setGoodNum(data, position, mGoodNum);
            }
        });

        // The GO key only hides the keyboard and consumes the action. The quantity itself is
        // applied through the keyboard-hidden callback, and any failure to hide is printed and
        // ignored.
        mGoodNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                boolean handled = false;
                if (action == EditorInfo.IME_ACTION_GO) {
                    try {
                        //点击键盘GO让键盘消失
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(((BaseActivity) mContext).getCurrentFocus().getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    handled = true;
                }
                return handled;
            }
        });

        // The swipe-revealed delete view deletes immediately, without asking.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 0;
                onDeleteShopGoods(data, position, mGoodNum);
            }
        });

        //数量减
        mReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reducing from 1 asks for confirmation and then calls the delete endpoint.
                if (data.Amount == 1) {//删除商品
                    DigitalDialog(false);
                } else {
                    mType = -1;//减少 标识符
                    //按最小倍数加减商品
                    if (data.BaseBuyNum > 0 && data.IsMain != 1) {
                        // An optional item in multiples asks before going below one step. The
                        // confirmed request goes through onModifyShopCart with type 0.
                        if (data.Amount == data.BaseBuyNum) {
                            DigitalDialog(true);
                        } else if (data.Amount < data.BaseBuyNum) {
                            // An amount below one step is raised to a full step. Example: base 3,
                            // amount 2 becomes 3.
                            mAmount = data.BaseBuyNum;
                            onModifyShopCart(data, position, mGoodNum);
                        } else {
                            // Drops to the previous multiple. Example: base 3, amount 9 becomes 6,
                            // and amount 7 loses the remainder 1 and becomes 6.
                            if (data.Amount % data.BaseBuyNum == 0){
                                mAmount = (data.Amount) - data.BaseBuyNum;
                            }else{
                                mAmount = (data.Amount) - (data.Amount % data.BaseBuyNum);
                            }
                            onModifyShopCart(data, position, mGoodNum);
                        }
                    } else {
                        // Main items and items without a base step go down by one.
                        mAmount = (data.Amount) - 1;
                        onModifyShopCart(data, position, mGoodNum);
                    }
                }

            }

            //确认后通过修改接口或删除接口移除商品
            private void DigitalDialog(final boolean isModify) {
                // Canceling only dismisses; tapping outside does not close the dialog.
                IosDialog dialog = new IosDialog.Builder(mContext)
                        .setMessage("您确定删除该商品吗？")
                        .setMessageColor(mContext.getResources().getColor(R.color.text_dark_color))
                        .setMessageSize(18)
                        .setNegativeButtonColor(mContext.getResources().getColor(R.color.text_light_color))
                        .setNegativeButtonSize(17)
                        .setNegativeButton("取消", new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog iosDialog, View view) {
                                iosDialog.dismiss();
                            }
                        })
                        .setPositiveButtonColor(mContext.getResources().getColor(R.color.default_primary_color))
                        .setPositiveButtonSize(17)
                        .setPositiveButton("确定", new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog iosDialog, View view) {
                                iosDialog.dismiss();
                                // Type 0 makes onModifyShopCart refuse required main items and, on
                                // success, take the deletion path.
                                mType = 0;//删除 标识符
                                if (isModify) {
                                    onModifyShopCart(data, position, mGoodNum);
                                } else {
                                    onDeleteShopGoods(data, position, mGoodNum);
                                }
                            }
                        })
                        .setDialogCanceledOnTouchOutside(false)
                        .build();
                dialog.show();
            }
        });

        //数量加
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Main items step by one because their sub-items follow them through onChangeNum.
                mType = 1;//添加 标识符
                if (data.IsMain == 1) {//主商品直接添加
                    mAmount = (data.Amount) + 1;
                } else {
                    if (data.BaseBuyNum > 0) {
                        // Rounds up to the next multiple. Example: base 3, amount 7 gives 7 + 3 -
                        // 1 = 9, and amount 6 gives 9.
                        mAmount = (data.Amount) + data.BaseBuyNum - (data.Amount) % data.BaseBuyNum;
                    } else {
                        mAmount = (data.Amount) + 1;
                    }
                }

                onModifyShopCart(data, position, mGoodNum);
            }
        });
    }

    /**
     * Turns typed text into a valid target and sends it. Empty, zero, unchanged or unparsable
     * input makes no request. Empty, zero and unparsable input rebind the list to restore the
     * shown amount; unchanged input just returns.
     */
    private void setGoodNum(ShopCartGoodsBean data, int position, EditText mGoodNum) {

        if (!TextUtils.isEmpty(data.inputNum)) {
            try {
                int num = Integer.parseInt(data.inputNum);
                if (num == 0) {
                    // A typed zero does not delete; the rebind puts the old amount back.
                    notifyDataSetChanged();
                    return;
                }
                if (num == data.Amount) return;
                // Any typed change is sent as an add (type 1), even when the number went down.
                mType = 1;
                if (data.BaseBuyNum > 0) {
                    // Rounds down to whole steps, with at least one step. Example: base 3, typed 2
                    // gives 0 steps, raised to 1, so the target is 3.
                    int buyNum = (num / data.BaseBuyNum);
                    if (buyNum == 0) buyNum = 1;

                    // Too much for stock drops to the most steps that fit. Example: base 3, typed
                    // 10, stock 7 gives 9 > 7, so 7/3 = 2 steps and a target of 6. With stock 2 no
                    // step fits, so a toast shows and nothing is sent.
                    if (buyNum * data.BaseBuyNum > data.StockNum) {
                        buyNum = data.StockNum / data.BaseBuyNum;
                        if (buyNum == 0) {
                            Toast.makeText(mContext, "商品库存不足!", Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                            return;
                        }
                        mAmount = buyNum * data.BaseBuyNum;
                    } else {
                        mAmount = buyNum * data.BaseBuyNum;
                    }
                } else {
                    // Without a step, the value is capped at stock with a toast. Example: typed
                    // 15, stock 10 gives a target of 10.
                    mAmount = num > data.StockNum ? data.StockNum : num;
                    if (num > data.StockNum) {
                        Toast.makeText(mContext, "商品库存不足!", Toast.LENGTH_SHORT).show();
                    }
                    // A negative number, or a non-positive stock, gives a target of 0 or less,
                    // which is not sent.
                    if (mAmount <= 0) {
                        notifyDataSetChanged();
                        return;
                    }
                }
                // Resets inputNum to the current amount, so a later keyboard hide without new
                // typing sends nothing.
                data.inputNum = String.valueOf(data.Amount);
                onModifyShopCart(data, position, mGoodNum);

            } catch (Exception e) {
                // Non-numeric or out-of-range text makes parseInt throw; the rebind restores the
                // old value.
                e.printStackTrace();
                notifyDataSetChanged();
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks to the owner of this group. The first two arguments are always the adapter's
     * stored positions.
     */
    public interface OnItemViewClick {
        /**
         * Called after isChecked has already been flipped.
         */
        void onCheck(int parentPosition, int secondPosition, int position);

        /**
         * Called after a successful add or reduce, with isEnabled recomputed for the new amount.
         */
        void onNotify(int parentPosition, int secondPosition, int position, boolean isEnabled);

        /**
         * Called after a successful deletion; the owner is expected to remove the item from the
         * data.
         */
        void onDelete(int parentPosition, int secondPosition, int position, boolean isExpire);

        /**
         * Receives mSecondPosition when a main item's amount changed, so sub-items can follow it.
         */
        void onChangeNum(int parentPosition);

        /**
         * Receives mSecondPosition when an item with IsMain 2 changed.
         */
        void onChangeMianNum(int parentPosition);
    }

    /**
     * Recomputes isEnabled from the same rules as setData without touching most views, so onNotify
     * can report the new state before the rebind. The points branch still writes to the widget
     * fields, which hold whichever row was bound last.
     */
    private void verifyEnabled(ShopCartGoodsBean data) {
        // The package cart has no selection, so isEnabled is left unchanged.
        if (mActivityType == 1) {
            return;
        }
        //设置商品是否可选
        if (data.SaleActivityType == 7) {//秒杀商品
            if (data.IsCanBuy) {//可以选择购买
                data.isEnabled = true;
            } else {//不可以选择购买
                data.isEnabled = false;
            }

        } else if (data.SaleActivityType == 8) {
            if (data.IsCanBuy) {//可以选择购买
                data.isEnabled = true;
            } else {//不可以选择购买
                data.isEnabled = false;
            }
        } else {
            data.isEnabled = true;
            //按倍数购买商品限制
            if (data.BaseBuyNum > 0) {
                if (data.Amount % data.BaseBuyNum == 0) {
                    data.isEnabled = true;
                } else {
                    //不可以选择购买
                    data.isEnabled = false;
                }
            }
        }

        //如果商品要求积分支付并且没有积分商品，状态改为不可购买
        if (!data.IsCanScore && data.BuyType == 1) {
            // Same points rule as in setData: points goods that cannot be paid for are never
            // enabled.
            mCheckbox.setEnabled(false);
            mCheckbox.setButtonDrawable(R.mipmap.shop_no_choose);
            data.isEnabled = false;
            if (multipleGoodTip.getVisibility() == View.GONE && tvKillGoodTip.getVisibility() == View.GONE) {
                integralGoodTip.setVisibility(View.VISIBLE);
            } else {
                integralGoodTip.setVisibility(View.GONE);
            }
        } else {
            integralGoodTip.setVisibility(View.GONE);
        }
    }


    /**
     * Sends mAmount and mType for one item. The row's controls are disabled until a response or
     * error arrives, which blocks double submission from that row.
     */
    public void onModifyShopCart(final ShopCartGoodsBean data, final int position, final EditText mGoodNum) {
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        //如果已选商品为必选商品不能删除
        if(mType == 0 && data.IsMain == 1 && data.NecessaryStatus ==1){
            // A required package item cannot be removed on its own; other types go through.
            Toast.makeText(mContext, "此商品在套餐内必选，不支持单独删除", Toast.LENGTH_SHORT).show();
            return;
        }

        // Copied now because the shared fields may change before the response arrives.
        final int type = mType;
        final int amount = mAmount;
        // Prefers the buttons stored on the edit box in setData, and falls back to the current
        // fields only if the tags are missing.
        final View rowAdd = mGoodNum.getTag(R.id.ll_add_number) instanceof View ? (View) mGoodNum.getTag(R.id.ll_add_number) : mAdd;
        final View rowReduce = mGoodNum.getTag(R.id.ll_reduce_number) instanceof View ? (View) mGoodNum.getTag(R.id.ll_reduce_number) : mReduce;
        rowAdd.setEnabled(false);
        rowReduce.setEnabled(false);
        mGoodNum.setEnabled(false);
        HttpUtils.doPostNew(this, HttpHelper.OPERAT_SHOPCART, HttpHelper.getInstance().modifyShopCart(data.CommodityID, amount, null, data.ShopCartID, type), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse apiBaseResultBean = JSON.parseObject(response, FqxdResponse.class);
                // Success needs both isSuccess and ResponseCode 0. A non-zero code shows the
                // server message and resets the box to the unchanged amount.
                if (apiBaseResultBean.isSuccess()) {
                    if (apiBaseResultBean.ResponseCode == 0) {
                        if (type == 1 || type == -1) {//添加或减少商品
                            // Amount changes only after the server accepts it, so a failed request
                            // leaves the bean as it was.
                            data.Amount = amount;
                            // Empty Data clears the points flag; a message containing the
                            // insufficient-points text sets it and is shown. Any other text leaves
                            // it unchanged.
                            if (TextUtils.isEmpty(apiBaseResultBean.Data)) {
                                data.IsCanScore = true;
                            } else if (apiBaseResultBean.Data.contains("积分不足")) {
                                data.IsCanScore = false;
                                Toast.makeText(mContext, apiBaseResultBean.Data, Toast.LENGTH_SHORT).show();
                            }
                            verifyEnabled(data);
                            notifyDataSetChanged();
                            // These calls have no null check, so a listener must be set before any
                            // quantity change.
                            mOnItemViewClick.onNotify(mParentPosition, mSecondPosition, position, data.isEnabled);
                        } else {
                            mOnItemViewClick.onDelete(mParentPosition, mSecondPosition, position, isExpire);
                            notifyDataSetChanged();
                        }

                        // Package sync: a main item's change updates its sub-items, and an item
                        // with IsMain 2 updates the main item.
                        if (data.IsMain == 1) {//主商品数量改变 需要通知改变其他商品数量
                            mOnItemViewClick.onChangeNum(mSecondPosition);
                        } else if (data.IsMain == 2) {//其他商品数量改变，需要通知同步改变主商品的数量
                            mOnItemViewClick.onChangeMianNum(mSecondPosition);
                        }


                        //更新购物车数量
                        EventBus.getDefault().post(new MessageEvent(MessageType.HOME_REFRESH_SHOP_NUM));
                        // The cart badge is always refreshed; the price total only when this item
                        // counts toward it.
                        if (data.isChecked) {
                            EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_PRIRCE));
                        }
                    } else {
                        Toast.makeText(mContext, apiBaseResultBean.Message, Toast.LENGTH_SHORT).show();
                        mGoodNum.setText(String.valueOf(data.Amount));
                    }
                } else {
                    // The box is reset only when there is a server message to show; otherwise only
                    // the generic failure text appears.
                    if (!TextUtils.isEmpty(apiBaseResultBean.Message)) {
                        mGoodNum.setText(String.valueOf(data.Amount));
                        Toast.makeText(mContext, apiBaseResultBean.Message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                    }
                }

                // Re-enabled in every response branch and in onError, so the row never stays
                // locked.
                rowAdd.setEnabled(true);
                rowReduce.setEnabled(true);
                mGoodNum.setEnabled(true);

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                rowAdd.setEnabled(true);
                rowReduce.setEnabled(true);
                mGoodNum.setEnabled(true);
                Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Removes the item through the delete endpoint with type 0. Only the add and reduce buttons
     * are locked during the call; the edit box stays enabled.
     */
    public void onDeleteShopGoods(final ShopCartGoodsBean data, final int position, final EditText mGoodNum) {
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        final View rowAdd = mGoodNum.getTag(R.id.ll_add_number) instanceof View ? (View) mGoodNum.getTag(R.id.ll_add_number) : mAdd;
        final View rowReduce = mGoodNum.getTag(R.id.ll_reduce_number) instanceof View ? (View) mGoodNum.getTag(R.id.ll_reduce_number) : mReduce;
        rowAdd.setEnabled(false);
        rowReduce.setEnabled(false);
        // Sends whatever mAmount last held, since no path to this method sets it.
        HttpUtils.doPostNew(this, HttpHelper.DELETE_SHOPCART_GOODS, HttpHelper.getInstance().modifyShopCart(data.CommodityID, mAmount, null, data.ShopCartID, 0), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse apiBaseResultBean = JSON.parseObject(response, FqxdResponse.class);
                if (apiBaseResultBean.isSuccess()) {
                    // Unlike modify, only isSuccess is checked; ResponseCode is not read here.
                    mOnItemViewClick.onDelete(mParentPosition, mSecondPosition, position, isExpire);
                    notifyDataSetChanged();

                    EventBus.getDefault().post(new MessageEvent(MessageType.HOME_REFRESH_SHOP_NUM));
                    if (data.isChecked) {
                        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_PRIRCE));
                    }
                } else {
                    Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                }

                // Unlocks the buttons whatever the outcome.
                rowAdd.setEnabled(true);
                rowReduce.setEnabled(true);

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                rowAdd.setEnabled(true);
                rowReduce.setEnabled(true);
                Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Must be called before any row can trigger a network change, because the response handlers
     * use the listener directly.
     */
    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        mOnItemViewClick = onItemViewClick;
    }
}
