/*
 * Lets the user bind an exchange card by its number in two steps. Tapping confirm with a non-empty
 * trimmed number stores it in card and calls checkBindCard, which asks the server about that card.
 * On success the details are parsed into cardBean, and a bottom dialog shows the card code and
 * validity period. Confirming the dialog calls bindCard(1), which posts the number to the bind
 * endpoint and finishes the screen with result code 200. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.beltario.farmerselect.activity.user.exchangecard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.ExchangeCardInfoBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定兑换卡
 */

public class ExchangeBindCardActivity extends BaseActivity {
    @BindView(R.id.binding_title_text)
    TextView bindingTitleText;
    @BindView(R.id.binding_number)
    EditText bindingNumber;
    @BindView(R.id.binding_confirm)
    TextView bindingConfirm;

    /**
     * Trimmed number sent with the check request.
     */
    private String card;
    /**
     * Set by a successful check. The dialog reads it while building its views, so it must be
     * non-null before the dialog is created.
     */
    private ExchangeCardInfoBean cardBean;
    /**
     * Endpoint chosen by bindCard from its argument.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_exchange_bind_card);
        ButterKnife.bind(this);
        backActivity();
        EventBus.getDefault().register(this);
        initView();
    }


    private void initView() {
        bindingTitleText.setText("绑定兑换卡");
    }


    @OnClick({R.id.binding_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_confirm:
                // Input of only spaces counts as empty.
                if (TextUtils.isEmpty(bindingNumber.getText().toString().trim())) {
                    showToast("请输入卡号");
                } else {
                    card = bindingNumber.getText().toString().trim();
                    checkBindCard();
                }
                break;
        }
    }

    /**
     * 查询是否可绑定兑换卡
     */
    private void checkBindCard() {
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(this,
                "ExchangeCardManage/GetExchangeCard",
                HttpHelper.getInstance().getExchangeBindCard(card),
                new HttpUtils.IStringCallback() {

                    @Override
                    public void onResponse(String response, int i) {
                        JLog.json(response);
                        dismissLoadingDialog();
                        FqxdResponse mFqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        // A failed check only shows the server message as a toast.
                        if (mFqxdResponse.Status) {
                            cardBean = JSON.parseObject(mFqxdResponse.Data, ExchangeCardInfoBean.class);
                            // A successful response with no card data shows nothing at all.
                            if (cardBean != null) {
                                setDialog();
                            }
                        } else {
                            showToast(mFqxdResponse.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                        e.printStackTrace();
                    }
                });
    }


    private void setDialog() {
        // The dialog is an inner class, so it reads this activity's cardBean and calls its
        // bindCard.
        DialogAgainConfirmBindingCard mDialog = new DialogAgainConfirmBindingCard(ExchangeBindCardActivity.this);
        mDialog.show();
    }

    /**
     * 绑定（1）或解绑兑换卡
     */
    private void bindCard(final int i) {
        // Any argument other than 1 selects the unbind endpoint; both endpoints get the trimmed
        // text currently in the input.
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        if (i == 1) {
            url = "ExchangeCardManage/BindExchangeCard";
        } else {
            url = "ExchangeCardManage/UnBoundExchangeCard";
        }
        HttpUtils.doPostNew(this, url,
                HttpHelper.getInstance().getExchangeBindCard(bindingNumber.getText().toString().trim()),
                new HttpUtils.IStringCallback() {

                    @Override
                    public void onResponse(String response, int i) {
                        JLog.json(response);
                        dismissLoadingDialog();
                        FqxdResponse mFqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                        if (mFqxdResponse.Status) {
                            // The caller receives 200 as the result code, which is not RESULT_OK
                            // (-1).
                            setResult(200);
                            finish();
                        } else {
                            showToast(mFqxdResponse.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoadingDialog();
                        showToast(R.string.interface_failure_hint);
                        e.printStackTrace();
                    }
                });
    }


    static final int[] $SwitchMap$com$beltario$farmerselect$message$MessageType = new int[MessageType.values().length];

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.messageType) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate so the bus drops its reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    class DialogAgainConfirmBindingCard extends Dialog {

        public DialogAgainConfirmBindingCard(Context mContext) {
            this(mContext, R.style.CommonBottomDialogStyle);
        }

        public DialogAgainConfirmBindingCard(Context mContext, int theme) {
            super(mContext, theme);
            initView();
        }

        private void initView() {
            setContentView(R.layout.dialog_exchange_confirm_card);
            TextView txt_dialog_card = findViewById(R.id.dialog_card);
            TextView txt_dialog_text = findViewById(R.id.dialog_text);
            TextView txt_dialog_date = findViewById(R.id.dialog_dead_line);
            // Keeps the first ten characters of each validity time and joins them with a dash
            // separator; a time string shorter than ten characters throws here.
            String Date = cardBean.getValidityStartTime().substring(0, 10) + " - -" + cardBean.getValidityEndTime().substring(0, 10);
            txt_dialog_date.setText(Date);
            txt_dialog_card.setText(cardBean.getExchangeCardCode());
            txt_dialog_text.setText("绑定兑换卡");
            findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes as soon as the request starts; the loading dialog and the
                    // response handler take over from there.
                    bindCard(1);
                    dismiss();
                }
            });

            findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            Window window = getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }
}
