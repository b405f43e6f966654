package com.valravex.library.fresco;

import android.content.Context;

/**
 * Fresco 初始化入口。应用里的图片都由 Glide 加载，没有用到 Fresco 的控件，因此不需要初始化任何东西
 */
public final class DFresco {

    private DFresco() {
    }

    public static void init(Context context) {
    }
}
