/*
 * Maps each lowercase letter to the uppercase letter at the same index; the transformation changes
 * only what is shown, not the text held by the field.
 */
package com.valravex.library.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框里的小写字母显示成大写（身份证号的 x）
 */
public class AlphabetReplaceMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
