/*
 * Holds a combined-purchase result: totals for savings and sale price, plus the combined
 * commodities. Each item mixes server fields with two fields kept only on the client, for edited
 * quantity and selection.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class CombinedBean {
    /**
     * TotalSaveMonry : 0.0
     * TotalSalePrice : 0.0
     * CombinedCommodities : [{"IsInshopChar":0,"MainCommodityID":0,"Thumb":"","CommodityName":"","NecessaryStatus":0,"Property":"","SalePrice":0.0,"LimitAmount":20,"SaveMonry":0.0,"Amount":0,"CommodityID":0,"StockNum":0,"Sort":0}]
     */

    public double TotalSaveMonry;
    public double TotalSalePrice;
    public List<CombinedCommodity> CombinedCommodities;

    /**
     * Non-static inner class, so each item belongs to an enclosing CombinedBean.
     */
    public class CombinedCommodity {
        /**
         * IsInshopChar : 0
         * MainCommodityID : 0
         * Thumb :
         * CommodityName :
         * NecessaryStatus : 0
         * Property :
         * SalePrice : 0.0
         * LimitAmount : 20
         * SaveMonry : 0.0
         * Amount : 0
         * CommodityID : 0
         * StockNum : 0
         * Sort : 0
         */

        public int IsInshopChar;
        public int MainCommodityID;
        public String Thumb;
        public String CommodityName;
        public int NecessaryStatus;
        public String Property;
        public double SalePrice;
        public int LimitAmount;
        public double SaveMonry;
        public int Amount;
        public int CommodityID;
        public int StockNum;
        public int Sort;
        /**
         * Kept as a String, unlike Amount, so typed text can be stored as entered. Nothing here
         * copies Amount into it, so the code that builds the list must set it.
         */
        public String inputNum;//本地数据，初始化同Amount
        public boolean isChecked;//本地数据，多选按钮
        public int CommodityTag;
    }
}
