/*
 * Serializable holder of one ID card record; all its fields are primitives or strings.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;

/**
 * @描述: TODO 身份证信息
 */
public class IdCardBean implements Serializable {
    public int CardID;
    public int UserID;
    public String CardName;
    public String IDCard;
    public String EncrypIDCard;
    public boolean Status;
    public boolean IsDefault;
}
