/*
 * Holds home-page content on top of the FqxdResponse fields: lists of banner, sale and goods
 * beans, a list of MemberAre entries and one BrandZoneBean.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @描述: TODO 亲县达2.0首页bean
 */
public class HomeIndexBean extends FqxdResponse {

    public List<BannerInfoBean> AdverList;//广告数据
    public List<HomeSaleBean> brandPromotions;//天天特卖
    public List<HomeGoodsBean> NewList;//上新好货数据
    public List<HomeGoodsBean> RecommendList;//亲县达推荐数据
    public List<MemberAre> EntranceList; //会员专区
    public BrandZoneBean businessArea; //品牌专区

    public class MemberAre {
        public String ImgUrl;
        public int Type;
    }
}
