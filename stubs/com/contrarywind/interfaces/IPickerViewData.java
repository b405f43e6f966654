/*
 * Stand-in for the wheel view's IPickerViewData (com.contrarywind.interfaces): an item that gives the
 * text a picker shows for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
