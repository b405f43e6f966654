/*
 * Lets a user request a refund for one order line. On creation it reads orderDetailId from the
 * intent and fetches the refundable details; fillData then shows goods and prices and, depending
 * on warehouse type, locks or enables the quantity controls. The quantity is kept in both amount
 * and the edit field; the +/- buttons, the IME Go action and keyboard hiding each keep it within
 * 1..CanRefundNum and recompute the refund total. Photos are picked into imgList through
 * RefundPicAdapter's trailing add tile, up to six. Submitting needs a memo; any selected photos
 * are uploaded first, and their URLs go to submitRefundInfo, which posts the refund and opens the
 * after-sale screen.
 */
package com.beltario.farmerselect.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.RefundCommodityBean;
import com.beltario.farmerselect.global.AppConstant;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.BitmapUtil;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.dialog.RefundRuleDialog;
import com.valravex.library.choosephoto.MultiImageSelector;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.SoftKeyBoardListener;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RefundActivity extends BaseActivity {

    @BindView(R.id.default_right_text)
    TextView defaultRightText;
    @BindView(R.id.et_input_content)
    EditText etInputContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.img_goods_thumb)
    ImageView imgGoodsThumb;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_property)
    TextView tvGoodsProperty;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_integral)
    TextView tvGoodsIntegral;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.tv_total_refund_price)
    TextView tvTotalRefundPrice;
    @BindView(R.id.et_good_num)
    EditText etGoodNum;
    @BindView(R.id.can_refund_num_tv)
    TextView canRefundNumTv;
    @BindView(R.id.can_refund_money_tv)
    TextView canRefundMoneyTv;
    @BindView(R.id.ll_reduce_number)
    LinearLayout llReduceNumber;
    @BindView(R.id.ll_add_number)
    LinearLayout llAddNumber;
    @BindView(R.id.modify_goods_ll)
    LinearLayout modifyGoodsLl;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Read from the intent extras and used both for the details request and for the submitted
     * refund.
     */
    private String mOrderDetailId;
    /**
     * Current refund quantity, shared by the +/- buttons, setGoodNum and submitRefundInfo; it is
     * re-read from the edit field before each use.
     */
    private int amount;
    /**
     * Stays null until getRefundInfo succeeds with non-empty Data; the quantity handlers do
     * nothing while it is null.
     */
    private RefundCommodityBean mData;
    private RefundRuleDialog mDialog;
    /**
     * Request code that onActivityResult matches against to recognise the picker result.
     */
    private static final int REQUEST_IMAGE = 4;
    /**
     * Local paths of the chosen photos, shared by the adapter, the picker's pre-selection and the
     * upload.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private RefundPicAdapter imgAdapter = null;
    /**
     * Photo limit: the picker's count, and the size at which the adapter drops its add tile.
     */
    private int multiChoose = 6;

    /**
     * Views are bound before any listener uses them. The missing-extras check closes the screen
     * before a null order id can reach getRefundInfo. The rule dialog is built here so that
     * fillData can fill it and show it once the data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        mOrderDetailId = bundle.getString("orderDetailId");

        etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only greys the submit text while the memo is empty; the button stays enabled,
                // and the click handler rejects an empty memo.
                if (TextUtils.isEmpty(s)) {
                    submit.setTextColor(getResources().getColor(R.color.white_six));
                } else {
                    submit.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        etGoodNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action is consumed (returns true); any other action returns false,
                // so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    setGoodNum();
                    //收起键盘
                    try {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        boolean isOpen = imm.isActive();
                        if (isOpen) {
                            imm.hideSoftInputFromWindow(((BaseActivity) mContext).getCurrentFocus().getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard re-checks whatever was typed in the quantity field, so a
                // typed value is clamped even without pressing Go.
                setGoodNum();
            }
        });

        mDialog = new RefundRuleDialog(this).builder();

        // mData stays null until this request returns usable data.
        getRefundInfo(mOrderDetailId);
    }

    @OnClick({R.id.default_title_back, R.id.default_right_text, R.id.ll_reduce_number, R.id.ll_add_number, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                finish();
                break;
            case R.id.default_right_text:
                // The title-bar text that opens this dialog is made visible by fillData only for
                // warehouse type 3 with BaseBuyNum above zero.
                if (mDialog != null)
                    mDialog.show();
                break;
            case R.id.ll_reduce_number:
                // Ignored until data has loaded, since the limits and prices come from mData.
                if (mData == null) break;
                // An empty field counts as 1. The field is re-read on each click, so typed edits
                // are taken into account.
                amount = TextUtils.isEmpty(etGoodNum.getText()) ? 1 : Integer.parseInt(etGoodNum.getText().toString());
                // Never goes below 1. The total is BuyPrice × amount × RefundPercent / 100; for
                // example, going from 3 to 2 with price 20 and 80% gives 20 × 2 × 80 / 100 = 32.
                // The points shown are CanUseScore × amount.
                if (amount > 1) {
                    etGoodNum.setText(String.valueOf(--amount));
                    tvTotalRefundPrice.setText(mContext.getString(R.string.price_integral, mData.BuyPrice * amount * mData.RefundPercent / 100, Utils.integralFormat(mContext, mData.CanUseScore * amount)));
                }
                break;
            case R.id.ll_add_number:
                if (mData == null) break;
                amount = TextUtils.isEmpty(etGoodNum.getText()) ? 1 : Integer.parseInt(etGoodNum.getText().toString());
                // The increase stops at CanRefundNum; with a limit of 3 and the field at 3, only
                // the toast appears and the value stays 3.
                if (amount < mData.CanRefundNum) {
                    etGoodNum.setText(String.valueOf(++amount));
                    tvTotalRefundPrice.setText(mContext.getString(R.string.price_integral, mData.BuyPrice * amount * mData.RefundPercent / 100, Utils.integralFormat(mContext, mData.CanUseScore * amount)));
                } else
                    showToast("超过最大可选数量了哦～");
                break;
            case R.id.submit:
                // The memo is trimmed, so a memo of only whitespace counts as empty.
                String inputRequestText = etInputContent.getText().toString().trim();
                if (TextUtils.isEmpty(inputRequestText)) {
                    showToast("请填写售后说明！");
                    return;
                }
                // With photos, the upload runs first and its callback submits. Without photos, the
                // request goes straight to submit with null URLs.
                if (imgList.size() > 0) {
                    reqUpImage(imgList, inputRequestText);
                } else {
                    submitRefundInfo(null, inputRequestText);
                }
                break;
        }
    }

    /**
     * Normalises the quantity field into amount: clamps it to 1..CanRefundNum, writes the clamped
     * value back and refreshes the refund total. It is called from the Go key, on keyboard hide
     * and before submit, so once mData is loaded the submitted amount is within range.
     */
    private void setGoodNum() {
        String numText = etGoodNum.getText().toString();
        // an empty field counts as the minimum quantity
        amount = TextUtils.isEmpty(numText) ? 1 : Integer.parseInt(numText);
        // Without data, amount keeps the parsed value and nothing is redrawn, since there is no
        // limit to check against.
        if (mData == null) return;

        // Typing 9 with CanRefundNum 5 gives 5 plus a toast; typing 0 or a negative number gives
        // 1.
        if (amount > mData.CanRefundNum) {
            amount = mData.CanRefundNum;
            showToast("超过最大可选数量了哦～");
        } else if (amount <= 0) {
            amount = 1;
        }
        etGoodNum.setText(String.valueOf(amount));

        // Same formula as the buttons; for example, BuyPrice 20, amount 5 and RefundPercent 100
        // give 100.
        tvTotalRefundPrice.setText(mContext.getString(R.string.price_integral, mData.BuyPrice * amount * mData.RefundPercent / 100, Utils.integralFormat(mContext, mData.CanUseScore * amount)));
    }

    @Override
    protected boolean isHideKeyboard() {
        return true;
    }

    /**
     * Renders the loaded details and sets the quantity mode. The initial total reads mData, so
     * mData must already hold this bean, as getRefundInfo assigns it just before the call. A null
     * bean only shows a failure toast.
     */
    public void fillData(RefundCommodityBean refundCommodityBean) {
        if (refundCommodityBean == null) {
            showToast(R.string.interface_failure_hint);
            return;
        }
        AppConstant.showImageFitXY(mContext, refundCommodityBean.Thumb, imgGoodsThumb, 4);
        tvGoodsName.setText(!TextUtils.isEmpty(refundCommodityBean.CommodityName) ? refundCommodityBean.CommodityName : "");
        tvGoodsProperty.setText(!TextUtils.isEmpty(refundCommodityBean.Property) ? refundCommodityBean.Property : "");
        tvGoodsPrice.setText(mContext.getString(R.string.price, refundCommodityBean.BuyPrice));
        tvGoodsIntegral.setText(Utils.integralFormat(mContext, refundCommodityBean.CanUseScore));
        // The points line is hidden when the item has no usable points.
        tvGoodsIntegral.setVisibility(refundCommodityBean.CanUseScore > 0 ? View.VISIBLE : View.GONE);
        tvGoodsNumber.setText(mContext.getString(R.string.goods_num, refundCommodityBean.Amount));
        // The initial total is for quantity 1, matching the field set on the next line; for
        // example, BuyPrice 20 at 80% shows 16.
        tvTotalRefundPrice.setText(mContext.getString(R.string.price_integral, mData.BuyPrice * mData.RefundPercent / 100, Utils.integralFormat(mContext, refundCommodityBean.CanUseScore)));
        etGoodNum.setText(String.valueOf(1));
        canRefundNumTv.setText(mContext.getString(R.string.num_piece, refundCommodityBean.CanRefundNum));
        // The money figure comes straight from the server; the points are CanUseScore ×
        // CanRefundNum.
        canRefundMoneyTv.setText(mContext.getString(R.string.price_integral, refundCommodityBean.CanRefundMoney, Utils.integralFormat(mContext, refundCommodityBean.CanUseScore * refundCommodityBean.CanRefundNum)));
        // For warehouse type 3 the quantity cannot be changed: the field, reduce and add are
        // disabled and the row is dimmed to 0.4 alpha. The field stays at 1, which is what
        // setGoodNum reads at submit.
        if (refundCommodityBean.WarehouseTypeID == 3) {
            // With BaseBuyNum above zero, the title link to the rule dialog is shown, the inline
            // tip is hidden and the dialog opens straight away.
            if (refundCommodityBean.BaseBuyNum > 0) {
                llReduceNumber.setEnabled(false);
                etGoodNum.setEnabled(false);
                llAddNumber.setEnabled(false);
                modifyGoodsLl.setAlpha(0.4f);
                defaultRightText.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
                // Only a partial percentage fills the dialog, with 100 − percent, the percent and
                // a formula line. For example, Amount 2, SalePrice 10, CanRefundNum 1 and
                // RefundPercent 80 give a goods price from 2 × 10 and a refund part of 10 × 1
                // times the 80/100 fraction, i.e. 8. At 100 the dialog is shown as built.
                if (refundCommodityBean.RefundPercent != 100) {
                    String goodsPriceStr = Utils.doubleTrans((double) refundCommodityBean.Amount * refundCommodityBean.SalePrice);
                    double refundPecentDiv = Utils.div(refundCommodityBean.RefundPercent, 100, 4);
                    double refundPecentMul = Utils.mul(refundCommodityBean.SalePrice * (double) refundCommodityBean.CanRefundNum, refundPecentDiv);
                    int refundNum = refundCommodityBean.Amount;
                    int refundCanRefundNum = refundCommodityBean.CanRefundNum;
                    String rPer = Utils.doubleTrans(refundCommodityBean.RefundPercent);
                    mDialog.setData(100 - refundCommodityBean.RefundPercent, refundCommodityBean.RefundPercent, refundCommodityBean.Amount, goodsPriceStr, refundCommodityBean.WriteOffNum, refundCommodityBean.CanRefundNum,
                            "=" + goodsPriceStr + "/" + refundNum + "*" + refundCanRefundNum + "*" + rPer + "%=" + refundPecentMul);
                }
                mDialog.show();
            } else {
                llReduceNumber.setEnabled(false);
                etGoodNum.setEnabled(false);
                llAddNumber.setEnabled(false);
                modifyGoodsLl.setAlpha(0.4f);
                defaultRightText.setVisibility(View.GONE);
                // Without the rule link, a partial percentage is explained by the inline tip
                // instead; at 100% or more the tip is hidden.
                if (refundCommodityBean.RefundPercent < 100) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText("根据品牌商规定，此时退款只能退还给您" + refundCommodityBean.RefundPercent + "%哦～");
                } else {
                    tvTips.setVisibility(View.GONE);
                }
            }
        } else {
            // Any other warehouse type lets the user choose the quantity within the limit.
            llReduceNumber.setEnabled(true);
            etGoodNum.setEnabled(true);
            llAddNumber.setEnabled(true);
            modifyGoodsLl.setAlpha(1f);
            tvTips.setVisibility(View.GONE);
        }

        // The four-column photo grid is set up only after data loads, so the add tile, and through
        // it the picker, can only be reached once imgAdapter exists.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(5));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        imgAdapter = new RefundPicAdapter();
        recyclerView.setAdapter(imgAdapter);
    }

    //上传图片
    private void reqUpImage(ArrayList<String> imgList, String inputRequestText) {
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        if (imgList != null && imgList.size() > 0) {
            for (String path : imgList) {
                // Files that fail to decode are skipped, so the upload may carry fewer bitmaps
                // than there are paths.
                Bitmap bitmap = BitmapFactory.decodeFile(path, BitmapUtil.getBitmapOption(2));
                if (bitmap != null)
                    bitmapList.add(bitmap);
            }
        }

        // Connectivity is checked after decoding, just before the request.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(mContext, "General/AppUploadImgFile", HttpHelper.getInstance().upLoadingImage(bitmapList), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    // Each URL is followed by a comma, so ["a","b"] becomes "a,b,".
                    StringBuilder urlSb = new StringBuilder();
                    List<String> urlList = JSON.parseArray(fqxdResponse.Data, String.class);
                    for (int i = 0; i < urlList.size(); i++) {
                        urlSb.append(urlList.get(i) + ",");
                    }
                    submitRefundInfo(urlSb, inputRequestText);
                } else {
                    dismissLoadingDialog();
                    showToast(fqxdResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    //提交退款信息
    private void submitRefundInfo(StringBuilder urlSb, String inputRequestText) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        // The memo is checked again here because this method is also reached from the upload
        // callback.
        if (TextUtils.isEmpty(inputRequestText)) {
            showToast(R.string.hint_refund_memo);
            return;
        }
        // Re-clamps amount from the field just before the body is built, so a typed but
        // unconfirmed value is not sent out of range.
        setGoodNum();
        String json = HttpHelper.getInstance().submitRefundInfo(mOrderDetailId, amount, urlSb, inputRequestText);
        JLog.json(json);
        loadingDialog.show();
        submit.setEnabled(false);
        HttpUtils.doPostNew(this, HttpHelper.ORDER_REFUND_V3, json, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                submit.setEnabled(true);
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // On success, three events tell other screens to refresh; then the after-sale
                // screen opens with the refund order id from Data, and this screen closes.
                if (fqxdResponse.isSuccess()) {
                    showToast(R.string.submit_refund_success);

                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_ORDER));
                    EventBus.getDefault().post(new MessageEvent(MessageType.APPLY_REFUND_SUCCESS));
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_BIND));
                    Intent intent = new Intent(mContext, AfterSaleActivity.class);
                    intent.putExtra("refundOrderId", fqxdResponse.Data);
                    intent.putExtra("isRefund", true);
                    startActivity(intent);
                    finish();
                } else {
                    // The server's message is preferred, with a generic failure text as fallback.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                submit.setEnabled(true);
                loadingDialog.dismiss();
                JLog.e(TAG, "--- 提交退款失败 ---" + e.toString());
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 选择图片
     */
    private void choosePicture() {
        // Opens the multi-picker with the camera enabled and at most multiChoose images,
        // pre-selecting imgList so that the result covers the whole selection.
        MultiImageSelector.create()
                .showCamera(true)
                .count(multiChoose)
                .multi()
                .origin(imgList)
                .start(this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker result replaces imgList entirely rather than adding to it, which matches the
        // pre-selection passed in choosePicture.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                imgList.clear();
                imgList.addAll(result);
                imgAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Grid adapter over imgList: one cell per photo with a delete icon, plus a trailing add tile
     * while fewer than multiChoose photos are chosen. View type 1 marks the add tile; photo cells
     * use the default type.
     */
    class RefundPicAdapter extends RecyclerView.Adapter<RefundPicAdapter.ImageHolder> {
        private ImageView[] imageViews;

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refund_img, parent, false));
        }

        @Override
        public void onBindViewHolder(final ImageHolder holder, int position) {
            int type = getItemViewType(position);
            // The add tile has no delete icon. Tapping it requests storage read permission with
            // request code 1 and opens the picker only when the permission is granted.
            if (type == 1) {
                holder.ivDelete.setVisibility(View.GONE);
                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageViews = null;
                        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        doPermissions(1, perms, new LPermissionListener() {
                            @Override
                            public void onSucceed(int requestCode) {
                                switch (requestCode) {
                                    case 1:
                                        choosePicture();
                                        break;
                                }
                            }

                            @Override
                            public void onFailed(int requestCode) {
                                switch (requestCode) {
                                    case 1:
                                        showToast("权限申请拒绝");
                                        break;
                                }
                            }
                        });

                    }
                });
            } else {
                if (imageViews == null)
                    imageViews = new ImageView[imgList.size()];
                imageViews[position] = holder.ivPhoto;
                AppConstant.showImageL(mContext, imgList.get(position), holder.ivPhoto);
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's current adapter position rather than the bound one, so
                        // the right path is removed after earlier deletions have shifted the list.
                        // The full refresh brings the add tile back.
                        imgList.remove(holder.getAdapterPosition());
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (null == imgList)
                return 1;
            // For example, 3 photos give 4 cells (3 plus the add tile), and 6 photos give 6 cells
            // with no add tile.
            return imgList.size() == multiChoose ? imgList.size() : imgList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (null == imgList)
                return 1;
            // The cell just past the last photo is the add tile, but only while under the limit;
            // with 2 photos, position 2 is type 1.
            if (imgList.size() < multiChoose) {
                if (position == imgList.size()) {
                    return 1;
                }
            }
            return super.getItemViewType(position);
        }

        /**
         * The view fields are filled at construction by the generated binding class.
         */
        class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_photo)
            ImageView ivPhoto;
            @BindView(R.id.iv_delete)
            ImageView ivDelete;

            ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }




    //获取可退款信息
    private void getRefundInfo(String mOrderDetailId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // The loading dialog is shown only when the window has focus and the dialog exists.
        if (hasWindowFocus() && loadingDialog != null) {
            loadingDialog.show();
        }
        String url = "https://api.example/" + HttpHelper.ORDER_GET_REFUND_INFO + "?OrderDetailId=" + mOrderDetailId;
        HttpUtils.doWXGetNew(url, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.isSuccess()) {
                    if (!TextUtils.isEmpty(fqxdResponse.Data)) {
                        mData = JSON.parseObject(fqxdResponse.Data, RefundCommodityBean.class);
                        fillData(mData);
                    }
                } else {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure mData stays null, and the screen remains without goods details.
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }
        });
    }
}
