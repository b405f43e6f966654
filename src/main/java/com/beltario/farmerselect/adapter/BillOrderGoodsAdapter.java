/*
 * Renders each commodity row of an intent order list and lets the user change the item's quantity
 * or delete it on the server. convert binds the row's views into the adapter's fields and fills in
 * the image and text. It then wires three inputs, a typed amount committed when the keyboard
 * hides, a minus button and a plus button. Each input works out a target amount in the shared
 * mAmount field and calls onEdit. onEdit posts the change with a type flag, where 1 updates the
 * quantity and 0 deletes the item. On success it updates the bean and edit box or removes the row,
 * then notifies the OnItemViewClick listener.
 */
package com.beltario.farmerselect.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IntentOrderCommodityBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.MySoftKeyBoardListener;
import com.beltario.farmerselect.view.dialog.CustomTipDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Network;

import okhttp3.Call;

public class BillOrderGoodsAdapter extends BaseQuickAdapter<IntentOrderCommodityBean, BaseViewHolder> {
    /**
     * ButterKnife rebinds these view fields in every convert call, so they hold the views of
     * whichever row was bound last. Row-specific work inside the listeners uses the final locals
     * bean, helper and etGoodNum instead.
     */
    @BindView(R.id.goods_image_iv)
    ImageView goodsImageIv;

    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;

    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;

    @BindView(R.id.goods_property_tv)
    TextView goodsPropertyTv;

    @BindView(R.id.start_num_tv)
    TextView startNumTv;

    @BindView(R.id.modify_shop_cart_ll)
    LinearLayout mModifyCartLl;

    @BindView(R.id.ll_reduce_number)
    LinearLayout mReduce;

    @BindView(R.id.ll_add_number)
    LinearLayout mAdd;

    /**
     * Receives onChangeNum or onDelete after a successful server edit; it may be null, and each
     * call is null-checked.
     */
    private OnItemViewClick mOnItemViewClick;
    /**
     * Delete-confirmation dialog shared by all rows. initDialog rebuilds it at the end of every
     * convert, and each caller replaces its buttons before showing it.
     */
    private CustomTipDialog mDialog;
    /**
     * Working quantity shared by all rows. A listener sets it just before calling onEdit, and the
     * success callback reads it back to update the bean.
     */
    private int mAmount;

    public BillOrderGoodsAdapter() {
        super(R.layout.item_bill_order_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentOrderCommodityBean bean) {
        // Fills this adapter's annotated fields from the current row view through
        // BillOrderGoodsAdapter_ViewBinding.
        ButterKnife.bind(this, helper.getConvertView());
        AppConstant.showImageFitXY(mContext, bean.Thumb, goodsImageIv, 4);
        goodsNameTv.setText(TextUtils.isEmpty(bean.CommodityName) ? "" : bean.CommodityName);
        goodsPropertyTv.setText(TextUtils.isEmpty(bean.Property) ? "" : bean.Property);
        startNumTv.setText(mContext.getString(R.string.min_count_format, bean.ScalePurchaseStart));
        goodsPriceTv.setText(mContext.getString(R.string.price, bean.SalePrice));

        final EditText etGoodNum = helper.getView(R.id.et_good_num);
        // An amount of zero or less is displayed as 1.
        etGoodNum.setText(bean.Amount > 0 ? String.valueOf(bean.Amount) : "1");
        // A typed quantity is committed only when the soft keyboard hides, not on each keystroke.
        MySoftKeyBoardListener.setListener((Activity) mContext, mModifyCartLl, new MySoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                try {
                    // Empty or non-numeric text throws here, and the catch below restores the
                    // bean's saved amount.
                    int num = Integer.parseInt(etGoodNum.getText().toString());
                    // An unchanged value sends no request.
                    if (num == bean.Amount) {
                        return;
                    }
                    if (num > 0) {
                        // Example: a typed 3 with a start of 5 becomes 5, a toast names the
                        // minimum, and 5 is sent as a quantity update.
                        if (bean.ScalePurchaseStart > 0 && num < bean.ScalePurchaseStart) {
                            num = bean.ScalePurchaseStart;
                            ((BaseActivity) mContext).showToast(mContext.getString(R.string.min_buy_count_format, num));
                        }
                        mAmount = num;
                        onEdit(bean.IntentShopCartID, mAmount, 1, bean, helper.getClickPosition(), etGoodNum);
                    } else {
                        // Zero or less is treated as a request to delete, so the user is asked to
                        // confirm.
                        mDialog.setNegativeButton(R.string.cancel, new CustomTipDialog.OnClickListener() {
                            @Override
                            public void onClick(CustomTipDialog dialog, View v) {
                                // Cancel raises mAmount to the minimum start when one is set and
                                // sends a quantity update. With no start, mAmount keeps whatever
                                // value the last listener left in it.
                                if (bean.ScalePurchaseStart > 0) {
                                    mAmount = bean.ScalePurchaseStart;
                                }

                                dialog.dismiss();

                                onEdit(bean.IntentShopCartID, mAmount, 1, bean, helper.getClickPosition(), etGoodNum);
                            }
                        }).setPositiveButton(R.string.bt_affirm_text, new CustomTipDialog.OnClickListener() {
                            @Override
                            public void onClick(CustomTipDialog dialog, View v) {
                                dialog.dismiss();
                                // Confirm sends type 0, which deletes the item on the server.
                                onEdit(bean.IntentShopCartID, mAmount, 0, bean, helper.getClickPosition(), etGoodNum);
                            }
                        }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reverts the box to the last saved amount after unparseable input.
                    etGoodNum.setText(String.valueOf(bean.Amount));
                }
            }
        });

        // The GO key only hides the keyboard, and the hide triggers the commit in keyBoardHide
        // above.
        etGoodNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    try {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(((BaseActivity) mContext).getCurrentFocus().getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Returning true consumes the GO action; any other action falls through to the
                    // default handling.
                    return true;
                }

                return false;
            }
        });

        mReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the saved amount, not from the edit box text.
                mAmount = bean.Amount;

                // At or below the minimum start, one less would break the minimum, so the
                // decrement becomes a delete confirmation instead.
                if (bean.ScalePurchaseStart > 0 && bean.Amount <= bean.ScalePurchaseStart) {
                    mDialog.setNegativeButton(R.string.cancel, new CustomTipDialog.OnClickListener() {
                        @Override
                        public void onClick(CustomTipDialog dialog, View v) {
                            // mAmount equals bean.Amount here. With an amount of 5 and a start of
                            // 5, cancel sends nothing. Only an amount below the start, such as 3
                            // with a start of 5, is raised to 5 and sent.
                            if (mAmount < bean.ScalePurchaseStart) {
                                mAmount = bean.ScalePurchaseStart;

                                onEdit(bean.IntentShopCartID, mAmount, 1, bean, helper.getClickPosition(), etGoodNum);
                            }


                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.bt_affirm_text, new CustomTipDialog.OnClickListener() {
                        @Override
                        public void onClick(CustomTipDialog dialog, View v) {
                            dialog.dismiss();
                            onEdit(bean.IntentShopCartID, mAmount, 0, bean, helper.getClickPosition(), etGoodNum);
                        }
                    }).show();
                } else if (bean.Amount <= 1) {
                    // With no minimum start, going below 1 means deletion, so confirmation is
                    // asked. Cancel only closes the dialog.
                    mDialog.setNegativeButton(R.string.cancel, new CustomTipDialog.OnClickListener() {
                        @Override
                        public void onClick(CustomTipDialog dialog, View v) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.bt_affirm_text, new CustomTipDialog.OnClickListener() {
                        @Override
                        public void onClick(CustomTipDialog dialog, View v) {
                            dialog.dismiss();
                            onEdit(bean.IntentShopCartID, mAmount, 0, bean, helper.getClickPosition(), etGoodNum);
                        }
                    }).show();
                } else {
                    // Example: an amount of 4 sends 3 as a quantity update.
                    mAmount--;
                    onEdit(bean.IntentShopCartID, mAmount, 1, bean, helper.getClickPosition(), etGoodNum);
                }
            }
        });

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAmount = bean.Amount;
                // Example: an amount of 2 with a start of 5 first jumps to 5, and the increment
                // then sends 6.
                if (bean.ScalePurchaseStart > 0 && bean.Amount < bean.ScalePurchaseStart) {
                    mAmount = bean.ScalePurchaseStart;
                }

