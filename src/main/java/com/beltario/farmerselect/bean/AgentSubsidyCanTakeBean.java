/*
 * Describes a time range by begin, end and display string, with totals and a per-date list;
 * AgentCanTakeItem has QuickSalePrice where the outer class has QuickIncome.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class AgentSubsidyCanTakeBean {
    public String TimeBegin;
    public String TimeEnd;
    public String TimeString;
    public double TotalTake;
    public int QuickCount;
    public double QuickIncome;
    public int ExperienceCount;
    public double ExperienceIncome;
    public List<AgentCanTakeItem> AgentCanTakelist;

    public class AgentCanTakeItem {
        public int QuickCount;
        public double QuickSalePrice;
        public int ExperienceCount;
        public double ExperienceIncome;
        public double TotalIncome;
        public String DateTimeItem;
    }
}
