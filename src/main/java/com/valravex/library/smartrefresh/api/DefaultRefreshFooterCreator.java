/*
 * Builds the footer a layout adds when none was set before attachment.
 */
package com.valravex.library.smartrefresh.api;

import android.content.Context;

/**
 * 全局默认底部的构建器
 */
public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
