/*
 * Pairs one summary object with a list of per-shopkeeper rows carrying the same voucher and
 * query-pay counts and subsidies, plus a total.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class AgentPeopleBean {


    public AgentPeopleStatistic Statistic;
    /**
     * Null until assigned, so code iterating Body must check for null first.
     */
    public List<AgentPeopleBody> Body;

    public class AgentPeopleStatistic {
        public int AgentCounts;
        public int VoucherCounts;
        public double VoucherSubsidy;
        public int QueryPayCounts;
        public double QueryPaySubsidy;
    }

    public class AgentPeopleBody {
        public int ShopKeeperID;
        public String ShopKeeperName;
        public int VoucherCounts;
        public double VoucherSubsidy;
        public int QueryPayCounts;
        public double QueryPaySubsidy;
        public double TotalMoney;
    }
}
