/*
 * Pairs a detail id with a detail value id.
 */
package com.beltario.farmerselect.bean;

public class BulkPurchaseFiltrateBean {


    public String detailId;
    public String detailValueId;

    /**
     * Being the sole constructor, it removes Java's default no-argument constructor.
     */
    public BulkPurchaseFiltrateBean(String detailId, String detailValueId) {
        this.detailId = detailId;
        this.detailValueId = detailValueId;
    }
}
