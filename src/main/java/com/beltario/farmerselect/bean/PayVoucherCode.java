/*
 * Data holder that links one order detail line and its commodity to an experience voucher code,
 * which is kept as a string.
 */
package com.beltario.farmerselect.bean;

public class PayVoucherCode {

    /**
     * CommodityID : 2088
     * ExperienceVoucherCode : 02031309363445735354
     * OrderDetailID : a13da83d-2d88-4ca4-96f1-8991cb65747b
     */

    public int CommodityID;
    public String ExperienceVoucherCode;
    public String OrderDetailID;


}
