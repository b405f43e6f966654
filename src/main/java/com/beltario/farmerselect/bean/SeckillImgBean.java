/*
 * Holds one flash-sale (seckill) activity: its status, start, end and server times as strings, its
 * activity ID, and the commodities shown as thumbnails.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @Description: 秒杀商品图片信息
 */
public class SeckillImgBean {
    /**
     * 秒杀活动状态 1：活动即将开始，2：正在进行中，3：活动已经结束
     */
    public int SeckillStatus;
    /**
     * 秒杀活动开始时间
     */
    public String SaleStartTime;
    /**
     * 秒杀活动结束时间
     */
    public String SaleEndTime;
    /**
     * 当前系统时间
     */
    public String ServerTime;
    /**
     * 秒杀活动ID
     */
    public String SaleActivityID;

    public List<Commodity> Commoditys;

    /**
     * Non-static inner class, so each Commodity instance belongs to an enclosing SeckillImgBean
     * instance.
     */
    public class Commodity {
        /**
         * 商品ID
         */
        public int CommodityID;
        /**
         * 缩略图地址
         */
        public String Thumb;
    }
}
