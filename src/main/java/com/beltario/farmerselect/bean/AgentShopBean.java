/*
 * Summary plus per-shop rows for voucher and query-pay subsidies, mirroring AgentPeopleBean but
 * keyed by shop and business instead of shopkeeper.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class AgentShopBean {


    public AgentShopStatistic Statistic;
    public List<AgentShopBody> Body;

    /**
     * This inner class and the one below are non-static, so each needs an enclosing AgentShopBean
     * instance to be constructed.
     */
    public class AgentShopStatistic {
        public int AgentShopCounts;
        public int VoucherCounts;
        public double VoucherSubsidy;
        public int QueryPayCounts;
        public double QueryPaySubsidy;
    }

    public class AgentShopBody {
        public int VoucherCounts;
        public double VoucherSubsidy;
        public int QueryPayCounts;
        public double QueryPaySubsidy;
        public double TotalMoney;
        public int BusinessID;
        public String BusinessName;
        public int ShopID;
        public String ShopName;
    }
}
