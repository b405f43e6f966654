/*
 * Plain data holder for one warehouse in the cart, grouping its activity sections, merged freight,
 * supplier and expiry flags, and UI selection state.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class WarehouseBean {
    public  int isAll;
    public int WarehouseID;
    public String WarehouseName;
    public int WarehouseNatureID;
    public List<WarehouseActivityBean> MainShopCart;
    public double MergeFreight;
    public String MemberNO;//供应商编码
    public boolean IsExpire;//失效标识

    public boolean isChecked = false;
    public boolean isEnabled;
}
