/*
 * Holder for footer views used with TwinklingRefreshLayout; its private constructor blocks outside
 * instances, and LoadingView adds nothing to ClassicsFooter.
 */
package com.valravex.library.tkrefreshlayout;

import android.content.Context;

import com.valravex.library.smartrefresh.footer.ClassicsFooter;

/**
 * TwinklingRefreshLayout 的底部
 */
public final class Footer {

    private Footer() {
    }

    /**
     * 加载中底部: 加载时显示 "正在加载..."
     */
    public static class LoadingView extends ClassicsFooter {

        public LoadingView(Context context) {
            super(context);
        }
    }
}
