/*
 * Commission totals plus a list of withdrawal records. Each record keeps its apply date as text
 * and its status both as a numeric code and as a display name.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class CommissionDateBean {

    /**
     * TotalIncomeMoney : 50985.0
     * UnCalcIncomeMoney : 2093.0
     * MonthIncomeList : [{"TakeCashApplyDate":"2019/12/02 10:19:43","TakeCashAmount":0,"TakeCashStatus":0,"TakeCashStatusName":" 待审核"},{"TakeCashApplyDate":"2019/12/02 10:19:43","TakeCashAmount":0,"TakeCashStatus":0,"TakeCashStatusName":" 待审核"}]
     */

    public double TotalIncomeMoney;
    public double UnCalcIncomeMoney;
    public List<CommissionDateRecordBean> MonthIncomeList;

    public class CommissionDateRecordBean {
        /**
         * TakeCashApplyDate : 2019/12/02 10:19:43
         * TakeCashAmount : 0.0
         * TakeCashStatus : 0
         * TakeCashStatusName : 待审核
         */

        public String TakeCashApplyDate;
        public double TakeCashAmount;
        public int TakeCashStatus;
        public String TakeCashStatusName;
    }
}
