/*
 * Stand-in for XPopup's OnSelectListener (com.lxj.xpopup.interfaces), written from this app's
 * callers: told which item of a list popup was tapped.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {

    void onSelect(int position, String text);
}
