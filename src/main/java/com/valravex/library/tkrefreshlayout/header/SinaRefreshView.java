/*
 * Keeps ClassicsHeader's behavior unchanged under this package's header name.
 */
package com.valravex.library.tkrefreshlayout.header;

import android.content.Context;

import com.valravex.library.smartrefresh.header.ClassicsHeader;

/**
 * TwinklingRefreshLayout 的头部: 刷新时显示 "正在刷新..."
 */
public class SinaRefreshView extends ClassicsHeader {

    public SinaRefreshView(Context context) {
        super(context);
    }
}
