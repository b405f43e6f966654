package com.beltario.farmerselect.bean;

public class ExchangeAddressReplaceBean {
    /** 配送 0：自提 1：配送  */
    public int DistributionFlag;
}
