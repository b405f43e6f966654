/*
 * Monthly income summary: a grand total plus one entry per month. Each entry holds the amount and
 * its label, the withdrawal times and status, and related IDs, with names matching the sample JSON
 * keys.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class CommissionMonthBean {

    /**
     * TotalIncomeMoney : 91230
     * MonthIncomeList : [{"MONTH":11,"YEAR":2019,"IdentityID":1,"IncomeMoney":10200,"IncomeMoneyStr":"佣金","TakeCashTime":"","Discrible":"","ShopKeeperID":0,"TakeCashApplyTime":"","TakeCashStatus":0,"TakeCashStatusName":"","TakeCashCode":""},{"MONTH":11,"YEAR":2019,"IdentityID":1,"IncomeMoney":10200,"IncomeMoneyStr":"佣金","TakeCashTime":"","Discrible":"","ShopKeeperID":0,"TakeCashApplyTime":"","TakeCashStatus":0,"TakeCashStatusName":"","TakeCashCode":""}]
     */

    public double TotalIncomeMoney;
    public List<MonthIncome> MonthIncomeList;

    public class MonthIncome {
        /**
         * MONTH : 11
         * YEAR : 2019
         * IdentityID : 1
         * IncomeMoney : 10200.0
         * IncomeMoneyStr : 佣金
         * TakeCashTime :
         * Discrible :
         * ShopKeeperID : 0
         * TakeCashApplyTime :
         * TakeCashStatus : 0
         * TakeCashStatusName :
         * TakeCashCode :
         */

        public int MONTH;
        /**
         * MONTH and YEAR are separate ints (11 and 2019 in the sample), so ordering by period
         * needs both, compared year first.
         */
        public int YEAR;
        public int IdentityID;
        public double IncomeMoney;
        public String IncomeMoneyStr;
        public String TakeCashTime;
        public String Discrible;
        public int ShopKeeperID;
        public String TakeCashApplyTime;
        public int TakeCashStatus;
        public String TakeCashStatusName;
        public String TakeCashCode;
        /**
         * Date has no key in the sample JSON, so it stays null unless the response carries it or
         * code sets it.
         */
        public String Date;
    }

}
