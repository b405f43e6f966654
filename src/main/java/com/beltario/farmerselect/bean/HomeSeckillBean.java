/*
 * Holds two server-time strings plus the lists of activity tabs and activity goods.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @描述: TODO 秒杀活动Bean
 */
public class HomeSeckillBean {
    public String ServerTime;//服务器系统时间戳
    public String ServerTimeStamp;//服务器系统时间戳
    public List<SeckillActivityTab> ActivityList;
    public List<SeckillActivityGoods> ActivityCommodities;
}
