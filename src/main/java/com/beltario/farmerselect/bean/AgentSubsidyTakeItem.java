/*
 * One take-cash request with amounts, status codes, time window and message, plus a nested list of
 * per-date audit rows.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class AgentSubsidyTakeItem {


    public double TakeCashAmount;
    /**
     * Elements are of the inner AgentAuditRecordBean, which needs an enclosing
     * AgentSubsidyTakeItem instance to be created.
     */
    public List<AgentAuditRecordBean> TakeCashDetailList;
    public int TakeCashStatus;
    public String TakeCashCode;
    public String CreateTime;
    public String Reamrk;
    public String CashBeginTime;
    public String CashEndTime;
    public String AgentTakeCashID;
    public double AuditAmount;
    public double RefusedAmount;
    public int AuditStatus;
    public String Message;

    public boolean isUp;

    public class AgentAuditRecordBean {


        public String CashDate;
        public double AuditAmount;
        public double RefusedAmount;
        public double TakeCashAmount;
    }

}
