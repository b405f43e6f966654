/*
 * Holds one delivery address record in public mutable fields, with region names paired with
 * numeric ids at province, city, district and street level.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the identity of the serialized form follows the field
 * layout.
 */
public class AddressInfoBean implements Serializable {


    public int AddressID;
    public int UserJointlyID;
    public String ReceiveName;
    public String ConsigneePhone;
    public long ProvinceId;
    public String Province;
    public long CityId;
    public String City;
    public String Distrinct;
    public long DistrinctId;
    public long StreetId;
    public String Street;
    public String Address;
    public boolean IsDefault;
    public String CreateTime;
    public String LastUpdateTime;
    public boolean Sex;
    public boolean Status;
    public int ServiceProviderID;
    public String CardID;
    public String PurchaseAddress;
    public String Consignee;
    public String Mobile;
}
