/*
 * Holds home-page data on top of the FqxdResponse fields: entrance, banner and brand-promotion
 * lists, single member, business and seckill beans, and a SignInStandardBean.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @描述: TODO 首页数据
 */
public class HomeInfoBean extends FqxdResponse {

    public List<EntranceInfoBean> IndexEnterList;//首页广告位 入口
    public List<BannerInfoBean> AdverList;//首页广告 轮播图
    public HomeMemberInfoBean MemberInfo;
    public HomeBusinessInfoBean BusinessInfo;
    public HomeSeckillInfoBean SeckillInfo;
    public List<HomeBrandItemBean> BrandPromotionList;
    public SignInStandardBean SignInStandard;

    public class SignInStandardBean {
        public int Score;
    }
}
