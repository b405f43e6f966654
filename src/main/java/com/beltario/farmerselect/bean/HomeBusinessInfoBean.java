package com.beltario.farmerselect.bean;

import java.util.List;

public class HomeBusinessInfoBean {

    /**
     * BusinessAreaImgUrl : 广告图片地址，格式为：jpeg，png,jpg
     * RollComs : [{"CommodityID":1,"Thumb":"图片 url"},{"CommodityID":1,"Thumb":"图片 url"},{"CommodityID":1,"Thumb":"图片 url"}]
     * BusinessAreaID : 入口 id
     * BusinessAreaTitle : 入口标题
     */

    public String BusinessAreaImgUrl;
    public String BusinessAreaID;
    public String BusinessAreaTitle;
    public List<RollComBean> RollComs;

    public class RollComBean {
        /**
         * CommodityID : 1
         * Thumb : 图片 url
         */

        public int CommodityID;
        public String Thumb;
    }
}
