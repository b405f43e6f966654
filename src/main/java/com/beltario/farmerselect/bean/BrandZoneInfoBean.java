/*
 * Pairs one BrandZoneBean area with its HomeGoodsBean commodities.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class BrandZoneInfoBean {
    public BrandZoneBean Area;
    public List<HomeGoodsBean> Commoditys;
}
