/*
 * Drives the sign-in screen, which offers two routes: a phone number plus SMS code, or WeChat
 * authorization. Each route is posted to the server and, on success, ends in loginSucceed, which
 * caches the account fields and auth key, announces the login over EventBus and opens
 * MainActivity. The phone field reformats itself as the user types, and the send-code button
 * starts a visible countdown only after the server accepts the request. Both login routes stop
 * until the agreement checkbox is ticked. mCache, mContext, loadingDialog and the toast and dialog
 * helpers come from BaseActivity, and the views must be bound in onCreate before any handler runs.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.PrivacyAgreementActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.LoginSucceedBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.wxapi.WXEntryActivity;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.util.VerificationCountdown;
import com.valravex.library.wechat.IWeChatAuthCode;
import com.valravex.library.wechat.WeChatShareUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_code)
    EditText mCodeEt;
    @BindView(R.id.send_code)
    TextView mSendCode;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.login_text)
    TextView loginText;

    /**
     * Seconds the send-code countdown runs; it is passed both to the VerificationCountdown
     * constructor and to execute.
     */
    private int mCountdown = 60;
    /**
     * Created in onCreate and used to check that WeChat is installed and to send the authorization
     * request; it is null until then.
     */
    private WeChatShareUtil mWechat = null;
    private VerificationCountdown mVerificationCountdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark1(this, true);
        setContentView(R.layout.activity_login);
        // Binding must come before the listener setup below, since mPhoneEt and the other bound
        // fields are null until ButterKnife fills them.
        ButterKnife.bind(this);
        mWechat = new WeChatShareUtil(this, "YOUR_WECHAT_APP_ID");

        // Formats the phone number as "xxx xxxx xxxx" while typing
        mPhoneEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text has nothing to format.
                if (s == null || s.length() == 0) return;
                // Rebuilds the text: a space is kept only at positions 3 and 8, where the "xxx
                // xxxx xxxx" layout puts them, and any other space is dropped.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // A character landing at builder length 4 or 9 starts a new group, so a
                        // space is inserted before it; typing the fourth digit of "1381" yields
                        // "138 1".
                        if ((sb.length() == 4 || sb.length() == 9)
                                && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // Rewriting only when the text differs is what stops recursion: setText re-enters
                // this watcher, and the second pass finds the text already formatted.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes just after the edited character, then moves past an inserted
                    // space when typing or back before it when deleting. In the "1381" example
                    // start is 3, before is 0 and sb.charAt(3) is a space, so index goes from 4 to
                    // 5 and lands after "138 1".
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        // A one-character deletion that didn't land on a space moves the cursor
                        // back one.
                        if (before == 1) {
                            index--;
                        }
                    }
                    mPhoneEt.setText(sb.toString());
                    mPhoneEt.setSelection(Math.min(index, sb.length()));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Prefills the phone number that loginSucceed stored last time, so a returning user
        // needn't retype it.
        if (mCache != null) {
            String phone = mCache.getAsString("phone");
            if (!TextUtils.isEmpty(phone)) {
                mPhoneEt.setText(phone);
            }
        }
        initText();
    }

    /**
     * 用户协议
     */
    private void initText() {
        // The span offsets below depend on this exact text: characters 8–16 and 19–27 are the two
        // agreement titles, so editing the sentence means recomputing them.
        String agreementText = "我已阅读并同意 有农心选用户协议 与 有农心选隐私政策";
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
        loginText.setTextColor(0xFF999999);
        // Both spans open PrivacyAgreementActivity and differ only in the "title" extra they pass
        // to it.
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyAgreementActivity.class);
                intent.putExtra("title","有农心选用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置颜色
                ds.setColor(0xFFFF7272);
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan click1 = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyAgreementActivity.class);
                intent.putExtra("title","有农心选隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置颜色
                ds.setColor(0xFFFF7272);
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(click, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(click1, 19, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginText.setText(builder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        loginText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Back finishes this screen and posts BACK_HOME on EventBus in place of the default behaviour,
     * so subscribers can react to the abandoned login.
     */
    @Override
    public void onBackPressed() {
        finish();
        EventBus.getDefault().post(new MessageEvent(MessageType.BACK_HOME));
    }

    @OnClick({R.id.bt_login, R.id.wechat_login, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // The spaces come from the phone formatter, so they are stripped before
                // validation; the same cleaned number goes into the request.
                String phone = mPhoneEt.getText().toString().trim().replaceAll(" ","");
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.phone_null);
                    return;
                }
                if (!Utils.isMobile(phone)) {
                    showToast(R.string.phone_format_error);
                    return;
                }
                getCode(phone);
                break;
            case R.id.wechat_login:
                // The install check comes before the agreement check, so a user without WeChat
                // sees only the install hint.
                if (!mWechat.isWXAppInstalled()) {
                    showToast(R.string.hint_uninstalled_wechat);
                } else {
                    if (!cbLogin.isChecked()) {
                        showToast("请阅读并选中同意页面协议");
                        return;
                    }
                    // The callback is registered through WXEntryActivity's static setter right
                    // after the request is sent. Only a successful response leads anywhere; cancel
                    // and failure do nothing.
                    mWechat.sendSendAuth("snsapi_userinfo", "wechat_fqxd");
                    WXEntryActivity.setAuthCodeCallBack(new IWeChatAuthCode() {
                        @Override
                        public void responseCodeInfo(String code, String msg, String str) {
                            weChatLogin(code,msg,str);
                        }
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void failed() {
                        }
                    });
                }
                break;
            case R.id.bt_login:
                String userName = mPhoneEt.getText().toString().replaceAll(" ","");
                if (TextUtils.isEmpty(userName)) {
                    showToast(R.string.phone_null);
                    return;
                }
                if (!Utils.isMobile(userName)) {
                    showToast(R.string.phone_format_error);
                    return;
                }
                String code = mCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(R.string.hint_input_code);
                    return;
                }
                // The keyboard is hidden before the agreement check, so it closes even when the
                // checkbox toast stops the login.
                hideSoftInputFromWindow();
                if (!cbLogin.isChecked()) {
                    showToast("请阅读并选中同意页面协议");
                    return;
                }
                userLogin(userName, code);
                break;
        }
    }

    private void userLogin(String userName, String code) {
        // The network is checked before the loading dialog appears, so an offline tap only shows a
        // toast and leaves no dialog to dismiss.
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(this, "User/LoginApp", HttpHelper.getInstance().gotoLogin(userName, code), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // Data is itself a JSON string and is parsed a second time into LoginSucceedBean.
                // When Status is false, the server's Message is shown as it is.
                if (fqxdResponse.Status) {
                    LoginSucceedBean loginSucceedBean = JSON.parseObject(fqxdResponse.Data, LoginSucceedBean.class);
                    loginSucceed(loginSucceedBean, userName);
                } else {
                    showToast(fqxdResponse.Message);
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

    /**
     * Both login routes end here. Account fields are cached only when the server sent a
     * UserAccountDto, and PhysicalCardType only for FarmerType 2. The auth key goes into the
     * static HttpUtils.header. The screen then hands off to MainActivity with isLogin and jump
     * extras and finishes itself. WeChat logins pass a null mobile, which overwrites the cached
     * phone with an empty string.
     */
    public void loginSucceed(LoginSucceedBean loginSucceedBean, String mobile) {
        LoginSucceedBean.UserAccountDtoDTO userAccountDto = loginSucceedBean.getUserAccountDto();
        if (userAccountDto !=null ) {
            mCache.put("FarmerType",String.valueOf(userAccountDto.getFarmerType()));
            if (userAccountDto.getFarmerType() == 2) {
                mCache.put("PhysicalCardType",String.valueOf(userAccountDto.getPhysicalCardType()));
            }
            mCache.put("UserName",String.valueOf(userAccountDto.getUserName()));

            mCache.put("UserId",String.valueOf(userAccountDto.getId()));
        }
        showToast("登录成功");
        HttpUtils.header = loginSucceedBean.getAuthKey();
        mCache.put("", loginSucceedBean.getAuthKey());
        mCache.put("phone", TextUtils.isEmpty(mobile) ? "" : mobile);
        mCache.put("login_page", "LOGIN");
        // LOGIN_IN is posted before MainActivity starts, so subscribers that are already
        // registered learn of the login first.
        EventBus.getDefault().post(new MessageEvent(MessageType.LOGIN_IN));
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isLogin",true);
        intent.putExtra("jump","OK");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // weChatLogin launches BindPhoneActivity for a result; when that activity returns result
        // code 200, this screen closes too.
        if (resultCode == 200) {
            finish();
        }
    }

    /**
     * The request is built from the second and third callback values, token and openId.
     */
    private void weChatLogin(String authCode,String token,String openId) {
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        showLoadingDialog();
        HttpUtils.doPostNew(this, "User/WechatLogin",HttpHelper.getInstance().loginWeChat(token,openId), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // On failure the server message is shown, or a generic login-failure text when the
                // message is empty.
                if (!fqxdResponse.isSuccess()) {
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.login_fail_hint);
                    }
                    return;
                }
                // Code 3 sends the user to BindPhoneActivity with the WeChat token and openid.
                // Code 0 completes the login with no phone number. Any other code leaves the
                // screen as it is.
                switch (fqxdResponse.ResponseCode) {
                     case 3:
                        Intent intent = new Intent(mContext, BindPhoneActivity.class);
                        intent.putExtra("token",token);
                        intent.putExtra("openid",openId);
                        startActivityForResult(intent,0);
                        break;
                    case 0:
                        LoginSucceedBean loginSucceedBean = JSON.parseObject(fqxdResponse.Data, LoginSucceedBean.class);
                        loginSucceed(loginSucceedBean, null);
                        break;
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

    private void getCode(String phone) {
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        loadingDialog.show();
        // The phone number is appended to the query string as it is; it has already passed the
        // empty and isMobile checks in onViewClicked.
        HttpUtils.doWXNewGet(this,"https://api.example/User/SendCode?phoneNo="+phone+"&smsTemplateEnum=1", new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                loadingDialog.dismiss();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // The countdown on the send-code button starts only after the server confirms the
                // SMS request, so a rejected or failed request leaves the button as it was.
                if (fqxdResponse.Status) {
                    mVerificationCountdown = new VerificationCountdown(mContext, mSendCode, mCountdown, R.color.bt_v_code_pressed, R.color.bt_v_code_normal);
                    mVerificationCountdown.execute(mCountdown);
                    showToast(R.string.hint_get_code_success);
                } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                    showToast(fqxdResponse.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mVerificationCountdown != null) mVerificationCountdown.cancel();
        super.onDestroy();
    }
}
