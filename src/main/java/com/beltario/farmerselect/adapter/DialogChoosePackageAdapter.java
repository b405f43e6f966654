/*
 * Binds the products of a combined package in a choose dialog. The user can tick optional items
 * and change their quantity with minus/plus buttons or a number field. Each bind reads the
 * CombinedCommodity and writes back to it (isChecked, Amount, inputNum), so the bean holds the
 * current selection. Changes to a checked item are reported through OnChangeClick with the row
 * position. Typed numbers are stored by a text watcher and applied by setGoodNum only when a
 * global-layout pass finds the soft keyboard closed. Listeners from an earlier bind are kept in
 * view tags and removed before new ones are added.
 */
package com.beltario.farmerselect.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.CombinedBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.view.TextEditTextView;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class DialogChoosePackageAdapter extends
    BaseQuickAdapter<CombinedBean.CombinedCommodity, BaseViewHolder> {

  private LinearLayout mReduce;
  private TextView underStockTv, limitNumTv;
  private LinearLayout mAdd;
  private LinearLayout mModifyCartLl;
  private ImageView goodImageIv, goodGiftIv;
  private TextView goodNameTv;
  private TextView goodsPriceTv;
  private TextView goodSpecTv;
  private TextView goodsNumTv;

  public DialogChoosePackageAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(final BaseViewHolder helper, final CombinedBean.CombinedCommodity item) {
    goodImageIv = helper.getView(R.id.good_image_iv);
    goodNameTv = helper.getView(R.id.good_name_tv);
    goodsPriceTv = helper.getView(R.id.goods_price_tv);
    TextView saveMoneyTv = helper.getView(R.id.save_money_tv);
    limitNumTv = helper.getView(R.id.limit_num_tv);
    goodSpecTv = helper.getView(R.id.good_spec_tv);
    mModifyCartLl = helper.getView(R.id.modify_shop_cart_ll);
    goodGiftIv = helper.getView(R.id.goods_gift_iv);
    goodsNumTv = helper.getView(R.id.goods_num_tv);
    final CheckBox mCheckbox = helper.getView(R.id.checkbox);
    mModifyCartLl = helper.getView(R.id.modify_shop_cart_ll);
    final TextEditTextView etGoodNum = helper.getView(R.id.et_good_num);
    // The previous bind's watcher is stored in the field's own tag. Removing it first stops a
    // recycled field from writing into an earlier row's item.
    Object oldWatcher = etGoodNum.getTag(R.id.et_good_num);
    if (oldWatcher instanceof TextWatcher) {
      etGoodNum.removeTextChangedListener((TextWatcher) oldWatcher);
    }
    mReduce = helper.getView(R.id.ll_reduce_number);
    mAdd = helper.getView(R.id.ll_add_number);
    underStockTv = helper.getView(R.id.under_stock_tv);

    AppConstant.showHomeCircleImage(mContext, item.Thumb, goodImageIv);

    //商品名称
    goodNameTv.setText(TextUtils.isEmpty(item.CommodityName) ? "" : item.CommodityName);
    goodsPriceTv.setText(mContext.getString(R.string.price, item.SalePrice));
    //商品节省金额
    double saveMonry = item.SaveMonry * item.Amount;
    saveMoneyTv.setText(mContext.getString(R.string.province_price, saveMonry));
    //只有当金额>0时展示，=0时不展示。
    saveMoneyTv.setVisibility(saveMonry > 0 ? View.VISIBLE : View.GONE);

    // The purchase-limit text is shown only for optional items (NecessaryStatus 0).
    limitNumTv.setVisibility(item.NecessaryStatus == 0 ? View.VISIBLE : View.GONE);
    limitNumTv.setText(mContext.getString(R.string.limit_buy_num, item.LimitAmount));

    //商品规格信息
    goodSpecTv.setText(TextUtils.isEmpty(item.Property) ? "" : item.Property);
    //商品个数
    goodsNumTv.setText(mContext.getString(R.string.goods_num, item.Amount));

    // No watcher is attached during this and the later setText calls in the branch, so binding
    // does not overwrite inputNum.
    etGoodNum.setText(String.valueOf(item.Amount));


    //售价>0时不展示赠品标识；=0时展示
    if (item.SalePrice > 0) {
      goodGiftIv.setVisibility(View.INVISIBLE);
    } else {
      goodGiftIv.setVisibility(View.VISIBLE);
    }


    //NecessaryStatus 为0时为可选商品，否则为必选商品；必选商品无加减号和选中状态
    if (item.NecessaryStatus == 0) {
      mModifyCartLl.setVisibility(View.VISIBLE);
      goodsNumTv.setVisibility(View.GONE);
      mCheckbox.setEnabled(true);
      //可选商品：IsInshopChar 为1时，可选框为选中状态
      if (item.IsInshopChar == 1) {
        item.isChecked = true;
        mCheckbox.setChecked(true);
        mCheckbox.setButtonDrawable(R.mipmap.shop_choose);
        etGoodNum.setText(String.valueOf(item.Amount));
      } else {
        item.isChecked = false;
        mCheckbox.setChecked(false);
        mCheckbox.setButtonDrawable(R.mipmap.shop_not_choose);
        // An unticked optional item is reset to quantity 1 on every bind. Any amount the user
        // chose while it was unticked is lost when the row is rebound.
        item.Amount = 1;
        etGoodNum.setText("1");

      }

    } else {
      mModifyCartLl.setVisibility(View.GONE);
      goodsNumTv.setVisibility(View.VISIBLE);

      // Required items are always marked checked, cannot be unticked, and show their quantity as
      // read-only text.
      item.isChecked = true;
      mCheckbox.setEnabled(false);
      mCheckbox.setButtonDrawable(R.mipmap.shop_choosed);
    }
    //当库存小于限购量时，展示库存不足文字，否则不展示。
    if (item.StockNum < item.LimitAmount) {
      underStockTv.setVisibility(View.VISIBLE);
    } else {
      underStockTv.setVisibility(View.GONE);
    }

    // The tap flips the bean's flag and redraws the box. It notifies the listener in both
    // directions, unlike minus and plus, which notify only while the item is checked.
    mCheckbox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        item.isChecked = !item.isChecked;
        if (item.isChecked) {
          mCheckbox.setChecked(true);
          mCheckbox.setButtonDrawable(R.mipmap.shop_choose);
        } else {
          mCheckbox.setChecked(false);
          mCheckbox.setButtonDrawable(R.mipmap.shop_not_choose);
        }
        if (mOnChangeClick != null) {
          mOnChangeClick.onRefresh(helper.getClickPosition());
        }
      }
    });

    TextWatcher watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable inputText) {
        // Only stores the raw text; parsing and clamping happen later in setGoodNum.
        item.inputNum = inputText.toString();
      }
    };
    etGoodNum.addTextChangedListener(watcher);
    etGoodNum.setTag(R.id.et_good_num, watcher);

    // This uses the same tag pattern as the watcher. Without the removal, each rebind would add
    // another listener to the view tree observer.
    Object oldLayoutListener = mModifyCartLl.getTag(R.id.modify_shop_cart_ll);
    if (oldLayoutListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
      mModifyCartLl.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldLayoutListener);
    }
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // If the root height minus the visible frame's bottom is over 200 px, the keyboard is
        // treated as open and nothing happens. For example, root 1920 and bottom 1200 gives 720,
        // which is skipped, while bottom 1920 gives 0, so the typed number is applied. This runs
        // on every layout pass, so setGoodNum must tolerate repeats.
        Rect r = new Rect();
        mModifyCartLl.getWindowVisibleDisplayFrame(r);
        View rootview = mModifyCartLl.getRootView();
        int screenHeight = rootview.getHeight();
        int heightDifference = screenHeight - r.bottom;
        if (heightDifference <= 200) {
          setGoodNum(item, helper.getClickPosition(), etGoodNum, saveMoneyTv);
        }
      }
    };
    mModifyCartLl.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    mModifyCartLl.setTag(R.id.modify_shop_cart_ll, layoutListener);

    etGoodNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the Go action is consumed. Once the keyboard is gone, the layout listener above
        // applies the typed number.
        if (actionId == EditorInfo.IME_ACTION_GO) {
          //隐藏软键盘
          try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
          } catch (Exception e) {
            e.printStackTrace();
          }
          handled = true;
        }


        return handled;
      }
    });


    mReduce.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The quantity never drops below 1. Pressing minus at 1 changes nothing but still notifies
        // the listener if the item is checked.
        if (item.Amount > 1) {
          item.Amount--;
          etGoodNum.setText(String.valueOf(item.Amount));

          double saveMonry = item.SaveMonry * item.Amount;
          saveMoneyTv.setText(mContext.getString(R.string.province_price, saveMonry));
        }
        //如果选中了，才触发计算
        if (item.isChecked && mOnChangeClick != null) {
          mOnChangeClick.onRefresh(helper.getClickPosition());
        }
      }
    });
    mAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Stock is checked before the limit. For example, StockNum 5, LimitAmount 3 and Amount 3
        // shows the limit toast, while StockNum 2, LimitAmount 5 and Amount 2 shows the stock
        // toast. The stock branch sets Amount to StockNum but does not refresh the field text.
        if (item.Amount >= item.StockNum) {
          item.Amount = item.StockNum;
          Toast.makeText(mContext, "商品超出库存个数！", Toast.LENGTH_SHORT).show();
        } else {
          if (item.Amount >= item.LimitAmount) {
            Toast.makeText(mContext, "商品超出限购个数！", Toast.LENGTH_SHORT).show();
          } else {
            item.Amount++;
            etGoodNum.setText(String.valueOf(item.Amount));
            double saveMonry = item.SaveMonry * item.Amount;
            saveMoneyTv.setText(mContext.getString(R.string.province_price, saveMonry));
          }
        }
        //如果选中了，才触发计算
        if (item.isChecked && mOnChangeClick != null) {
          mOnChangeClick.onRefresh(helper.getClickPosition());
        }
      }
    });
  }

  /**
   * Returning the position gives every row its own view type, so RecyclerView reuses a holder only
   * for the same position.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  //修改商品个数判断
  private void setGoodNum(CombinedBean.CombinedCommodity item, int position, TextEditTextView etGoodNum, TextView saveMoneyTv) {
    // Empty text, 0, or text that fails to parse all restore the field to the current Amount. An
    // unchanged value returns without doing anything, which absorbs the repeated layout-pass
    // calls.
    if (!TextUtils.isEmpty(item.inputNum)) {
      try {
        int goodsNum = Integer.parseInt(item.inputNum);
        //如果用户输入0则用原值替换
        if (goodsNum == 0) {
          etGoodNum.setText(String.valueOf(item.Amount));
          return;
        } else {
          //输入值不变则不做处理
          if (goodsNum == item.Amount) {
            return;
          }
        }

        // When stock exceeds the limit, the cap is the limit and no toast is shown; otherwise the
        // cap is stock, with a toast. For example, StockNum 10, LimitAmount 3 and input 8 gives 3,
        // while StockNum 2, LimitAmount 3 and input 8 gives 2 and the toast.
        if (item.StockNum > item.LimitAmount) {
          if (goodsNum > item.LimitAmount) {
            goodsNum = item.LimitAmount;
          }
        } else {
          if (goodsNum > item.StockNum) {
            goodsNum = item.StockNum;
            Toast.makeText(mContext, "商品超出库存个数！", Toast.LENGTH_SHORT).show();
          }
        }
        item.Amount = goodsNum;
        // The watcher is attached now, so this also rewrites inputNum to the clamped value. Later
        // layout passes then hit the unchanged-value return.
        etGoodNum.setText(String.valueOf(item.Amount));
        double saveMonry = item.SaveMonry * item.Amount;
        saveMoneyTv.setText(mContext.getString(R.string.province_price, saveMonry));

        //如果选中了，才触发计算
        if (item.isChecked && mOnChangeClick != null) {
          mOnChangeClick.onRefresh(position);
        }

      } catch (Exception e) {
        e.printStackTrace();
        etGoodNum.setText(String.valueOf(item.Amount));
      }
    } else {
      etGoodNum.setText(String.valueOf(item.Amount));
    }
  }

  /**
   * Holds at most one listener and may be null; every call site checks for null first.
   */
  private OnChangeClick mOnChangeClick;

  public void setChangeClick(OnChangeClick c) {
    this.mOnChangeClick = c;
  }

  /**
   * Receives the row position after a checked item's selection or quantity changes, and after any
   * checkbox tap.
   */
  public interface OnChangeClick {
    void onRefresh(int position);
  }

}
