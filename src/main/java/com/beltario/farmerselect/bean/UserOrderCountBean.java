/*
 * Home-page counts of orders awaiting payment, delivery and receipt, plus refunds, kept in private
 * fields behind plain getters and setters. Values are stored and returned unchanged; nothing here
 * keeps them non-negative or adds them up.
 */
package com.beltario.farmerselect.bean;

/**
 * Describe: 首页订单数
 */
public class UserOrderCountBean {

    /**
     * NoPayCount : 0
     * DeliveryCount : 0
     * ReceiveCount : 0
     * RefundCount : 0
     */

    private int NoPayCount;
    private int DeliveryCount;
    private int ReceiveCount;
    private int RefundCount;

    public int getNoPayCount() {
        return NoPayCount;
    }

    public void setNoPayCount(int noPayCount) {
        NoPayCount = noPayCount;
    }

    public int getDeliveryCount() {
        return DeliveryCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        DeliveryCount = deliveryCount;
    }

    public int getReceiveCount() {
        return ReceiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        ReceiveCount = receiveCount;
    }

    public int getRefundCount() {
        return RefundCount;
    }

    public void setRefundCount(int refundCount) {
        RefundCount = refundCount;
    }
}
