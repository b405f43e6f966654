/*
 * User profile response made of four parts: shopkeeper info, basic income, identities, and
 * per-shop performance rows. Each part is a non-static inner class, so its instances belong to an
 * enclosing UserInfoBean. IncomeInfo and ShopPerformance share TotalAmount, Profit and OrderCount.
 * ShopPerformance adds the shop and the leader each row applies to.
 */
package com.beltario.farmerselect.bean;

import java.util.ArrayList;

public class UserInfoBean {

    /**
     * ShopkeeperInfo : {"ShopkeeperID":34893,"WechatNickname":"","NickName":"","ServiceProviderID":0,"BusinessID":274,"BusinessShortName":"异业合作","ShopID":31710,"IsWechatAccountBinded":true}
     * BasicIncomeInfo : {"TotalAmount":0,"Profit":0,"OrderCount":0}
     * Identities : [{"IdentityID":4,"IdentityName":"店长"},{"IdentityID":10,"IdentityName":"农达人"},{"IdentityID":12,"IdentityName":"请选择3"},{"IdentityID":18,"IdentityName":"请选择5"}]
     * ShopPerformances : []
     */

    public Shopkeeper ShopkeeperInfo;
    public IncomeInfo BasicIncomeInfo;
    /**
     * This Identity is UserInfoBean.Identity, a type separate from UserBean.Identity even though
     * both hold IdentityID and IdentityName.
     */
    public ArrayList<Identity> Identities;
    /**
     * This list may be empty, as it is in the sample.
     */
    public ArrayList<ShopPerformance> ShopPerformances;

    public class Shopkeeper {
        /**
         * ShopkeeperID : 34893
         * WechatNickname :
         * NickName :
         * ServiceProviderID : 0
         * BusinessID : 274
         * BusinessShortName : 异业合作
         * ShopID : 31710
         * IsWechatAccountBinded : true
         */

        public int ShopkeeperID;
        public String ShopName;
        public String WechatNickname;
        public String NickName;
        public String ShopkeeperName;
        public String ShopkeeperPhone;
        public String ShopImgUrl;
        public String ShopIntroduction;
        public int ServiceProviderID;
        public int BusinessID;
        public String BusinessShortName;
        public String BusinessImg;
        public int ShopID;
        public boolean IsWechatAccountBinded;

    }

    public class IncomeInfo {
        /**
         * TotalAmount : 0
         * Profit : 0
         * OrderCount : 0
         */

        public double TotalAmount;
        public double Profit;
        public int OrderCount;

    }

    public class Identity {
        /**
         * IdentityID : 4
         * IdentityName : 店长
         */

        public int IdentityID;
        public String IdentityName;

    }

    /**
     * One row per shop; ShopLeaderID is an int and TotalAmount a double, matching the sample's
     * integer and four-decimal values.
     */
    public class ShopPerformance {
        /**
         * ShopID : 2
         * ShopLeaderID : 2286356
         * TotalAmount : 1.0000
         * OrderCount : 1
         * Profit : 0
         */

        public int ShopID;
        public String ShopName;
        public int ShopLeaderID;
        public String ShopLeaderName;
        public double TotalAmount;
        public int OrderCount;
        public double Profit;

    }
}
