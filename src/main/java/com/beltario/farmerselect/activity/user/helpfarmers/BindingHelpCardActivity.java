/*
 * Screen for binding a new card to the account or replacing the current one; the intent extra
 * bindingIndex picks the mode. Tapping confirm reads the entered code, and checkBindCard looks the
 * card up on the server. If found, the result is kept in cardBean and a bottom confirm dialog
 * shows it. That dialog's confirm button calls bindCard with type 1 or 2. On success, bindCard
 * caches the farmer and physical-card types, posts UPDATE_FARMER_CARD on EventBus and closes the
 * screen. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.beltario.farmerselect.activity.user.helpfarmers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.beltario.farmerselect.bean.BindHelpCardBean;
import com.beltario.farmerselect.bean.BindHelpCardNewBean;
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

public class BindingHelpCardActivity extends BaseActivity {
    @BindView(R.id.binding_text_hint)
    TextView bindingTextHint;
    @BindView(R.id.binding_help_text)
    TextView bindingHelpText;
    @BindView(R.id.binding_confirm)
    TextView bindingConfirm;
    @BindView(R.id.binding_title_text)
    TextView bindingTitleText;
    @BindView(R.id.binding_number)
    EditText bindingNumber;
    /**
     * Card looked up by checkBindCard; the confirm dialog reads it, and the dialog is only built
     * when it is non-null.
     */
    private BindHelpCardBean cardBean;
    /**
     * Mode from the intent: 1 shows the bind title. Any other value, including the default 0 when
     * the extra is absent, shows the change title and the warning text.
     */
    private int bindingIndex;
    /**
     * Trimmed code taken from the input field on each confirm tap and sent to the lookup request.
     */
    private String card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this,true);
        setContentView(R.layout.activity_binding_help_card);
        ButterKnife.bind(this);
        backActivity();
        Intent intent = getIntent();
        bindingIndex = intent.getIntExtra("bindingIndex", 0);
        // EventBus requires at least one @Subscribe method to register, which onMessageEvent
        // provides.
        EventBus.getDefault().register(this);
        initView();
    }


    private void initView() {
        if (bindingIndex == 1){
            bindingTitleText.setText("绑定助农卡");
        }else {
            bindingTitleText.setText("更换助农卡");
            bindingHelpText.setVisibility(View.VISIBLE);
            bindingTextHint.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("更换助农卡后，原助农卡所有的" +
                    " 数据不会迁移到新的助农卡中");
            // Base colour for the whole hint; the span below overrides only its own range with a
            // darker colour and no underline.
            bindingHelpText.setTextColor(Color.parseColor("#626470"));
            // The span covers indices 15 to 20: the six characters just after the space at index
            // 14, which are drawn darker.
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#242529"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            }, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bindingHelpText.setText(stringBuilder);
            // LinkMovementMethod is needed for a ClickableSpan to get touches; since onClick is
            // empty, the span only changes the styling.
            bindingHelpText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick(R.id.binding_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_confirm:
                card = bindingNumber.getText().toString().trim();
                checkBindCard();
                break;
        }
    }

    private void checkBindCard() {
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        // Sends the entered code to the lookup endpoint; a failed status shows the server's
        // message, and success with null Data shows nothing.
        HttpUtils.doPostNew(BindingHelpCardActivity.this, "EnterpriseManage/GetFarmerCardByCode", HttpHelper.getInstance().getCheckBindCard(card), new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    cardBean = JSON.parseObject(fqxdResponse.Data, BindHelpCardBean.class);
                    if (cardBean != null) {
                        setDialog();
                    }
                } else {
                    showToast(fqxdResponse.Message);
                }
            }
        });
    }

    private void setDialog() {
        DialogAgainConfirmBindingCard dialog = new DialogAgainConfirmBindingCard(this);
        dialog.show();
    }

    //bindType   1 表示绑定助农卡，2 表示更换助农卡。
    private void bindCard(int bindType) {
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        // Sends the bind type with the code read from the input field again at confirm time,
        // rather than the stored card field.
        HttpUtils.doPostNew(BindingHelpCardActivity.this, "EnterpriseManage/BindFarmerCard", HttpHelper.getInstance().getBindCard(bindType,bindingNumber.getText().toString().trim()), new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    BindHelpCardNewBean newBean = JSON.parseObject(fqxdResponse.Data, BindHelpCardNewBean.class);
                    // Stores the returned types as strings in the activity's cache, so other
                    // screens can read the new card state.
                    mCache.put("FarmerType",String.valueOf(newBean.getFarmerType()));
                    mCache.put("PhysicalCardType",String.valueOf(newBean.getPhysicalCardType()));
                    // Tells subscribers that the card changed before this screen finishes.
                    EventBus.getDefault().post(new MessageEvent(MessageType.UPDATE_FARMER_CARD));
                    finish();
                } else {
                    showToast(fqxdResponse.Message);
                }
            }
        });
    }


    //Eventbus事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // No message type is handled, so every event received here is ignored.
        switch (messageEvent.messageType) {

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner, non-static dialog, so it can read cardBean and bindingIndex and call bindCard on the
     * enclosing activity.
     */
    class DialogAgainConfirmBindingCard extends Dialog {
        public DialogAgainConfirmBindingCard(Context context) {
            this(context, R.style.CommonBottomDialogStyle);
        }


        public DialogAgainConfirmBindingCard(Context context, int theme) {
            super(context, theme);
            // Builds the content in the constructor, so cardBean must already be set when the
            // dialog is created.
            initView();
        }


        private void initView() {
            setContentView(R.layout.dialog_confirm_binding_card);

            TextView dialogCard = findViewById(R.id.dialog_card);
            TextView dialogName = findViewById(R.id.dialog_name);
            TextView dialogText = findViewById(R.id.dialog_text);

            dialogName.setText(cardBean.getEnterpriseName());
            dialogCard.setText(cardBean.getFarmerCardCode());
            // The prompt follows bindingIndex: 1 gives the bind wording, and any other value gives
            // the change wording.
            if (bindingIndex==1){
                dialogText.setText("请确认绑定助农卡");
            }else {
                dialogText.setText("请确认更换助农卡");
            }
            findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only bindingIndex 2 sends type 2. Every other value, such as 0, sends 1, and
                    // the dialog closes right after the request starts.
                    if (bindingIndex == 2){
                        bindCard(2);
                    }else {
                        bindCard(1);
                    }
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


        /**
         * Window settings are applied once attached. The window is pinned to the bottom, stretched
         * to fill the screen with no decor padding, and the input mode pans the content instead of
         * resizing it.
         */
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
