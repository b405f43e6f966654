/*
 * A prompt message string and two int flags, all unset until assigned.
 */
package com.beltario.farmerselect.bean;

public class CardGroupPayBean {
    public String PromptMsg;
    public int PayIsCallBack;
    public int CardAccountIsSuff;
}
