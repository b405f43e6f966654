/*
 * Base for one banner page: the constructor calls initView at once, then updateUI binds each data
 * item.
 */
package com.valravex.library.banner.holder;

import android.view.View;

/**
 * 轮播图一页的视图：构造时 initView 找控件，翻到该页时 updateUI 填数据
 */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
