/*
 * Warehouse block of order confirmation: name and nature ID, the activity groups in MainShopCart,
 * and merged freight, sale, score and total figures.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderWarehouseBean implements Serializable {

    public String WarehouseName;
    public int WarehouseNatureID;
    public List<ConfirmOrderActivityBean> MainShopCart;
    public double MergeFreight;
    public double MergeSalePrice;
    public int MergeUseScore;
    public double MergeTotalPrice;
}