                mAmount++;
                onEdit(bean.IntentShopCartID, mAmount, 1, bean, helper.getClickPosition(), etGoodNum);
            }
        });

        // Recreates the shared dialog after the listeners are wired. The default buttons set there
        // are replaced before each show.
        initDialog();
    }

    private void initDialog() {
        // Asks the user to confirm deleting the item. The default buttons only dismiss, and
        // outside touches do not cancel the dialog.
        mDialog = new CustomTipDialog(mContext).builder()
                .setTitleText("提示")
                .setTitleType(Typeface.defaultFromStyle(Typeface.BOLD))
                .setMsg1Gravity(Gravity.CENTER)
                .setMsg1Text("确认删除此商品吗？")
                .setMsg1Margin(DisplayUtil.dip2px(mContext, 28),
                        DisplayUtil.dip2px(mContext, 16),
                        DisplayUtil.dip2px(mContext, 28),
                        DisplayUtil.dip2px(mContext, 26))
                .setNegativeButton(R.string.cancel, new CustomTipDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomTipDialog dialog, View v) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.bt_affirm_text, new CustomTipDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomTipDialog dialog, View v) {
                        dialog.dismiss();

                    }
                }).setCanceledOnTouchOutside(false);
    }

    public void setOnItemViewClick(OnItemViewClick onItemViewClick) {
        mOnItemViewClick = onItemViewClick;
    }

    /**
     * Sends value with type 1 to update the quantity, or type 0 to delete. Without a network
     * connection it shows a toast and returns before the loading dialog appears.
     */
    private void onEdit(int intentShopCartID, final int value, final int type, final IntentOrderCommodityBean bean,
                        final int position, final EditText etGoodNum) {
        if (!Network.isConnected(mContext)) {
            ((BaseActivity) mContext).showToast(R.string.network_not_connected);
            return;
        }

        ((BaseActivity) mContext).showLoadingDialog();

        // The request body comes from HttpHelper.editIntentCart, and the callback handles both the
        // parsed response and transport errors.
        HttpUtils.doPost(this, "PurchaseCommodity/EditIntentShopCart",
                HttpHelper.getInstance().editIntentCart(intentShopCartID, value, type), new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        ((BaseActivity) mContext).dismissLoadingDialog();
                        JLog.json(s);
                        FqxdResponse responseBean = JSON.parseObject(s, FqxdResponse.class);
                        if (responseBean.isSuccess()) {
                            // The bean is updated from the shared mAmount, not from the value
                            // parameter, then the box shows the new amount.
                            if (type > 0) {
                                bean.Amount = mAmount;
                                etGoodNum.setText(String.valueOf(bean.Amount));
                                if (mOnItemViewClick != null) {
                                    mOnItemViewClick.onChangeNum(position);
                                }
                            } else {
                                // Removes the row at the position captured when the listener ran,
                                // then redraws the whole list.
                                getData().remove(position);
                                notifyDataSetChanged();
                                if (mOnItemViewClick != null) {
                                    mOnItemViewClick.onDelete(position);
                                }
                            }
                        } else {
                            // On failure the box reverts to the last saved amount and shows the
                            // server message, or a generic hint if there is none.
                            if (!TextUtils.isEmpty(responseBean.Message)) {
                                etGoodNum.setText(String.valueOf(bean.Amount));
                                ((BaseActivity) mContext).showToast(responseBean.Message);
                            } else {
                                etGoodNum.setText(String.valueOf(bean.Amount));
                                ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a transport error the box reverts to the saved amount and a generic
                        // failure hint is shown.
                        etGoodNum.setText(String.valueOf(bean.Amount));
                        e.printStackTrace();
                        ((BaseActivity) mContext).dismissLoadingDialog();
                        ((BaseActivity) mContext).showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * Callbacks to the host after a successful server change, each carrying the adapter position
     * of the affected row.
     */
    public interface OnItemViewClick {
        void onDelete(int position);

        void onChangeNum(int position);
    }
}
