/*
 * Shows the membership purchase screen, where a web view loads the member page, the price is
 * fetched and the user can place a membership order. On create, the web view is set up and starts
 * loading. A user who is not logged in gets a modal prompt that either closes the screen or goes
 * to login, and only a logged-in user triggers the price request. The price text returned by the
 * server is kept in mPrice and reused when the order is submitted: a positive price leads to the
 * payment screen, while a zero price posts a close event and goes straight to the success screen.
 */
package com.beltario.farmerselect.activity.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.WebViewActivity;
import com.beltario.farmerselect.activity.user.LoginActivity;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.SumbitMemberBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.NotLoggedUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.Network;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;
import com.valravex.library.widgit.MyWebViewClient;
import com.wc.widget.dialog.IosDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/*
 * 开通会员页面
 */

public class PurchaseMemberActivity extends BaseActivity {

    /**
     * The four view fields are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.member_price_tv)
    TextView memberPriceTv;
    @BindView(R.id.member_tip_tv)
    TextView memberTipTv;
    /**
     * The login prompt is built only when the user is not logged in, so it stays null otherwise.
     */
    private IosDialog mDialog;
    /**
     * Holds the price text from the price request and is null until that request succeeds.
     * submitMemberOrder reads it again to choose between the payment path and the free path.
     */
    private String mPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.transparent));
        setContentView(R.layout.activity_purchase_member);

        // Binding must come after setContentView so the views exist, and before initSetting, which
        // uses webView.
        ButterKnife.bind(this);

        initSetting();

        // Without a login no price request is made. The user must pick one of the two buttons,
        // because outside touches are disabled and back is consumed.
        if (!NotLoggedUtils.isLogin(mContext)) {
            mDialog = new IosDialog.Builder(mContext)
                    .setMessage("您没有登录，是否登录？")
                    .setMessageColor(getResources().getColor(R.color.text_dark_color))
                    .setMessageSize(18)
                    .setNegativeButtonColor(getResources().getColor(R.color.text_light_color))
                    .setNegativeButtonSize(17)
                    .setNegativeButton("取消", new IosDialog.OnClickListener() {
                        @Override
                        public void onClick(IosDialog dialog, View view) {
                            dialog.dismiss();
                            PurchaseMemberActivity.this.finish();
                        }
                    })
                    .setPositiveButtonColor(getResources().getColor(R.color.default_primary_color))
                    .setPositiveButtonSize(17)
                    .setPositiveButton("确认", new IosDialog.OnClickListener() {
                        @Override
                        public void onClick(IosDialog dialog, View view) {
                            dialog.dismiss();
                            PurchaseMemberActivity.this.JumpActivity(LoginActivity.class);
                            PurchaseMemberActivity.this.finish();
                        }
                    })
                    .setDialogCanceledOnTouchOutside(false)
                    .build();
            // Consumes the first back press so the prompt cannot be closed without choosing. Other
            // keys return false and keep their default handling.
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
            if (mDialog != null)
                mDialog.show();
        } else {
            getMemberPrice();
        }
    }

    /**
     * Enables JavaScript, DOM storage, database and app cache, then starts loading the member
     * page. Both clients are set before loadUrl so they already handle that first load.
     */
    private void initSetting() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new MyWebViewClient(mContext, false));
        webView.setWebChromeClient(new WebChromeClient());
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.loadUrl(HttpUtils.Member_Page);
    }

    /**
     * The agreement link opens the shared web screen with a fixed title and no progress bar. When
     * the box is unchecked, the open button does nothing and shows no message.
     */
    @OnClick({R.id.default_title_back, R.id.member_agreement, R.id.open_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_title_back:
                finish();
                break;
            case R.id.member_agreement:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "有农心选会员开通协议");
                intent.putExtra("isShowProgress", false);
                intent.putExtra("url", HttpUtils.Member_Agreement);
                startActivity(intent);
                break;
            case R.id.open_btn:
                if (checkBox.isChecked()){
                    submitMemberOrder();
                }
                break;
        }
    }

    /**
     * 获取开通会员价格
     */
    public void getMemberPrice() {
        // When offline, only a toast is shown and mPrice stays unset, so a later submit requests
        // the price again instead of placing an order.
        if (!Network.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        HttpHelper.getInstance();
        String url = "https://appapi.example/" + "Member/GetBuyMemberPrice";
        JLog.d(url);
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                // Data in the response wrapper carries the price as text, for example "0.00".
                FqxdResponse responseData = JSON.parseObject(response, FqxdResponse.class);
                if (responseData.isSuccess()) {
                    mPrice = responseData.Data;
                    memberPriceTv.setText(mContext.getString(R.string.price_str,mPrice));
                    try {
                        // The price label is already set before parsing. "99.00" shows the
                        // special-price tip and "0" shows the free tip. A negative value leaves
                        // the tip unchanged, and text that does not parse only logs the exception.
                        double price = Double.parseDouble(mPrice);
                        if (price > 0){
                            memberTipTv.setText("限时特价");
                        }else if (price == 0){
                            memberTipTv.setText("限时免费");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Prefers the server's message and falls back to the generic failure text when
                    // that message is empty or null.
                    if (!TextUtils.isEmpty(responseData.Message)) {
                        showToast(responseData.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
        });
    }

    /**
     * 提交会员订单
     */
    private void submitMemberOrder() {
        if (mPrice == null) {
            getMemberPrice();
            return;
        }
        // The network check comes before the loading dialog, so an offline tap never shows the
        // dialog.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }

        if (loadingDialog != null)
            loadingDialog.show();
        HttpHelper.getInstance();
        String url = "https://appapi.example/" + "Member/SubmitMemberOrderV1";
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Both callbacks dismiss the loading dialog first, so it closes whatever the
                // outcome.
                loadingDialog.dismiss();
                showToast(R.string.interface_failure_hint);
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                JLog.json(response);
                FqxdResponse responseData = JSON.parseObject(response, FqxdResponse.class);
                if (responseData.isSuccess()) {
                    // Data here is itself JSON holding the PreMemberPayID the payment screen
                    // needs. A null parse result skips navigation without any message.
                    SumbitMemberBean bean = JSON.parseObject(responseData.Data, SumbitMemberBean.class);
                    if (bean != null) {
                        try {
                            // Branches on the price from the earlier price request, not on this
                            // response. With "99.00", the price and PreMemberPayID go to the
                            // payment screen and this screen stays open. With "0", no payment is
                            // taken. An unparsable mPrice throws here; the exception is
                            // caught and logged, and the user stays on this screen.
                            double memberPrice = Double.parseDouble(mPrice);
                            if (memberPrice > 0) {
                                Intent intent = new Intent(PurchaseMemberActivity.this, MemberPayActivity.class);
                                intent.putExtra("price", mPrice);
                                intent.putExtra("PreMemberPayID", bean.PreMemberPayID);
                                startActivity(intent);
                            } else if (memberPrice == 0) {
                                // 优惠，不用支付，通知关闭开启会员页面
                                EventBus.getDefault().post(new MessageEvent(MessageType.CLOSE_OPEN_VIP));
                                JumpActivity(MemberPaySuccessActivity.class);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    if (!TextUtils.isEmpty(responseData.Message)) {
                        showToast(responseData.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }
            }
        });
    }
}
