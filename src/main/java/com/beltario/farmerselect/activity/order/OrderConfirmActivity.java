/*
 * Runs the order confirmation screen. On creation it loads a priced order summary from the server,
 * either by order id for a repeat purchase or from the "param"/"ShopCartIds" extras for a direct
 * or cart purchase, and setOrderData draws address, ID card, delivery notices, totals and the
 * valid and invalid goods lists from it. The address and ID-card pickers report back through
 * onActivityResult, which either reloads the summary or only rechecks deliverability through
 * replaceAddress. Submitting checks the cached orderBean, the phone or address, the ID card when
 * that section is shown and isDistributionFlag, then runs checkBindCard, which opens
 * OrderPayActivity. Server error flags pass through flagException into a dialog or the empty-state
 * view, and EventBus messages can reload or close the screen; registration in onCreate is paired
 * with unregistering and cancelling tagged requests in onDestroy.
 */
package com.beltario.farmerselect.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.AddressManagerActivity;
import com.beltario.farmerselect.activity.user.IdCardManagerActivity;
import com.beltario.farmerselect.adapter.ConfirmOrderHouseAdapter;
import com.beltario.farmerselect.adapter.ConfirmOrderInvalidAdapter;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.beltario.farmerselect.bean.BindHelpCardBean;
import com.beltario.farmerselect.bean.ConfirmOrderBean;
import com.beltario.farmerselect.bean.ExchangeAddressReplaceBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.IdCardBean;
import com.beltario.farmerselect.bean.OrderConfirmSucceedBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.dialog.CustomDialog;
import com.beltario.farmerselect.view.dialog.WaitingDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.AlphabetReplaceMethod;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.util.Identity;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.wc.widget.dialog.IosDialog;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The server summary lives in orderBean, while the chosen address, card, phone and memo are kept
 * in separate fields that the submit path reads. mTypeId holds the last error flag and is also
 * sent as the type id with the next summary request.
 */
