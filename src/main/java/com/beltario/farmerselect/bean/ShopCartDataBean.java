/*
 * Shopping-cart response split into per-warehouse lists and a separate list of invalid goods.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class ShopCartDataBean {

    public List<WarehouseBean> ShopCartList;
    public List<ShopCartGoodsBean> InvalidList;

}
