/*
 * Fetches one message from the server by its id, shows it, and marks it read. onCreate validates
 * the intent id and calls getMsgDetail, which posts the id. On success, showMessage renders the
 * title, send time and body into the WebView, and the same callback records the id under readId in
 * mCache and posts a REFRESH_UN_READ_MSG event. onDestroy destroys the WebView and nulls the
 * field, and the network callback checks that field, so a response arriving after the screen
 * closes is dropped.
 */
package com.beltario.farmerselect.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.MessageItemBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.valravex.library.jlog.JLog;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 消息详情：intent 的 id 为消息 MsgID；读取后通知列表把该消息标为已读
 */
public class MessageDetailActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_message_detail);
        backActivity();
        setTitleName(R.string.screens_message_detail_title);
        mWebView = findViewById(R.id.web_view);
        String msgId = getIntent().getStringExtra("id");
        // A missing or empty id closes the screen at once, since there is nothing to fetch.
        if (TextUtils.isEmpty(msgId)) {
            showToast(R.string.hint_parameter_error);
            finish();
            return;
        }
        getMsgDetail(msgId);
    }

    private void getMsgDetail(final String msgId) {
        // When offline, the page stays open but blank, and no retry is scheduled.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("MsgID", msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is a JSON object with the single key MsgID, for example {"MsgID":"42"}.
        HttpUtils.doPost(this, HttpHelper.getInstance().MSG_GET_DETAIL, json.toString(), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (mWebView == null) {
                    return;
                }
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                // Success alone is not enough. An empty Data string falls through to the error
                // branches, which show the server Message if there is one and the generic failure
                // text otherwise.
                if (result.isSuccess() && !TextUtils.isEmpty(result.Data)) {
                    showMessage(JSON.parseObject(result.Data, MessageItemBean.class));
                    // 已读：消息列表据 readId 更新
                    mCache.put("readId", msgId);
                    // The readId write happens before the event is posted, so a subscriber that
                    // reacts to REFRESH_UN_READ_MSG can already find the new id in the cache.
                    EventBus.getDefault().post(new MessageEvent(MessageType.REFRESH_UN_READ_MSG));
                } else if (!TextUtils.isEmpty(result.Message)) {
                    showToast(result.Message);
                } else {
                    showToast(R.string.interface_failure_hint);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error shows only a toast and leaves the page blank.
                showToast(R.string.interface_failure_hint);
            }
        });
    }

    private void showMessage(MessageItemBean msg) {
        // Title and send time are HTML-escaped, with null turned into "", while MsgContent is
        // inserted as markup so its own formatting renders. The viewport meta sizes the page to
        // the device width, and break-word wraps long unbroken text.
        String html = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\" />"
                + "<body style=\"padding:8px;word-break:break-word;\">"
                + "<h3>" + TextUtils.htmlEncode(msg.MsgTitle == null ? "" : msg.MsgTitle) + "</h3>"
                + "<p style=\"color:#999999;\">" + TextUtils.htmlEncode(msg.SendTime == null ? "" : msg.SendTime) + "</p>"
                + (msg.MsgContent == null ? "" : msg.MsgContent)
                + "</body>";
        // A null base URL means relative links inside MsgContent have no base to resolve against.
        // The page is passed as text/html with utf-8 encoding.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. Nulling the field is also the signal
        // that the pending request callback checks.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
