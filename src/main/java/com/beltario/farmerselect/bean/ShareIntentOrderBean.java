/*
 * Holds the share links and code-image URLs for a shopkeeper's entry. In the sample, each share
 * URL is a path whose query string repeats ShopKeeperID alongside other parameters.
 */
package com.beltario.farmerselect.bean;

/**
 * Describe: 小程序分享、微信分享、天眼通分享
 */
public class ShareIntentOrderBean {



    /**
     * ShopKeeperID : 19607
     * WxaShareUrl : /Pages/Index/Index?ShopKeeperID=19607&CommodityID=-1&CreateOrderTag=-1
     * WxaCodeUrl :
     * AliShareUrl : /mine/home-page?ShopKeeperID=19607&CommodityID=-1&CreateOrderTag=-1
     * AliCodeUrl :
     */

    public int ShopKeeperID;
    public String WxaShareUrl;
    public String SmallProID;
    public String APPID;
    public String WxaCodeUrl;
    public String AliShareUrl;
    public String AliCodeUrl;

}
