/*
 * Payment outcome callback with three paths: success, failure and cancel.
 */
package com.valravex.library.wechat;

/**
 * 支付结果，由 WXPayEntryActivity（微信）或 PayUtils（支付宝）回调
 */
public interface IWeChatPayListener {

    void success();

    void failed();

    void cancel();
}
