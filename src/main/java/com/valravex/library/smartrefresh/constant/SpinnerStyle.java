package com.valravex.library.smartrefresh.constant;

/**
 * 头部/底部的变换样式
 */
public enum SpinnerStyle {
    /** 拉伸时缩放 */
    Scale
}
