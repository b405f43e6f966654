package com.beltario.farmerselect.bean;

/*@ProjectName: FarmerSelect
 * @Description: 我的 数据bean
 */
public class HomeMemberInfoBean {

    public String IsMember;// 是否是会员（1:是 2:不是）
    public String MemberUrl;//会员图标Url
}
