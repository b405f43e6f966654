/*
 * Stand-in for the picker views' OnTimeSelectListener (com.cn.pickerview.listener): the picked date.
 */
package com.cn.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
