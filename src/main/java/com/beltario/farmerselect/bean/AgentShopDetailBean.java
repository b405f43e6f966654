/*
 * Holds a subsidy sum with off and quick counts and amounts, and a list of detail items; each item
 * keeps CreateTime and CreateTimeStr as two separate strings, each set independently.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class AgentShopDetailBean {
    public double AgentSubsidySum;
    public int OffAmount;
    public double OffMoney;
    public int QuickAmount;
    public double QuickMoney;
    public List<AgentShopDetailItem> AgentSubsidyList;

    public class AgentShopDetailItem {
        public int OrderCategory;
        public double AmountMoney;
        public String CreateTime;
        public double AgentSubsidyAmoney;
        public String CreateTimeStr;
        public String ProjectType;
        public String ProjectCode;
    }
}
