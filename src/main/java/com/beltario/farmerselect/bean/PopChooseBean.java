/*
 * Selectable entry: display text, checked state, and business, shop and key/value identifiers, all
 * public and unchecked.
 */
package com.beltario.farmerselect.bean;

public class PopChooseBean  {
    public String text;
    public boolean isChecked;
    public String BusinessName;
    public int BusinessID;
    public String ShopName;
    public int ShopID;
    public String Value;
    public int Key;

}
