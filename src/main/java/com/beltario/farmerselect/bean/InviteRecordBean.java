/*
 * Holds a total count and a list of InviteRecord entries; InviteRecord is static, so it can be
 * created without an InviteRecordBean.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * Describe:邀请记录
 */
public class InviteRecordBean {
    public int totalCount;
    public List<InviteRecord> DataList;
    public static class InviteRecord {
        public String JoinTime;
        public String ShopKeeperName;
        public String WxNickName;
        public String ShopKeeperPhone;
        public int ShopKeeperID;
    }
}
