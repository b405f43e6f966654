/*
 * Serializable snapshot of the user's own shop: image, name, introduction, background, keeper
 * contact and business fields, plus numeric IDs. Every field is a String or an int, so the whole
 * object can be serialized with no further setup.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;

/**
 * @Description:我的店铺信息
 */
public class ShopBean implements Serializable {

    /**
     * 店铺封面,头像路径
     */
    public String ShopImgUrl;
    /**
     * 店铺名称
     */
    public String ShopName;
    /**
     * 店铺简介
     */
    public String ShopIntroduction;
    /**
     * 店铺背景图
     */
    public String BackGroundImg;
    /**
     * 负责人姓名
     */
    public String ShopkeeperName;
    /**
     * 联系电话
     */
    public String ShopkeeperPhone;
    /**
     * 微信昵称
     */
    public String NickName;
    /**
     * 业务员
     */
    public String BusinessShortName;
    /**
     * 二级业务
     */
    public String BusinessImg;

    public int ShopkeeperID;
    public int ShopID;
    public int ServiceProviderID;
    public int BusinessID;

}