public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.invalid_recyclerView)
    RecyclerView invalidRecyclerView;
    @BindView(R.id.address_info_ll)
    LinearLayout addressInfoLl;
    @BindView(R.id.consignee_tv)
    TextView consigneeTv;
    @BindView(R.id.phone_num_tv)
    TextView phoneNumTv;
    @BindView(R.id.address_info_tv)
    TextView addressInfoTv;
    @BindView(R.id.idcard_tv)
    TextView idcardTv;
    @BindView(R.id.buy_meesage_tv)
    EditText buyMeesageTv;
    @BindView(R.id.voucher_tip_tv)
    TextView voucherTipTv;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;
    @BindView(R.id.idcard_ll)
    LinearLayout idcardLl;
    @BindView(R.id.pay_integral_tv)
    TextView payIntegralTv;
    @BindView(R.id.no_address_tv)
    TextView noAddressTv;
    @BindView(R.id.phone_ll)
    LinearLayout mPhoneLl;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.invalid_view)
    LinearLayout invalidView;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_tip)
    TextView emptyTip;
    @BindView(R.id.empty_btn)
    TextView emptyBtn;
    @BindView(R.id.address_all_ll)
    LinearLayout mAddressAllLl;
    @BindView(R.id.goods_area_bottom_layout)
    LinearLayout goodsAreaBottomLayout;
    @BindView(R.id.bottom_hint)
    TextView bottomHint;
    @BindView(R.id.goods_area_bottom_exchange)
    TextView goodsAreaBottomExchange;
    @BindView(R.id.total_commission_tv)
    TextView totalCommissionTv;
    private ConfirmOrderHouseAdapter mAdapter;
    private ConfirmOrderInvalidAdapter invalidAdapter;
    /**
     * Raw "param" extra for a direct purchase, passed unchanged to the combined confirm request
     * builder.
     */
    private String mDetailParam;
    /**
     * Raw "ShopCartIds" extra; when non-empty, the purchase counts as a cart purchase.
     */
    private String mShopIds;
    /**
     * Selected ID card id; 0 means none, which blocks submission while the ID card section is
     * visible.
     */
    private int mCareID = 0;
    /**
     * Selected address id; 0 means none. It is sent with every summary request, so changing it
     * changes the prices and deliverability the server returns.
     */
    private int mAddressId = 0;
    private WaitingDialog mWaitingDialog;
    private CustomDialog mDialog;
    /**
     * 0 when ShopCartIds is empty (direct purchase), 1 otherwise. It selects between a full reload
     * and replaceAddress after an address change, and picks the wording of the undeliverable
     * banner.
     */
    private int mBuyType;
    /**
     * Set from the "isBuyAgain" extra; when true, the summary comes from getOrderInfo with
     * mOrderId instead of getOrderInfoV2.
     */
    private boolean bugAgain = false;
    private String mOrderId;
    /**
     * Sent as the timeSpan query parameter by queryCreateStatus.
     */
    private String mQueryTimeStamp;
    private String mConsignee;
    private String mPhoneNum;
    private String mAddressInfo;
    /**
     * Last summary stored by setOrderData; null until a load succeeds, and submit refuses to go on
     * while it is null.
     */
    private ConfirmOrderBean orderBean;
    /**
     * Card lookup result from checkBindCard; its balance is forwarded to the payment screen.
     */
    private BindHelpCardBean cardBean;
    private final long delayMillis = 500;
    /**
     * Last flag handled by flagException. It is sent with both summary requests and decides where
     * the empty-state button goes.
     */
    private int mTypeId = 0;
    // 收货手机号
    private String phone = "";
    //买家留言
    private String memo = "";
    // 订单是否可配送
    private boolean isDistributionFlag = false;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches the status bar to dark icons so they stay visible on a light title bar.
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        // Registered before the possible early finish below; onDestroy still runs after finish and
        // unregisters, so the pairing holds.
        EventBus.getDefault().register(this);
        setTitleName(getString(R.string.order_confirm));
        backActivity();

        // Both dialogs are built once here and reused: the waiting dialog by queryCreateStatus and
        // the custom dialog by showErrorDialog.
        mWaitingDialog = new WaitingDialog(this).builder();
        mDialog = new CustomDialog(mContext).builder();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ConfirmOrderHouseAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Adds a 10dp gap under every row of the valid-goods list and nothing on the other sides.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, DisplayUtil.dip2px(mContext, 10));
            }
        });
        // The repeat-purchase path needs only the order id. The other path needs at least one of
        // the two purchase extras.
        bugAgain = getIntent().getBooleanExtra("isBuyAgain", false);
        if (bugAgain) {
            mOrderId = getIntent().getStringExtra("OrderId");
        } else {
            mDetailParam = getIntent().getStringExtra("param");
            mShopIds = getIntent().getStringExtra("ShopCartIds");
            // Any non-empty ShopCartIds gives 1; a missing or empty value gives 0, even when
            // "param" is also present.
            mBuyType = TextUtils.isEmpty(mShopIds) ? 0 : 1;
            // With neither extra there is nothing to price, so the screen closes before the
            // listener, dialog and loading steps run.
            if (TextUtils.isEmpty(mDetailParam) && TextUtils.isEmpty(mShopIds)) {
                showToast(R.string.hint_parameter_error);
                finish();
                return;
            }
        }
        // On every edit, Utils.phoneFormat receives the edit start and removed length to reformat
        // the field; submit later strips the spaces before validating.
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Utils.phoneFormat(mPhoneEt, s, start, before);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must run before submit can open newDialog or clear its fields.
        initDialog();
        // The first load picks its endpoint from the same repeat-purchase flag that other reload
        // paths consult.
        if (bugAgain) {
            getOrderInfo(mOrderId);
        } else {
            getOrderInfoV2(mDetailParam, mShopIds, mBuyType);
        }
    }

    /**
     * 初始化自定义弹窗
     */
    private Dialog newDialog;
    /**
     * Name and number fields of newDialog. They are read by its confirm button and cleared by the
     * submit flow before the dialog is shown.
     */
    private EditText etNewName;
    private EditText etNewNumber;

    /**
     * Inflates the ID entry layout once, against the content view but without attaching it, so the
     * layout params resolve. Close only dismisses. Confirm checks for a non-empty name, a
     * non-empty number and Identity.checkIDCard, and only then saves through onEditIDCard.
     */
    private void initDialog() {
        newDialog = new Dialog(this, R.style.dialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_id,
                findViewById(android.R.id.content), false);
        etNewName = view.findViewById(R.id.et_name);
        etNewNumber = view.findViewById(R.id.et_id);
        // Changes only how the number is displayed; the value read on confirm is still the raw
        // text, upper-cased.
        etNewNumber.setTransformationMethod(new AlphabetReplaceMethod());
        view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idCardName = etNewName.getText().toString();
                // Upper-casing means a lowercase letter typed at the end of the number is checked
                // and sent in upper case.
                String idCardNumber = etNewNumber.getText().toString().toUpperCase();
                if (TextUtils.isEmpty(idCardName)) {
                    showToast(R.string.hint_input_name);
                    return;
                } else if (TextUtils.isEmpty(idCardNumber)) {
                    showToast(R.string.hint_input_idcard);
                    return;
                } else if (!Identity.checkIDCard(idCardNumber)) {
                    showToast(R.string.hint_input_idcard_err);
                    return;
                }
                // The dialog closes before the request, so a server failure surfaces only as a
                // toast and the user must reopen it from submit.
                newDialog.dismiss();
                // Sends -1 as the card id and 0 as IsDefault. On success the returned CardID
                // becomes mCareID, which marks the card as selected.
                onEditIDCard(-1, idCardNumber, idCardName, 0);
            }
        });
        newDialog.setCanceledOnTouchOutside(false);
        newDialog.setContentView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // Request code 0 is the address picker and 1 is the ID card picker, both started in
            // onViewClicked.
            switch (requestCode) {
                case 0:
                    noAddressTv.setVisibility(View.GONE);
                    addressInfoLl.setVisibility(View.VISIBLE);

                    // Expects the picker to return an AddressInfoBean under "address"; every field
                    // below is read from it.
                    AddressInfoBean serializableExtra = (AddressInfoBean) data.getSerializableExtra("address");
                    mAddressId = serializableExtra.AddressID;
                    mConsignee = serializableExtra.ReceiveName;
                    mPhoneNum = serializableExtra.Mobile;
                    // Street is appended only when non-empty. For example, Province "A", City "B",
                    // Distrinct "C", empty Street and Address "D" gives "ABCD".
                    StringBuilder addressDetail = new StringBuilder();
                    if (!TextUtils.isEmpty(serializableExtra.Street)) {
                        addressDetail.append(serializableExtra.Province).append(serializableExtra.City).append(serializableExtra.Distrinct).append(serializableExtra.Street).append(serializableExtra.Address);
                    } else {
                        addressDetail.append(serializableExtra.Province).append(serializableExtra.City).append(serializableExtra.Distrinct).append(serializableExtra.Address);
                    }

                    mAddressInfo = addressDetail.toString();
                    consigneeTv.setText(TextUtils.isEmpty(mConsignee) ? "" : mConsignee);
                    phoneNumTv.setText(mPhoneNum);
                    // The address mobile becomes the order phone; for all-virtual orders, submit
                    // replaces it with the phone field.
                    phone = mPhoneNum;
                    addressInfoTv.setText(!TextUtils.isEmpty(mAddressInfo) ? mAddressInfo : "");

                    // The repeat-purchase and cart paths reload the whole summary with the new
                    // mAddressId. A direct purchase only rechecks deliverability, so its orderBean
                    // and prices stay as they were.
                    if (bugAgain) {
                        getOrderInfo(mOrderId);
                    } else {
                        if (mBuyType == 1) {
                            getOrderInfoV2(mDetailParam, mShopIds, mBuyType);
                        } else {
                            replaceAddress(String.valueOf(mAddressId));
                        }
                    }
                    break;
                case 1:
                    IdCardBean idCardBean = (IdCardBean) data.getSerializableExtra("IdCardBean");
                    // Only the card id is kept for submission; the display joins CardName and
                    // EncrypIDCard with two tabs.
                    mCareID = idCardBean.CardID;
                    idcardTv.setText(idCardBean.CardName + "\t\t" + idCardBean.EncrypIDCard);
                    break;
            }
        }
    }

    @OnClick({R.id.address_ll, R.id.idcard_ll, R.id.empty_btn, R.id.address_info_ll, R.id.goods_area_bottom_exchange, R.id.submit_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The undeliverable banner's change link and both address views all open the same
            // picker under request code 0.
            case R.id.goods_area_bottom_exchange:
            case R.id.address_info_ll:
            case R.id.address_ll:
                Intent intent = new Intent();
                intent.setClass(this, AddressManagerActivity.class);
                // Asks the picker to return a selection instead of acting as a plain management
                // screen.
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.idcard_ll:
                Intent IDCardIntent = new Intent();
                IDCardIntent.setClass(this, IdCardManagerActivity.class);
                IDCardIntent.putExtra("isSelect", true);
                startActivityForResult(IDCardIntent, 1);
                break;
            case R.id.empty_btn: // 结算失败的提示按钮
                // mTypeId still holds the flag that produced the empty view; for flags 2 and 4 the
                // button returns to MainActivity with CLEAR_TOP and posts BACK_HOME.
                switch (mTypeId) {
                    case 2:
                        Intent intentHome = new Intent(mContext, MainActivity.class);
                        intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentHome);
                        EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
                    case 4:
                        Intent intentBackHome = new Intent(mContext, MainActivity.class);
                        intentBackHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentBackHome);
                        EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
                        break;
                }
                break;
            case R.id.submit_order_tv:
                // The memo is captured before any check, so a blocked submit still updates it.
                memo = buyMeesageTv.getText().toString();
                if (orderBean == null) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }

                // 已被限制下单，提示原因
                if ((this.orderBean == null) || (this.orderBean.TotalPayPrice <= 0)
                        || (this.orderBean.CartList == null)) {
                    showToast("商品暂无法购买，请选择其他商品");
                    return;
                }

                // 虚拟商品要进行手机号码验证，实体地址必须要有
                if (this.orderBean.IsHasVirtual == 1) {
                    // Spaces added by the formatter are removed, so a number shown in digit groups
                    // is checked as one run of digits. An empty phone passes; a non-empty one must
                    // satisfy Utils.isMobile.
                    phone = mPhoneEt.getText().toString().trim().replaceAll(" ", "");
                    if ((!TextUtils.isEmpty(phone)) && (!Utils.isMobile(phone))) {
                        showToast(R.string.phone_format_error);
                        return;
                    }
                } else if (mAddressId == 0) {
                    showToast("请添加地址信息");
                    return;
                }

                // 跨境商品要进行身份证验证
                if (idcardLl.isShown()) {
                    if (mCareID == 0) {
                        // Offers to open newDialog; either button just dismisses it, and
                        // submission stops until the user taps submit again.
                        new IosDialog.Builder(mContext)
                                .setTitle("跨境购商品，须填写身份证信息")
                                .setTitleColor(getResources().getColor(R.color.text_dark_color))
                                .setTitleSize(18)
                                .setMessage("是否去填写身份证信息")
                                .setMessageColor(getResources().getColor(R.color.text_light_color))
                                .setMessageSize(15)
                                .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                                .setNegativeButtonSize(17)
                                .setNegativeButton("取消", new IosDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IosDialog iosDialog, View view) {
                                        iosDialog.dismiss();
                                    }
                                })
                                .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                                .setPositiveButtonSize(17)
                                .setPositiveButton("确认", new IosDialog.OnClickListener() {
                                    @Override
                                    public void onClick(IosDialog iosDialog, View view) {
                                        iosDialog.dismiss();
                                        // The fields are cleared on each opening, so earlier input
                                        // is not reused.
                                        if (!newDialog.isShowing()) {
                                            etNewName.setText("");
                                            etNewName.requestFocus();
                                            etNewNumber.setText("");
                                            newDialog.show();
                                        }
                                    }
                                })
                                .setDialogCanceledOnTouchOutside(false)
                                .build()
                                .show();
                        return;
                    }
                }else{
                    // Without the ID section, the id is reset to 0 so that a card chosen for an
                    // earlier summary is not passed on.
                    mCareID = 0;
                }
                // 可配送,且有地址 提交订单
                if (isDistributionFlag && (mAddressId != 0)) {
                    submitIsHelpCard(mAddressId, mCareID, this.orderBean, phone, memo);
                    return;
                }

                // 不可配送，地址不支持
                if (!isDistributionFlag && (mAddressId != 0)) {
                    showToast("此商品不支持在当前地区销售,请更换地址");
                    return;
                }
                // 不可配送，地址为空
                if (!isDistributionFlag && (mAddressId == 0)) {
                    showToast("请选择配送地址");
                    return;
                }

                // 可配送，地址为空
                if (isDistributionFlag && (mAddressId == 0)){
                    showToast("请选择配送地址");
                    return;
                }
                break;
        }
    }

    /**
     * Both ids, the buy type, mTypeId and mAddressId go into one combined request, so a reload
     * after an address change or error flag is priced with them. Success hands the parsed summary
     * to setOrderData.
     */
    private void getOrderInfoV2(String detailParam, String ShopCartIds, int buyType) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        String param = HttpHelper.getInstance().getOrderConfirmCombined(detailParam, ShopCartIds, buyType, mTypeId, mAddressId);
        JLog.json(param);
        HttpUtils.doPostNew(OrderConfirmActivity.this, HttpHelper.ORDER_CONFIRM_COMBINED, param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String responseBody, int id) {
                dismissLoadingDialog();
                JLog.json(responseBody);
                // Assumes the body is JSON for the response wrapper; a parse failure here is not
                // caught.
                FqxdResponse beltarioResponse = JSON.parseObject(responseBody, FqxdResponse.class);
                if (beltarioResponse.isSuccess()) {
                    ConfirmOrderBean confirmOrderBean = JSON.parseObject(beltarioResponse.Data, ConfirmOrderBean.class);
                    setOrderData(confirmOrderBean);
                } else {
                    // A server message is shown and the screen closes. Without a message, only a
                    // generic toast appears and the screen stays.
                    if (!TextUtils.isEmpty(beltarioResponse.Message)) {
                        showToast(beltarioResponse.Message);
                        finish();
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                JLog.e(e.toString());
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 根据地址，更新地址的是否可以购买
     */
    private void replaceAddress(String address) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(this,
                "ExchangeCardManage/ReplaceAddress",
                HttpHelper.getInstance().getReplaceCheckNew(address, orderBean.SubmitGoodsList),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String responseBody, int id) {
                        // After destruction the callback returns before touching views, including
                        // the loading dialog.
                        if (isDestroyed()) {
                            return;
                        }
                        dismissLoadingDialog();
                        JLog.json(responseBody);
                        FqxdResponse beltarioResponse = JSON.parseObject(responseBody, FqxdResponse.class);
                        if (beltarioResponse.isSuccess()) {
                            ExchangeAddressReplaceBean result = JSON.parseObject(beltarioResponse.Data, ExchangeAddressReplaceBean.class);
                            // 判断成功与否
                            if (result != null) {
                                // DistributionFlag 1 means deliverable and hides the banner. Any
                                // other value shows it, worded for one product when mBuyType is 0
                                // and for some products when it is 1.
                                if (result.DistributionFlag == 1) {
                                    isDistributionFlag = true;
                                    goodsAreaBottomLayout.setVisibility(View.GONE);
                                } else {
                                    isDistributionFlag = false;
                                    goodsAreaBottomLayout.setVisibility(View.VISIBLE);

                                    if (mBuyType == 0) {
                                        bottomHint.setText("此商品不支持在当前地区销售");
                                    } else {
                                        bottomHint.setText("有商品不支持在当前地区销售");
                                    }
                                }
                            }
                        } else {
                            // On failure, isDistributionFlag and the banner keep their previous
                            // state.
                            if (!TextUtils.isEmpty(beltarioResponse.Message)) {
                                showToast(beltarioResponse.Message);
                            } else {
                                showToast(R.string.interface_failure_hint);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * Repeat-purchase counterpart of getOrderInfoV2. It uses a GET whose query string carries the
     * order id, mTypeId and mAddressId, appended as given, and handles success and failure the
     * same way.
     */
    private void getOrderInfo(String ShopOrderIds) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpUtils.doWXGetNew("https://orders-api.example/" + HttpHelper.ORDER_CONFIRM_AGAIN + "?orderID=" + ShopOrderIds + "&typeID=" + mTypeId + "&addressId=" + mAddressId, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String responseBody, int id) {
                dismissLoadingDialog();
                JLog.json(responseBody);
                FqxdResponse beltarioResponse = JSON.parseObject(responseBody, FqxdResponse.class);
                if (beltarioResponse.isSuccess()) {
                    ConfirmOrderBean confirmOrderBean = JSON.parseObject(beltarioResponse.Data, ConfirmOrderBean.class);
                    setOrderData(confirmOrderBean);
                } else {
                    if (!TextUtils.isEmpty(beltarioResponse.Message)) {
                        showToast(beltarioResponse.Message);
                        finish();
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private void setOrderData(ConfirmOrderBean confirmOrderBean) {
        // A null summary leaves orderBean and the screen as they were.
        if (confirmOrderBean == null) {
            showToast(R.string.hint_parameter_error);
            return;
        }
        // Stored before the views are updated, so submit, replaceAddress and checkBindCard see
        // this summary.
        orderBean = confirmOrderBean;

        if (confirmOrderBean.DistributionFlag == 1) {
            isDistributionFlag = true;
            goodsAreaBottomLayout.setVisibility(View.GONE);
        } else {
            // When not deliverable, the banner appears only if the server also returned an
            // address.
            if (confirmOrderBean.UserAddress != null) {
                isDistributionFlag = false;
                goodsAreaBottomLayout.setVisibility(View.VISIBLE);
                if (mBuyType == 0) {
                    bottomHint.setText("此商品不支持在当前地区销售");
                } else {
                    bottomHint.setText("有商品不支持在当前地区销售");
                }
            } else {
                // 无地址，表示可被配送
                isDistributionFlag = true;
                goodsAreaBottomLayout.setVisibility(View.GONE);
            }
        }

        // A returned address replaces mAddressId and the phone. Parts are joined in order without
        // separators, always including Street, unlike the picker path.
        if (confirmOrderBean.UserAddress != null) {
            noAddressTv.setVisibility(View.GONE);
            addressInfoLl.setVisibility(View.VISIBLE);
            mAddressId = confirmOrderBean.UserAddress.AddressID;
            consigneeTv.setText(TextUtils.isEmpty(confirmOrderBean.UserAddress.ReceiveName) ? "" : confirmOrderBean.UserAddress.ReceiveName);
            phoneNumTv.setText(confirmOrderBean.UserAddress.Mobile);
            phone = confirmOrderBean.UserAddress.Mobile;

            String province = confirmOrderBean.UserAddress.Province;
            String city = confirmOrderBean.UserAddress.City;
            String distrinct = confirmOrderBean.UserAddress.Distrinct;
            String street = confirmOrderBean.UserAddress.Street;
            String address = confirmOrderBean.UserAddress.Address;
            addressInfoTv.setText(province + city + distrinct + street + address);
        } else {
            // With no returned address, only the views change; mAddressId keeps its earlier value.
            noAddressTv.setVisibility(View.VISIBLE);
            addressInfoLl.setVisibility(View.GONE);
        }

        // A returned card replaces the selection; without one, any earlier choice stays in
        // mCareID.
        if (confirmOrderBean.UserIdCard != null) {
            mCareID = confirmOrderBean.UserIdCard.CardID;
            idcardTv.setText(confirmOrderBean.UserIdCard.CardName + "\t\t" + confirmOrderBean.UserIdCard.EncrypIDCard);
        }
        idcardLl.setVisibility(confirmOrderBean.IsHasNature == 1 ? View.VISIBLE : View.GONE);

        // Tip choice by example: IsHasVirtual 2 with IsSelfDelivery 1 gives the portion
        // self-delivery text; 0 with 1 gives the pickup notice; 0 with 0 hides the tip.
        if (confirmOrderBean.IsHasVirtual == 1) { // 全部虚拟商品
            voucherTipTv.setVisibility(View.VISIBLE);
            voucherTipTv.setText(confirmOrderBean.IsSelfDelivery == 1 ? R.string.voucher_tip_tv_all_self_delivery : R.string.voucher_tip_tv_all);
        } else if (confirmOrderBean.IsHasVirtual == 2) { // 部分虚拟商品
            voucherTipTv.setVisibility(View.VISIBLE);
            voucherTipTv.setText(confirmOrderBean.IsSelfDelivery == 1 ? R.string.voucher_tip_tv_portion_self_delivery : R.string.voucher_tip_tv_portion);
        } else if (confirmOrderBean.IsSelfDelivery == 1) { // 提示到点自提
            voucherTipTv.setVisibility(View.VISIBLE);
            voucherTipTv.setText(R.string.confirm_self_delivery);
        } else {
            voucherTipTv.setVisibility(View.GONE);
        }
        // An all-virtual order swaps the address block for the phone entry, matching the submit
        // checks that validate the phone instead of the address.
        mAddressAllLl.setVisibility(confirmOrderBean.IsHasVirtual == 1 ? View.GONE : View.VISIBLE);
        mPhoneLl.setVisibility(confirmOrderBean.IsHasVirtual == 1 ? View.VISIBLE : View.GONE);
        // Setting the text also triggers the phone TextWatcher, so the prefilled number is
        // formatted like typed input.
        mPhoneEt.setText(!TextUtils.isEmpty(confirmOrderBean.PhoneNum) ? confirmOrderBean.PhoneNum : "");

        payPriceTv.setText(mContext.getString(R.string.order_detail_price, confirmOrderBean.TotalPayPrice));
        tvTotalNum.setText(getString(R.string.total_number_str, confirmOrderBean.TotalAmount));
        // The commission line is shown only for a positive total, but its text is set every time.
        totalCommissionTv.setVisibility(confirmOrderBean.TotalCommission > 0 ? View.VISIBLE : View.GONE);
        totalCommissionTv.setText(mContext.getString(R.string.order_confirm_total_commission, confirmOrderBean.TotalCommission));
        // 可购买
        mAdapter.clear();
        // The adapter length comes from SubmitGoodsList, which must be non-null; CartList may be
        // null and then adds nothing.
        mAdapter.setLength(confirmOrderBean.SubmitGoodsList.size());
        if (null != confirmOrderBean.CartList) {
            mAdapter.addData(confirmOrderBean.CartList);
        }

        // 无效商品
        if (confirmOrderBean.InvlidCarts != null && confirmOrderBean.InvlidCarts.size() > 0) {
            invalidAdapter = new ConfirmOrderInvalidAdapter(new ArrayList<>());
            invalidRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            invalidRecyclerView.setAdapter(invalidAdapter);

            invalidView.setVisibility(View.VISIBLE);
            invalidAdapter.clear();
            invalidAdapter.addData(confirmOrderBean.InvlidCarts);
        } else {
            invalidView.setVisibility(View.GONE);
        }
    }

    /**
     * Saves a card through the older doPost helper. Success with Data stores the returned CardID
     * and shows the typed name and number. Success without Data and every failure leave mCareID
     * unchanged.
     */
    private void onEditIDCard(int cardID, String idCard, String name, int IsDefault) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        String param = HttpHelper.getInstance().editIDCard(cardID, idCard, name, IsDefault);
        HttpUtils.doPost(this, "UserCenter/EditUserIdCard", param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String responseBody, int id) {
                JLog.json(responseBody);
                dismissLoadingDialog();
                FqxdResponse beltarioResponse = JSON.parseObject(responseBody, FqxdResponse.class);
                if (beltarioResponse.isSuccess()) {
                    if (!TextUtils.isEmpty(beltarioResponse.Data)) {
                        IdCardBean idCardBean = JSON.parseObject(beltarioResponse.Data, IdCardBean.class);
                        mCareID = idCardBean.CardID;
                        idcardTv.setText(name + "\t\t" + idCard);
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                } else {
                    if (!TextUtils.isEmpty(beltarioResponse.Message)) {
                        showToast(beltarioResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * 查询是否进行绑卡
     */
    private void submitIsHelpCard(int addressID, int idCardID, ConfirmOrderBean bean2, String phone, String memo) {
        // Only checks connectivity and passes every argument to checkBindCard, which checks the
        // network again with a different helper.
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        checkBindCard(addressID, idCardID, bean2, phone, memo);
    }

    /**
     * A successful response with a parsed result posts REFRESH_SHOP_LIST, returns result code 200
     * and closes the screen. A failure whose Data holds a result sends its Flag and the message to
     * flagException.
     */
    private void submitOrder(int addressID, int idCardID, ConfirmOrderBean bean2, String phone, String memo) {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(OrderConfirmActivity.this, HttpHelper.ORDER_SUBMIT, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String responseBody, int id) {
                dismissLoadingDialog();
                JLog.json(responseBody);
                FqxdResponse beltarioResponse = JSON.parseObject(responseBody, FqxdResponse.class);
                if (beltarioResponse.isSuccess()) {
                    OrderConfirmSucceedBean orderConfirmSucceedBean = JSON.parseObject(beltarioResponse.Data, OrderConfirmSucceedBean.class);
                    if (orderConfirmSucceedBean != null) {
                        EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_LIST));
                        double payment = orderBean.TotalPayPrice;
                        setResult(200);
                        finish();
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                } else {
                    if (!TextUtils.isEmpty(beltarioResponse.Data)) {
                        OrderConfirmSucceedBean orderConfirmSucceedBean = JSON.parseObject(beltarioResponse.Data, OrderConfirmSucceedBean.class);
                        if (orderConfirmSucceedBean != null) {
                            flagException(orderConfirmSucceedBean.Flag, beltarioResponse.Message);
                        } else {
                            showToast(R.string.hint_parameter_error);
                        }
                    } else {
                        showToast(R.string.hint_parameter_error);
                    }
                }


            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * Delivered on the main thread. A refresh request always reloads through getOrderInfoV2 with
     * the stored direct or cart extras. The payment-success and order messages both end by
     * returning 200 and finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.messageType) {
            case REFRESH_CONFIRM_ORDER:
                getOrderInfoV2(mDetailParam, mShopIds, mBuyType);
                break;
            case REFRESH_PAY_SUCCESS:
                setResult(200);
                finish();
            case REFRESH_ORDER:
                setResult(200);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests that were started with this activity as their tag.
        HttpUtils.cancelTag(this);
    }

    /**
     * Incremented after each status poll that ends without a terminal return, including network
     * errors.
     */
    private int requestCount = 0;


    // 查询下单结果
    private void queryCreateStatus() {
        if (!Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            mWaitingDialog.dismiss();
            return;
        }
        HttpUtils.doWXGet(OrderConfirmActivity.this, "https://status-api.example/" + HttpHelper.ORDER_SUBMIT_QUERY + "?timeSpan=" + mQueryTimeStamp, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String responseBody, int id) {
                JLog.json(responseBody);
                FqxdResponse beltarioResponse = JSON.parseObject(responseBody, FqxdResponse.class);
                if (beltarioResponse.isSuccess()) {
                    OrderConfirmSucceedBean orderConfirmSucceedBean = JSON.parseObject(beltarioResponse.Data, OrderConfirmSucceedBean.class);
                    if (orderConfirmSucceedBean != null) {
                        int flag = orderConfirmSucceedBean.Flag;
                        switch (flag) {
                            case -1:
                                // For the queued state the image and text are set only when the
                                // dialog is not already showing, unlike 101, which sets them every
                                // time.
                                if (!mWaitingDialog.isShowing()) {
                                    mWaitingDialog.setWaitIv(R.drawable.ic_waiting)
                                            .setWaitTv(R.string.order_status_queue_up);
                                    mWaitingDialog.show();
                                }
                                break;
                            case 0:
                                mWaitingDialog.dismiss();
                                if (orderConfirmSucceedBean.Resut != null && !TextUtils.isEmpty(orderConfirmSucceedBean.Resut.OrderID)) {
                                    // 购物车列表刷新数据
                                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_SHOP_LIST));
                                    double payment = orderBean.TotalPayPrice;
                                    setResult(200);
                                    finish();
                                    return;
                                } else {
                                    showToast(R.string.hint_parameter_error);
                                }
                                break;
                            case 101:
                                mWaitingDialog
                                        .setWaitIv(R.mipmap.ic_generating)
                                        .setWaitTv(R.string.order_status_create);
                                if (!mWaitingDialog.isShowing()) {
                                    mWaitingDialog.show();
                                }
                                break;
                            case 102:
                            case 103:
                            case 104:
                                if (mWaitingDialog != null) {
                                    mWaitingDialog.dismiss();
                                }
                                // Stops any other request still pending under this activity's tag
                                // before the error is shown.
                                HttpUtils.cancelTag(OrderConfirmActivity.this);
                                if (orderConfirmSucceedBean.Resut != null) {
                                    flagException(orderConfirmSucceedBean.Resut.Flag, orderConfirmSucceedBean.Resut.Message);
                                } else {
                                    showToast(R.string.interface_failure_hint);
                                }
                                return;
                            default:
                                if (mWaitingDialog != null) {
                                    mWaitingDialog.dismiss();
                                }
                                showToast(R.string.hint_parameter_error);
                                finish();
                                break;
                        }
                    }
                    // Reached for -1, 101, 0 without an order id, the default case and a null
                    // result; the terminal branches return before it.
                    requestCount++;
                } else {
                    // On a failed response, pending tagged requests are cancelled and the Flag in
                    // Data goes to flagException; without Data, a generic toast is shown.
                    HttpUtils.cancelTag(OrderConfirmActivity.this);
                    mWaitingDialog.dismiss();
                    if (!TextUtils.isEmpty(beltarioResponse.Data)) {
                        OrderConfirmSucceedBean orderConfirmSucceedBean = JSON.parseObject(beltarioResponse.Data, OrderConfirmSucceedBean.class);
                        if (orderConfirmSucceedBean != null) {
                            flagException(orderConfirmSucceedBean.Flag, beltarioResponse.Message);
                        }
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                requestCount++;
            }
        });
    }

    // 处理下单异常
    private void flagException(int flag, String message) {
        // Stored first so that the empty-state button and the next summary request both see this
        // flag.
        mTypeId = flag;
        // Flags 1, 3 and 5 to 10 open the dialog. Flags 2 and 4 replace the content with the empty
        // view, each with its own tip, image and button text. Any other flag shows the server
        // message, or a generic hint when there is none.
        switch (flag) {
            case 1:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                showErrorDialog(flag, message);
                break;
            case 2:
                emptyView.setVisibility(View.VISIBLE);
                emptyTip.setText(mContext.getString(R.string.order_confirm_empty_tip1));
                emptyImage.setImageResource(R.mipmap.ic_no_goods);
                emptyBtn.setText(mContext.getString(R.string.order_confirm_button_text1));
                break;
            case 4:
                emptyView.setVisibility(View.VISIBLE);
                emptyTip.setText(mContext.getString(R.string.order_confirm_empty_tip2));
                emptyImage.setImageResource(R.mipmap.ic_not_buy);
                emptyBtn.setText(mContext.getString(R.string.order_confirm_button_text2));
                break;
            default:
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
                break;
        }
    }

    // 下单异常提示弹窗
    private void showErrorDialog(final int flag, String msg) {
        // The shared dialog gets a new listener on each call. After dismissal, flags 1, 3, 6 and 9
        // reload the summary on the current path, now with mTypeId equal to the flag; 5, 7, 8 and
        // 10 close the screen.
        mDialog.setPositiveButton("我知道了", new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog customDialog, View view) {
                customDialog.dismiss();
                switch (flag) {
                    case 1:
                    case 3:
                    case 6:
                    case 9:
                        if (bugAgain) {
                            getOrderInfo(mOrderId);
                        } else {
                            getOrderInfoV2(mDetailParam, mShopIds, mBuyType);
                        }
                        break;
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                        finish();
                        break;
                }
            }
        }).setPositiveMargin(0, DisplayUtil.dip2px(mContext, 19), 0, DisplayUtil.dip2px(mContext, 32))
                .setCanceledOnTouchOutside(false);
        mDialog.setMsg1Text(msg);
        mDialog.setMsg1Size(15);
        mDialog.setMsg1Gravity(Gravity.CENTER);
        mDialog.setMsg1TextColor(Color.parseColor("#333333"));
        mDialog.setMsg1Margin(DisplayUtil.dip2px(mContext, 38), DisplayUtil.dip2px(mContext, 39),
                DisplayUtil.dip2px(mContext, 38), 0);
        // Shown only when not already open; a second call while it is visible still replaces its
        // message and listener.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 获取绑卡查询信息
     */
    private void checkBindCard(int addressID, int idCardID, ConfirmOrderBean bean, String phone, String memo) {
        if (!NetworkUtils.isNetAvailable(OrderConfirmActivity.this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        // Builds the lookup body from a constant argument, so the request does not depend on the
        // order.
        String param = HttpHelper.getInstance().getCheckBindCard("");
        HttpUtils.doPostNew(OrderConfirmActivity.this, "EnterpriseManage/GetFarmerCardByCode", param, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String responseBody, int id) {
                JLog.json(responseBody);
                dismissLoadingDialog();
                FqxdResponse beltarioResponse = JSON.parseObject(responseBody, FqxdResponse.class);
                // Checks the Status field directly. Data must parse into a BindHelpCardBean,
                // because its balance is read below.
                if (beltarioResponse.Status) {
                    cardBean = JSON.parseObject(beltarioResponse.Data, BindHelpCardBean.class);

                    // Forwards the chosen address, card, phone, memo, buy type and repeat flag,
                    // together with the current orderBean price and the summary. This screen stays
                    // open underneath.
                    Intent intent = new Intent(mContext, OrderPayActivity.class);
                    intent.putExtra("buyType", mBuyType);
                    intent.putExtra("addressId", addressID);
                    intent.putExtra("careId", idCardID);
                    intent.putExtra("phone", phone);
                    intent.putExtra("memo", memo);
                    intent.putExtra("isBuyAgain", bugAgain);
                    intent.putExtra("payPrice", orderBean.TotalPayPrice);
                    intent.putExtra("cardBalance", cardBean.getBalance());
                    intent.putExtra("info", bean);

                    startActivity(intent);
                } else {
                    showToast(beltarioResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

}
