/*
 * Holds income totals split into quick and experience counts and amounts, plus two lists that
 * break the same figures down per shop and per order.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class AgentMyShopBean {


    public double TotalIncome;
    public int QuickCount;
    public double QuickIncome;
    public int ExperienceCount;
    public double ExperienceIncome;
    public List<AgentShopByShop> AgentShopItemList;

    /**
     * Inner non-static class, so in Java each instance needs an enclosing AgentMyShopBean to be
     * created.
     */
    public class AgentShopByShop {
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

    public List<AgentShopByOrder> AgentShopOrderList;

    public class AgentShopByOrder {
        public int OrderCategory;
        public String OrderCategoryStr;
        public double IncomeMoney;
        public double SalePrice;
        public String CreateTime;
        public String AgentCode;
    }
}
