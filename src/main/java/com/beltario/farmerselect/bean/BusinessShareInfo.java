/*
 * Share payload for a business: share URL and image, address, hours range, title, APPID and
 * SmallProID strings, plus a list of goods with id, thumbnail, price, name and shop.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class BusinessShareInfo {


    public String ShareUrl;
    public String ShopAddress;
    public String BusinessTimeRange;
    public String BusinessAreaTitle;
    public String MiddleImgUrl;
    public String APPID;
    public String SmallProID;
    public String ShareImg;
    public List<BusinessGoods> GoodsList;

    public class BusinessGoods {
        public int CommodityID;
        public String Thumb;
        public double SalePrice;
        public String CommodityName;
        public String ShopName;
    }
}
