/*
 * Holds an amount, a price and an enabled flag. All three are set by the constructor, yet the
 * fields stay public and can be changed later.
 */
package com.beltario.farmerselect.bean;

public class DialogTemporaryDataBean {
    public int amount;
    public double price;
    public boolean isEnabled;

    public DialogTemporaryDataBean(int amount, double price, boolean isEnabled) {
        this.amount = amount;
        this.price = price;
        this.isEnabled = isEnabled;
    }
}
