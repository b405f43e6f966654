/*
 * Same income summary as AgentMyShopBean but with a single order list; AgentPeopleOrder repeats
 * the field layout of AgentMyShopBean.AgentShopByOrder as a separate type, so values cannot be
 * assigned across them.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class AgentPeopleDetailBean {


    public double TotalIncome;
    public int QuickCount;
    public double QuickIncome;
    public int ExperienceCount;
    public double ExperienceIncome;
    public List<AgentPeopleOrder> MyAgentOrderList;

    public class AgentPeopleOrder {
        public int OrderCategory;
        public String OrderCategoryStr;
        public double IncomeMoney;
        public double SalePrice;
        public String CreateTime;
        public String AgentCode;
    }
}
