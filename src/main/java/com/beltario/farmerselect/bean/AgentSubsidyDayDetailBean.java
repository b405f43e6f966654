/*
 * Holds one day's income totals with two breakdowns: order rows that also carry the commodity
 * name, and per-shop rows with sale prices and business identifiers.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class AgentSubsidyDayDetailBean {
    public double TotalIncome;
    public int QuickCount;
    public double QuickIncome;
    public int ExperienceCount;
    public double ExperienceIncome;
    /**
     * Both lists stay null until assigned; their element types are inner classes of this bean,
     * distinct from the same-shaped classes in AgentMyShopBean.
     */
    public List<AgentSubsidyItem> AgentShopOrderList;
    public List<AgentSubsidyShopItem> AgentShopItemList;

    public class AgentSubsidyItem {
        public int OrderCategory;
        public String OrderCategoryStr;
        public double IncomeMoney;
        public double SalePrice;
        public String CreateTime;
        public String AgentCode;
        public String CommodityName;
    }

    public class AgentSubsidyShopItem {
        public double TotalIncome;
        public int QuickCount;
        public double QuickSalePrice;
        public int ExperienceCount;
        public double ExperienceSalePrice;
        public int ShopID;
        public String ShopName;
        public int BusinessID;
        public String BusinessName;
    }
}
