/*
 * Wraps a list of member fee records. Each record has member and shopkeeper identity, fee text,
 * payment and creation times, and a cash-taken flag with its text.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class RoyaltyListBean {

    public List<MemberInfo> DataList;

    public class MemberInfo {
        public int  MemberID;
        public int  ShopKeeperID;
        public String  ShopKeeperName;
        public String  ShopKeeperPhone;
        public String  MyFee;
        public String  PayTime;
        public boolean IsTakecash;
        public String  TakecashStr;
        public String  CreateTime;
        public String  WxNickName;
    }


}
