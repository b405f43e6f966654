/*
 * Stand-in for the picker views' OnOptionsSelectListener (com.cn.pickerview.listener): the picked
 * index of each of the four option levels.
 */
package com.cn.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, int options4, View v);
}
