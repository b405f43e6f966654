/*
 * Shows a customer-service contact screen that loads its details from a remote endpoint once, when
 * the activity is created, and lets the user copy them to the clipboard. onCreate binds the views,
 * then calls getContactServiceInfo. That method checks connectivity, shows a loading dialog and
 * parses the response as a wrapper whose Data string is parsed a second time into
 * CustomerInfoBean. The bean is stored in mInfo and rendered by fillCustomerInfo. The click
 * handler reads mInfo, so a tap before a successful response shows an error toast instead of
 * copying.
 */
package com.beltario.farmerselect.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.CustomerInfoBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.Copy;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import okhttp3.Call;

public class OrderContactServiceActivity extends BaseActivity {

    @BindView(R.id.tv_wechat_number)
    TextView mNumberTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;

    /**
     * Stays null until a successful response arrives and is never cleared afterwards.
     */
    private CustomerInfoBean mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_order_contact_service);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        setTitleName(R.string.title_order_contact_service);
        backActivity();

        getContactServiceInfo();
    }

    /**
     * Tapping tv_time copies ServiceEmail, which is the same value fillCustomerInfo writes into
     * mTimeTv.
     */
    @OnClick({R.id.bt_copy, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_copy:
                // A null mInfo or an empty number gives an error toast and copies nothing.
                if (mInfo == null || TextUtils.isEmpty(mInfo.WX_Number)) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                Copy.copy(mInfo.WX_Number, mContext);
                showToast(R.string.order_detail_copy_successful);
                break;
            case R.id.tv_time:
                if (mInfo == null || TextUtils.isEmpty(mInfo.ServiceEmail)) {
                    showToast(R.string.hint_parameter_error);
                    return;
                }
                Copy.copy(mInfo.ServiceEmail, mContext);
                showToast(R.string.order_detail_copy_successful);
                break;
        }
    }

    /**
     * 联系客服
     */
    private void getContactServiceInfo() {
        // Returns offline before the dialog is shown, so there is nothing to dismiss on this path.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        // Both callback paths dismiss the dialog first, so it closes on success and on failure
        // alike.
        showLoadingDialog();
        HttpUtils.doWXGetNew("https://mobileapi.example/" + HttpHelper.USER_CENTER_CUSTOMER_INFO, new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String responses, int id) {
                dismissLoadingDialog();
                JLog.json(responses);
                // Data in the wrapper is itself a JSON string, so it is parsed again into the bean
                // below.
                FqxdResponse response = JSON.parseObject(responses, FqxdResponse.class);
                // Success also needs a non-empty Data; a success with empty Data falls through to
                // the message branches.
                if (response.isSuccess() && !TextUtils.isEmpty(response.Data)) {
                    mInfo = JSON.parseObject(response.Data, CustomerInfoBean.class);
                    fillCustomerInfo(mInfo);
                } else if (!TextUtils.isEmpty(response.Message)) {
                    showToast(response.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                dismissLoadingDialog();
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    /**
     * A null bean leaves both views unchanged; a missing or empty field is written as an empty
     * string, which clears that view.
     */
    private void fillCustomerInfo(CustomerInfoBean infoBean) {
        if (infoBean != null) {
            String weChatNumber = "";
            if (!TextUtils.isEmpty(infoBean.WX_Number)) {
                weChatNumber = infoBean.WX_Number;
            }
            mNumberTv.setText(weChatNumber);
            String email = "";
            if (!TextUtils.isEmpty(infoBean.ServiceEmail)) {
                email = infoBean.ServiceEmail;
            }
            mTimeTv.setText(email);
        }
    }
}
