/*
 * Carries the content for sharing a page: title, description, image and link, mini-program
 * identifiers, the sharer's profile and shop fields, and the SPU and inviter IDs. All fields are
 * public and set directly, and the class has no logic.
 */
package com.beltario.farmerselect.bean;

/**
 * Describe: 分享内容bean.
 */
public class ShareInfoBean {


    /**
     * Title : 秒杀/拼团
     * ShareDesc : 秒杀开始啦~
     * WxaCodeUrl :
     * HeadImg :
     * UserName :
     * EnterpriseName :
     */

    public String Title;
    public String APPID;
    public String SmallProID;
    public String WxOpenAppId;
    public String MiniProgramOriginalAppId;
    public String ShareDesc;
    public String ShareImg;
    public String ShareUrl;
    public String WxaCodeUrl;
    public String HeadImg;
    public String UserName;
    public String EnterpriseName;
    public String ShopIntroduction; //小店介绍
    public String ShopImgUrl; //小店封面
    public int SPUID; //小程序分享
    public String InviteID;  //分享用户ID
    public String Thumb;

}
