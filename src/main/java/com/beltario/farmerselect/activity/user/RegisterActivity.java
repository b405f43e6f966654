/*
 * Collects a membership card number, password, phone number and SMS code, spacing the card and
 * phone fields as the user types, and registers the member over HTTP. Both button clicks arrive in
 * onViewClicked, which strips the spaces, validates the fields in order and then calls getCode or
 * userRegister. getCode posts the phone number and, on a successful reply, starts a
 * VerificationCountdown on the send-code view, which onDestroy cancels. userRegister posts all
 * four values and passes a successful reply to loginSucceed, which stores the returned data as the
 * HTTP header and in mCache, broadcasts a login event and opens MainActivity.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.VerificationCountdown;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员注册
 */

public class RegisterActivity extends BaseActivity {
    /*会员注册*/
    @BindView(R.id.et_card_number)
    EditText mCardNumberEt;
    @BindView(R.id.et_pwd)
    EditText mPwdEt;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_code)
    EditText mCodeEt;
    @BindView(R.id.send_code)
    TextView mSendCode;

    /*获取验证码倒计时时间*/
    private int mCountdown = 60;
    /**
     * Created only after a successful send-code reply, so it stays null until then; onDestroy
     * checks for null before cancelling it.
     */
    private VerificationCountdown mVerificationCountdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*全屏、无标题栏*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView comes after the no-title request above, because Android rejects window
        // feature requests once content has been added.
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView, and it must come before the watchers below, because
        // they use the bound fields.
        ButterKnife.bind(this);
        backActivity();

        /*会员卡输入框监听*/
        mCardNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text needs no spacing and returns early, so a cleared field is left as it
                // is.
                if (s == null || s.length() == 0) return;
                // Rebuilds the text in groups of four. Spaces are dropped except at indexes 4, 9,
                // 14 and 19, and when the builder reaches length 5, 10, 15 or 20 with a non-space
                // last character, a space is inserted before that character. Example: typing the
                // fifth digit of 12345 appends 5 at length 5, which gives 1234 5.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // A space at a separator index keeps an existing separator; a space anywhere
                    // else is dropped.
                    if (i == 4 || i == 9 || i == 14 || i == 19 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15 ||
                                sb.length() == 20) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // The text is written back only if it changed. setText fires this watcher again,
                // and on that second pass the rebuilt text equals the input, which ends the
                // recursion.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor starts just after the edited position and is shifted past any
                    // separator. Example: typing the fifth digit gives start 4; sb has a space at
                    // 4 and before is 0, so index becomes 6, the end of 1234 5.
                    int index = start + 1;
                    // Holds the character code at start, or 0 when start lies past the rebuilt
                    // text, so the test below only matches a real space.
                    int selectedPosition = start < sb.length() ? sb.charAt(start) : 0;
                    if (selectedPosition == ' ') {
                        if (before == 0) {   //添加
                            index++;
                        } else { //删除
                            index--;
                        }
                        /*光标位置*/
                    } else {
                        // When one non-separator character is deleted, the cursor moves back from
                        // start + 1 to start.
                        if (before == 1) {
                            index--;
                        }
                    }
                    mCardNumberEt.setText(sb.toString());
                    // Clamped to the new length, because removed spaces can leave index past the
                    // end.
                    mCardNumberEt.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        /*手机号输入框监听*/
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                // Same rebuild as the card field, with separators at indexes 3 and 8. This gives a
                // 3-4-4 layout, such as 123 4567 8901 for eleven digits.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) &&
                                sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    int index = start + 1;
                    // The bounds check and the space test are joined in one condition here, where
                    // the card watcher goes through an int.
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {  //添加
                            index++;
                        } else {            //删除
                            index--;
                        }
                        /*光标位置*/
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    mPhoneEt.setText(sb.toString());
                    mPhoneEt.setSelection(Math.min(index, sb.length()));
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.bt_login, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Every space, including the ones the watchers add, is removed, so only the raw
                // characters are checked and sent.
                String cardNumber = mCardNumberEt.getText().toString().trim().replaceAll(" " , "");
                String pwd = mPwdEt.getText().toString().trim().replaceAll(" " , "");
                String phone = mPhoneEt.getText().toString().trim().replaceAll(" ", "");
                String code = mCodeEt.getText().toString().trim().replaceAll(" ", "");
                // Checks run in field order and stop at the first failure, each with its own
                // toast, so one problem is reported per click.
                if (TextUtils.isEmpty(cardNumber)) {
                    showToast(R.string.hint_input_card_number);
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast(R.string.hint_input_pwd);
                    return ;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.hint_input_phone);
                    return ;
                }
                if (!Utils.isMobile(phone)) {
                    showToast(R.string.phone_format_error);
                    return ;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast(R.string.hint_input_code);
                    return ;
                }
                userRegister(cardNumber, pwd,phone, code);
                break;
            case R.id.send_code:
                // Sending a code needs only the phone field, which is stripped and checked the
                // same way as on register.
                String mobile = mPhoneEt.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(mobile)) {
                    showToast(R.string.phone_null);
                    return ;
                }
                if (!Utils.isMobile(mobile)) {
                    showToast(R.string.phone_format_error);
                    return ;
                }
                getCode(mobile);
                break;
        }
    }

    /**
     * 新用户注册接口
     * @param code   短信验证码
     */
    private void userRegister(String cardNumber, String pwd, final String phone, String code) {
        // With no network, no request is made and no loading dialog is shown.
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return ;
        }
        showLoadingDialog();
        String parameter = HttpHelper.getInstance().getRegisterParam(cardNumber, pwd, phone, code);
        JLog.json(parameter);
        // phone is final so the callback can pass it on to loginSucceed.
        HttpUtils.doPost(this, HttpHelper.USER_CARD_REGISTER, parameter, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                dismissLoadingDialog();
                // A true Status hands the reply to loginSucceed; otherwise the server's Message is
                // shown.
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    loginSucceed(fqxdResponse, phone);
                } else {
                    showToast(fqxdResponse.Message);
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading dialog is closed in this callback as well, so it does not stay open
                // after either outcome.
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                e.printStackTrace();
            }
        });
    }

    //登录成功处理
    public void loginSucceed(FqxdResponse response, String phone) {
        showToast("注册成功");
        // The returned Data becomes the shared HttpUtils.header and is cached, together with the
        // phone (empty if missing) and a login_page value of LOGIN.
        HttpUtils.header = response.Data;
        mCache.put("", response.Data);
        mCache.put("phone", TextUtils.isEmpty(phone) ? "" : phone);
        mCache.put("login_page", "LOGIN");

        // Subscribers get LOGIN_IN before MainActivity starts. This activity then returns result
        // 200 to its caller and finishes.
        EventBus.getDefault().post(new MessageEvent(MessageType.LOGIN_IN));
        //注册成功直接跳转到MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isLogin", true);
        intent.putExtra("jump", "OK");
        startActivity(intent);
        setResult(200);
        finish();
    }

    /**
     * 获取验证码
     */
    private void getCode(String code) {
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return ;
        }
        // Uses the loadingDialog field directly, where userRegister goes through
        // showLoadingDialog.
        loadingDialog.show();
        // The argument, named code, carries the validated phone number from onViewClicked.
        String params = HttpHelper.getInstance().getVCode(code);
        HttpUtils.doPost(this, HttpHelper.USER_CARD_GET_CODE,
                params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                loadingDialog.dismiss();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    // Each successful request builds a new countdown on the send-code view from
                    // mCountdown and the pressed and normal colours, and it overwrites any earlier
                    // one in the field.
                    mVerificationCountdown = new VerificationCountdown(mContext, mSendCode, mCountdown,
                            R.color.bt_v_code_pressed,
                            R.color.bt_v_code_normal);
                    mVerificationCountdown.execute(mCountdown);
                    showToast(R.string.hint_get_code_success);
                } else {
                    // An empty server message falls back to the generic failure text.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) showToast(fqxdResponse.Message);
                    else showToast(R.string.interface_failure_hint);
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
        // Cancels the countdown before the activity is destroyed so it stops driving the send-code
        // view; it is null if no code was ever sent.
        if (mVerificationCountdown != null) mVerificationCountdown.cancel();
        super.onDestroy();
    }
}
