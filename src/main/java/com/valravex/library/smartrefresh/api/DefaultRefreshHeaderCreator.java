/*
 * Builds the header a layout adds when none was set before attachment.
 */
package com.valravex.library.smartrefresh.api;

import android.content.Context;

/**
 * 全局默认头部的构建器
 */
public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
