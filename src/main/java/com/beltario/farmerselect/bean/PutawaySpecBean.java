/*
 * Holds one specification's purchase price, suggested price range and inventory, all set once
 * through the constructor.
 */
package com.beltario.farmerselect.bean;

public class PutawaySpecBean {

    public String spec;
    public double purchasePrice;
    public double proposalPriceStart;
    public double proposalPriceEnd;
    public int inventory;

    /**
     * Nothing here checks that proposalPriceStart is at most proposalPriceEnd, or that inventory
     * is non-negative.
     */
    public PutawaySpecBean(String spec, double purchasePrice, double proposalPriceStart,double proposalPriceEnd, int inventory) {
        this.spec = spec;
        this.purchasePrice = purchasePrice;
        this.proposalPriceStart = proposalPriceStart;
        this.proposalPriceEnd = proposalPriceEnd;
        this.inventory = inventory;
    }

}
