/*
 * Callback contract for a share attempt, with three outcomes: completed, cancelled or failed.
 */
package com.valravex.library.util;

/**
 * 微信分享结果，由 WXEntryActivity 回调
 */
public interface IShareCallback {

    void onComplete();

    void onCancel();

    void onError();
}
