/*
 * Supplies each banner page's layout resource and the Holder that binds it.
 */
package com.valravex.library.banner.holder;

import android.view.View;

/**
 * 轮播图每一页的布局和 Holder 由调用方提供
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
