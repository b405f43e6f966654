/*
 * Holds an index entry's name, content, image, sharing fields and IDs, plus a list of
 * IndexEnterShareCommodity items for its goods.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @描述: TODO 专场分类bean
 */
public class IndexEnterShareBean {
    public String IndexEnterName;
    public String IndexEnterContent;
    public String IndexEnterImg;
    public String ShareUrl;
    public String ShareIndexEnterID;
    public String ShareImg;
    public String SmallProID;
    public String APPID;
    public List<IndexEnterShareCommodity> commodityList;

    /**
     * This is a non-static inner class, so an instance can only be created with an enclosing
     * IndexEnterShareBean.
     */
    public class IndexEnterShareCommodity {
        public int CommodityID;
        public String CommodityName;
        public String Thumb;
        public double SalePrice;
        public int StockNum;
    }
}
