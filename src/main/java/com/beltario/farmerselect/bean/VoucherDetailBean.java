/*
 * Detail of one experience voucher: the commodity and order it came from, its state and usage
 * window, its creation, write-off, refund and disable times, and a nested status entry in item.
 * Each time comes as a raw value and, where present, a display string. In the sample,
 * CreateTimeStr keeps only the month, day, hour and minute of CreateTime. Voucher IDs and codes
 * are Strings, while CommodityID and Amount are ints.
 */
package com.beltario.farmerselect.bean;

public class VoucherDetailBean {

    /**
     * SalePrice : 0.01
     * CommodityName : 秒杀商品
     * Property : 1箱
     * item : {"ItemStatus":1,"Remarks":"商品正在配送，预计2日内，尽快送达。","Title":"商品已出库","TimeSpan":"03-02 12:17"}
     * CommodityID : 4374
     * WriteOffTimeStr :
     * CommodityTag : 1
     * CreateTime : 2020-02-29 15:08:28
     * UsingTimeStr :
     * Amount : 1
     * UsingTimeBegin : .
     * ExperienceVoucheState : 1
     * UsingTimeEnd : .
     * SaleOrderCode : 143002153028716
     * BusinessAreaTitle : 超市<果蔬类<干货蔬菜
     * RefundTime :
     * CreateTimeStr : 02-29 15:08
     * ExperienceVoucherID : 252081106
     * WriteOffTime :
     * RefundTimeStr :
     * DisabledTime : 1753/1/1 0:00:00
     * DisabledTimeStr :
     * ExperienceVoucherCode : 61090076
     * DisabledReason : 超过使用时间有效期,过期自动作废。
     */

    public String Thumb;
    public double SalePrice;
    public String CommodityName;
    public String Property;
    public VoucherInfo item;
    public int CommodityID;
    public String WriteOffTimeStr;
    public int CommodityTag;
    public String CreateTime;
    public String UsingTimeStr;
    public int Amount;
    public String UsingTimeBegin;
    public int ExperienceVoucheState;
    public String UsingTimeEnd;
    public String SaleOrderCode;
    public String BusinessAreaTitle;
    public String RefundTime;
    public String CreateTimeStr;
    public String ExperienceVoucherID;
    public String WriteOffTime;
    public String RefundTimeStr;
    public String DisabledTime;
    public String DisabledTimeStr;
    public String ExperienceVoucherCode;
    public String DisabledReason;

    /**
     * Non-static inner class holding the status step carried in item; TitleRemarks is declared
     * here, although the sample item has no such key.
     */
    public class VoucherInfo {
        /**
         * ItemStatus : 1
         * Remarks : 商品正在配送，预计2日内，尽快送达。
         * Title : 商品已出库
         * TimeSpan : 03-02 12:17
         */
        public int ItemStatus;
        public String Remarks;
        public String Title;
        public String TimeSpan;
        public String TitleRemarks;
    }
}
