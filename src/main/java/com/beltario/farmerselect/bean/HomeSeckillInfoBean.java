/*
 * Holds one sale activity's ID, title and start, end and server times, all as strings, plus its
 * goods list.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class HomeSeckillInfoBean {
    public String SaleActivityID;//活动ID
    public String SaleActivityTitle;  //活动标题
    public String SaleStartTime; //秒杀开始时间
    public String SaleEndTime;//结束时间
    public String ServerTime;//系统时间戳
    public List<SeckillActivityGoods> ActivityCommodities; //商品明细数组
}
