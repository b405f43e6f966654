/*
 * Stand-in for the picker views' CustomListener (com.cn.pickerview.listener): handed the inflated
 * custom layout of a picker, to bind its buttons.
 */
package com.cn.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
