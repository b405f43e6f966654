/*
 * Receives WeChat payment results, forwards them to a statically registered pay listener, then
 * closes. The SDK decodes the launching or re-delivered intent and calls onResp, which maps the
 * error code to success, cancel or failure. The listener must be set through setPayListener before
 * the result arrives; otherwise the activity just finishes.
 */
package com.beltario.farmerselect.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valravex.library.jlog.JLog;
import com.valravex.library.wechat.IWeChatPayListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
  private static final String TAG = "WXPayEntryActivity";

  private IWXAPI api;

  /**
   * Static so it can be registered before this activity starts. Nothing here clears it, so it
   * stays set for later payments.
   */
  private static IWeChatPayListener mPayListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent keeps getIntent in step with the newest result when the activity is reused.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {}

  @Override
  public void onResp(BaseResp resp) {
    // This check only affects logging; the listener dispatch below runs for every response type.
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      JLog.d(TAG, "onPayFinish,errCode=" + resp.errCode);
    }
    if(mPayListener == null){
      finish();
      return;
    }
    JLog.d(TAG, "onPayFinish, errCode = " + resp.errCode);
    switch (resp.errCode){
      case BaseResp.ErrCode.ERR_OK:
        mPayListener.success();
        JLog.e(TAG, "微信支付 ------ 支付成功");
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        mPayListener.cancel();
        JLog.e(TAG, "微信支付 ------ 支付取消");
        break;
      case BaseResp.ErrCode.ERR_COMM:
        mPayListener.failed();
        JLog.e(TAG, "微信支付 ------ 支付失败");
        break;
      // Any code other than success or cancel counts as a failure, the same as ERR_COMM above.
      default:
        mPayListener.failed();
        break;
    }
    finish();
  }

  public static void setPayListener(IWeChatPayListener listener){
      mPayListener = listener;
  }
}
