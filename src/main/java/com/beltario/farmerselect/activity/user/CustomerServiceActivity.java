/*
 * Shows customer-service contacts fetched by GET: a phone number, an email address and a WeChat
 * ID, plus a bundled QR image that can be saved. getCustomerInfo fills mBean, and setData then
 * writes the labels and builds the call dialog from the phone label's text, so the dialog exists
 * only after a successful load. Calling and saving each go through doPermissions, whose callbacks
 * act only when the request code matches. The save path hands the decoded image to the listener
 * through qrBitmap.
 */
package com.beltario.farmerselect.activity.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.MainActivity;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.CustomerBean;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.util.Network;
import com.valravex.library.util.StatusBarUtil;

import java.io.File;

import okhttp3.Call;

/**
 * 联系客服界面
 */
public class CustomerServiceActivity extends BaseActivity {
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.service_wechat_num_tv)
    TextView serviceWechatNumTv;
    /**
     * Null until customer info loads. The call_up_ll click checks for this.
     */
    private Dialog dialog;

    /**
     * Matched in listener.onSucceed, so only this storage request saves the image.
     */
    private int REQUEST_CODE = 0x7e42;
    private CustomerBean mBean;
    private String appUrl = "http://www.app-download.example/qrcode"; // app下载地址
    /**
     * Set on each save click and read later in the permission callback.
     */
    private Bitmap qrBitmap = null; // 二维码位图数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏深色字体
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);

        setTitleName(R.string.contact_service);
        backActivity();

        // 创建本地存储目录
        String path = Environment.getExternalStorageDirectory().getPath() + "/kzg";
        File file = new File(path);
        // Created only when absent. The mkdirs result is not checked, so loading goes on either
        // way.
        if (!file.exists()) {
            file.mkdirs();
        }

        getCustomerInfo();
    }

    /**
     * 载入数据
     */
    private void setData() {
        // Guards against a missing or unparsed response. The labels then keep their layout text
        // and no call dialog is built.
        if (null == mBean) {
            return;
        }
        // A null or empty phone number or email becomes an empty string.
        phoneNum.setText(TextUtils.isEmpty(mBean.ServicePhone) ? "" : mBean.ServicePhone);
        email.setText(!TextUtils.isEmpty(mBean.ServiceEmail) ? mBean.ServiceEmail : "");
        // WX_Number is placed into the contact_service_wechat format, and copy_btn later cuts this
        // formatted text back down.
        serviceWechatNumTv.setText(getString(R.string.contact_service_wechat, mBean.WX_Number));

        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(this, R.style.custom_dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_call_up, null);
        TextView content = inflate.findViewById(R.id.content);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);

        // The number is read once here. The dialog keeps this copy even if the label changes
        // later.
        final String mPhoneNum = phoneNum.getText().toString();

        content.setText(mPhoneNum);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty number skips the permission request, but the dialog still closes below.
                if (false == TextUtils.isEmpty(mPhoneNum)) {
                    doPermissions(1, new String[] {Manifest.permission.CALL_PHONE}, new LPermissionListener() {
                        @Override
                        public void onSucceed(int requestCode) {
                            if (requestCode == 1) {
                                // Dialing happens only when the result carries request code 1, the
                                // code used just above.
                                Utils.callPhone(CustomerServiceActivity.this, mPhoneNum);
                            }
                        }

                        @Override
                        public void onFailed(int requestCode) {
                            showToast("授权失败");
                        }
                    });
                }
                // Dismissed at once. The permission result arrives later and dials with the dialog
                // already gone.
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
    }

    @OnClick({R.id.call_up_ll, R.id.copy_btn, R.id.email_ll, R.id.save_qr_code_btn, R.id.ll_online_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_up_ll:
                // 客服信息未加载时对话框尚未创建
                if (dialog == null) {
                    break;
                }
                // Works as a toggle: a tap while the dialog is showing closes it.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    dialog.show();
                }
                break;
            case R.id.copy_btn:
                // 复制客服微信号
                String substring = serviceWechatNumTv.getText().toString().substring(6);
                Utils.copyContent(mContext, substring);
                showToast(getString(R.string.copy_board));
                break;
            case R.id.email_ll:
                // The shown address is copied first. Any later failure is caught and logged,
                // leaving the copy done; this covers a null mBean or no app to handle the mailto
                // intent.
                try {
                    String email = this.email.getText().toString();
                    Utils.copyContent(mContext, email);
                    showToast(getString(R.string.copy_board));

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + mBean.ServiceEmail));
                    intent.putExtra(Intent.EXTRA_SUBJECT, ""); // 主题
                    intent.putExtra(Intent.EXTRA_TEXT, ""); // 正文
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.save_qr_code_btn:
                // The bundled image is decoded on every tap. A null result stops before any
                // permission request.
                qrBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_wx_qrcode, null);
                if (null != qrBitmap) {
                    doPermissions(REQUEST_CODE, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, listener);
                } else {
                    showToast("参数有误，保存失败");
                }
                break;
            case R.id.ll_online_msg:
                MainActivity.initSdk();
                break;
            default:
                break;
        }
    }

    /**
     * One listener serves every save tap. It reads qrBitmap at callback time, not at request time.
     */
    LPermissionListener listener = new LPermissionListener() {
        @Override
        public void onSucceed(int requestCode) {
            if (requestCode == REQUEST_CODE) {
                Utils.saveImageToGallery(mContext, qrBitmap, true);
                showToast(R.string.hint_save_successful);
            }
        }

        @Override
        public void onFailed(int requestCode) {
            showToast("权限申请拒绝");
        }
    };

    /**
     * 获取联系方式
     */
    private void getCustomerInfo() {
        // When offline nothing is requested, so mBean and the call dialog stay null.
        if (false == Network.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }

        // The loading dialog is closed in both callbacks.
        showLoadingDialog();
        HttpUtils.doWXGet("https://appapi.shop-service.example/" + HttpHelper.GET_CUSTOMER_INFO, new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int code) {
                dismissLoadingDialog();
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);

                if (result.isSuccess()) {
                    // If Data parses to null, mBean stays null and setData treats that as nothing
                    // to show.
                    mBean = JSON.parseObject(result.Data, CustomerBean.class);
                    setData();
                } else {
                    if (false == TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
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
}
