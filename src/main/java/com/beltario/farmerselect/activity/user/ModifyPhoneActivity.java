/*
 * Screen that lets a user replace their phone number: it shows the old number passed in the
 * launching intent, enables the confirm button only once both the new-number and code fields hold
 * text, and sends two POST requests. The send-code button checks the number, disables itself and
 * calls getCode, which makes it clickable again on any outcome and calls StartTimer only on
 * success. Confirm calls modifyPhone, which on success caches the new number under "phone", posts
 * a REFRESH_USER_INFO event and closes the screen. ButterKnife.bind must run after setContentView
 * so the view fields exist before the watchers are attached.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.old_phone_tv)
    TextView oldPhoneTv;
    @BindView(R.id.phone_num)
    ClearEditText phoneNum;
    @BindView(R.id.vcode)
    ClearEditText vcode;
    @BindView(R.id.send_vcode)
    TimeButton sendVcode;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    /**
     * isEmpty1 tracks the new-number field and isEmpty2 the code field; both start true to match
     * empty fields, and each watcher updates its own flag and then recomputes confirm from both,
     * so clearing either field disables confirm again.
     */
    private boolean isEmpty1 = true;
    private boolean isEmpty2 = true;

    /**
     * Values read at confirm time and passed to modifyPhone.
     */
    private String mPhoneNum;
    private String mVcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_modify_phone);
        // Binding must follow setContentView; until it runs every @BindView field is null and the
        // listener setup below would fail.
        ButterKnife.bind(this);

        // The "phone" extra is optional; when it is absent or empty the old-number view is left
        // unchanged.
        String phone = getIntent().getStringExtra("phone");

        if (!TextUtils.isEmpty(phone)) {
            oldPhoneTv.setText(phone);
        }

        initView();
        initListener();
    }

    private void initView() {
        setTitleName(R.string.modify_phone);
        backActivity();
    }

    private void initListener() {
        // 手机号
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    isEmpty1 = true;
                } else {
                    isEmpty1 = false;
                }

                if (!isEmpty1 && !isEmpty2) {
                    confirmTv.setEnabled(true);
                } else {
                    confirmTv.setEnabled(false);
                }
            }
        });

        // 验证码
        vcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    isEmpty2 = true;
                } else {
                    isEmpty2 = false;
                }

                if (!isEmpty1 && !isEmpty2) {
                    confirmTv.setEnabled(true);
                } else {
                    confirmTv.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matches the send button background to whether its countdown is still running, for
        // example after returning from another screen.
        if (sendVcode.isStart()) {
            sendVcode.setBackgroundResource(R.drawable.send_vcode_bg_pressed);
        } else {
            sendVcode.setBackgroundResource(R.drawable.send_vcode_bg_normal);
        }
    }

    @OnClick({R.id.confirm_tv, R.id.send_vcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_vcode:
                // Trim, then remove inner spaces, so " 138 0013 8000 " becomes "13800138000"
                // before Utils.isMobile checks it.
                String phone = phoneNum.getText().toString().trim();

                //去除字符串中的空格
                phone = phone.replaceAll(" ", "");

                // 校验手机号
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.phone_null);
                    return;
                }

                if (!Utils.isMobile(phone)) {
                    showToast(R.string.phone_format_error);
                    return;
                }

                // Disabled here to block repeat taps while the request runs; getCode makes it
                // clickable again on no network, on response and on error.
                sendVcode.setClickable(false);
                getCode(phone);
                break;
            case R.id.confirm_tv:
                // Spaces are removed the same way as in the send-code branch, but this branch
                // sends the result without calling Utils.isMobile.
                mPhoneNum = phoneNum.getText().toString();

                //去除字符串中的空格
                mPhoneNum = mPhoneNum.replaceAll(" ", "");
                mVcode = vcode.getText().toString().trim();

                modifyPhone(mPhoneNum, mVcode);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        // No callback will run without a network, so the button must be made clickable again here.
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            sendVcode.setClickable(true);
            return;
        }

        showLoadingDialog();
        String dataParams = HttpHelper.getInstance().getVCode(phone);
        HttpUtils.doPost(this, "Shop/SendCode4ModifyPhone", dataParams, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String json, int id) {
                JLog.json(json);
                dismissLoadingDialog();
                // Made clickable before parsing so the button is usable after both success and
                // failure; on success StartTimer is called with the button itself.
                sendVcode.setClickable(true);
                FqxdResponse fqxdResponse = JSON.parseObject(json, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    sendVcode.StartTimer(sendVcode);
                } else {
                    // Prefers the server's Message and falls back to a generic failure string when
                    // it is empty.
                    if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                        showToast(fqxdResponse.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
                sendVcode.setClickable(true);
                e.printStackTrace();
            }
        });
    }

    /**
     * 请求服务端修改手机号
     */
    private void modifyPhone(String phone, String vcode) {
        if (!NetworkUtils.isNetAvailable(this)) {
            showToast(R.string.network_not_connected);
            return;
        }

        // Shows loadingDialog directly, while getCode uses showLoadingDialog.
        loadingDialog.show();
        String dataParams = HttpHelper.getInstance().modifyPhone(phone, vcode);
        HttpUtils.doPost(this, "Shop/ModifyShopKeeperPhone", dataParams, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String json, int id) {
                JLog.json(json);
                loadingDialog.dismiss();
                FqxdResponse fqxdResponse = JSON.parseObject(json, FqxdResponse.class);
                if (fqxdResponse.Status) {
                    showToast("手机号修改成功！");
                    // Stores the submitted number under "phone" in mCache before telling
                    // subscribers to reload user info and closing the screen.
                    mCache.put("phone", phone);
                    // 通知刷新用户信息
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_USER_INFO));
                    finish();
                } else {
                    // Unlike getCode, there is no fallback text when Message is empty.
                    showToast(fqxdResponse.Message);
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
        // Lets the send button run its own teardown before the activity's.
        sendVcode.onDestroy();
        super.onDestroy();
    }

    @Override
    protected boolean isHideKeyboard() {
        return true;
    }
}
