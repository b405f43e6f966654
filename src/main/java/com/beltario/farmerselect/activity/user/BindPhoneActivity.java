/*
 * Binds a phone number to a WeChat login and then signs the user in. The WeChat token and openid
 * arrive as Intent extras, and the screen closes at once if either is missing. While the user
 * types, the number is regrouped as 3-4-4 digits, and the bind button is enabled only when the
 * watched fields are non-blank. "Send code" posts to User/SendCode and starts the countdown
 * button. The bind button strips the spaces, checks the number, posts to User/LoginApp, stores the
 * returned login data, broadcasts LOGIN_IN and opens MainActivity.
 */
package com.beltario.farmerselect.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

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
import com.beltario.farmerselect.view.ClearEditText;
import com.beltario.farmerselect.view.TimeButton;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/** 微信登录直接绑定手机号 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.phone_num)
    ClearEditText phoneNum;
    @BindView(R.id.vcode)
    ClearEditText vcode;
    @BindView(R.id.send_vcode)
    TimeButton sendVcode;
    @BindView(R.id.login)
    Button btBind;

    /** 微信token */
    private String mWeChatToken;
    /** 微信openid */
    private String mWeChatOpenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setTitleName(R.string.title_wechat_register);
        backActivity();

        // With no extras there is no token or openid to bind against, so the screen shows a
        // parameter error and closes before any view listener is attached.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        mWeChatToken = bundle.getString("token");
        mWeChatOpenId = bundle.getString("openid");
        // Both values are later sent unchanged with the bind request, so an empty value for either
        // ends the screen here instead of failing on the server.
        if (TextUtils.isEmpty(mWeChatToken) || TextUtils.isEmpty(mWeChatOpenId)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }

        // Regroups the number as it is typed, for example "13812345678" becomes "138 1234 5678".
        // Calling setText inside onTextChanged fires this callback again, and the equality check
        // below is what stops the loop.
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field reaches here with an empty sequence. The early return avoids
                // sb.charAt(start) below on an empty builder.
                if (s == null || s.length() == 0)
                    return;
                StringBuilder sb = new StringBuilder();
                // Spaces are kept only where they already sit at index 3 or 8. Any space the user
                // types elsewhere is dropped, so the result holds digits plus at most the two
                // grouping spaces.
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // When the builder reaches length 4 or 9 with a digit in the last place, a
                        // space goes in before that digit. Typing "1381" gives "138" then "1381",
                        // and the space makes it "138 1".
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // The text is rewritten only when the regrouped string differs. Without this
                // check, each setText would call back into this method without end.
                if (!sb.toString().equals(s.toString())) {
                    // Places the cursor after the edit. Typing the fourth digit gives start=3 and
                    // before=0; sb.charAt(3) is the new space, so index goes from 4 to 5, which is
                    // the end of "138 1". When a character was removed and the char at start is a
                    // space, index drops back to start.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    // setText replaces the whole text and resets the cursor, so setSelection must
                    // follow it to restore the computed position.
                    phoneNum.setText(sb.toString());
                    phoneNum.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here s is the phone field's own text, so the code field is read separately and
                // both must be non-blank to enable the button. A disabled button is also
                // greyed with white_six.
                if (TextUtils.isEmpty(phoneNum.getText().toString().trim())
                        || TextUtils.isEmpty(vcode.getText().toString().trim())) {
                    btBind.setTextColor(getResources().getColor(R.color.white_six));
                    btBind.setEnabled(false);
                } else {
                    btBind.setTextColor(Color.WHITE);
                    btBind.setEnabled(true);
                }
            }
        });
        vcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same enable rule, run on each code change. Together with the phone watcher,
                // the bind button's state always reflects whichever field changed last.
                if (TextUtils.isEmpty(phoneNum.getText().toString().trim())
                        || TextUtils.isEmpty(s.toString().trim())) {
                    btBind.setTextColor(getResources().getColor(R.color.white_six));
                    btBind.setEnabled(false);
                } else {
                    btBind.setTextColor(Color.WHITE);
                    btBind.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected boolean isHideKeyboard() {
        return true;
    }

    @OnClick({R.id.login, R.id.send_vcode})
    public void onViewClicked(View view) {
        // Removes the grouping spaces added by the watcher, so "138 1234 5678" is checked and sent
        // as "13812345678".
        String phone = phoneNum.getText().toString().trim().replaceAll(" ", "");
        switch (view.getId()) {
            case R.id.login:
                String vCode = vcode.getText().toString().trim();
                // An empty code is not checked on this path; only the phone format is validated
                // before the request.
                if (!Utils.isMobile(phone)) {
                    showToast(R.string.phone_format_error);
                    return;
                }
                bindPhone(phone, vCode, mWeChatToken, mWeChatOpenId);
                break;
            case R.id.send_vcode:
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.phone_null);
                    return;
                }
                if (!Utils.isMobile(phone)) {
                    showToast(R.string.phone_format_error);
                    return;
                }
                // Disabled before the request so repeated taps cannot send several codes. Both
                // network callbacks enable it again.
                sendVcode.setEnabled(false);
                getCode(phone);
                break;
        }
    }

    private void bindPhone(final String phone, final String code, String token, String openid) {
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }
        // The loading dialog is dismissed in both onResponse and onError. The early return for no
        // network happens before show(), so the dialog is never left open.
        loadingDialog.show();
        String params = HttpHelper.getInstance().loginBindPhone(phone, code, 0, token, openid);
        HttpUtils.doPost(this, "User/LoginApp", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                loadingDialog.dismiss();
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                // On success, Data holds the login result. It becomes the shared request header
                // for later HttpUtils calls, and it is also cached together with the phone number.
                if (fqxdResponse.Status) {
                    showToast("绑定成功");
                    HttpUtils.header = fqxdResponse.Data;
                    mCache.put("", fqxdResponse.Data);
                    mCache.put("phone", phone);
                    // Other screens subscribed to the EventBus learn of the login before this
                    // screen finishes.
                    EventBus.getDefault().post(new MessageEvent(MessageType.LOGIN_IN));
                    // Result code 200 goes to any caller that started this screen for a result.
                    // MainActivity is then opened with isLogin and jump extras, and this screen
                    // finishes.
                    setResult(200);
                    mCache.put("login_page", "LOGIN");
                    Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                    intent.putExtra("isLogin", true);
                    intent.putExtra("jump", "OK");
                    startActivity(intent);
                    finish();
                } else {
                    showToast(fqxdResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                e.printStackTrace();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /** 发送验证码 */
    private void getCode(final String phone) {
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            sendVcode.setEnabled(true);
            return;
        }
        loadingDialog.show();
        String params = HttpHelper.getInstance().getVCode(phone);
        HttpUtils.doPost(this, "User/SendCode", params, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                loadingDialog.dismiss();
                // Re-enabled before the status is read, so after a failed send the user can retry
                // at once.
                sendVcode.setEnabled(true);
                FqxdResponse fqxdResponse = JSON.parseObject(response, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    // The countdown starts only after the server accepts the request. A rejected
                    // request shows the server message instead.
                    sendVcode.StartTimer(sendVcode);
                } else {
                    showToast(fqxdResponse.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                sendVcode.setEnabled(true);
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        sendVcode.onDestroy();
        super.onDestroy();
    }

}
