package com.beltario.farmerselect.bean;

import java.util.ArrayList;

public class UserBean {

    public ArrayList<AgentItemBean> Agents;

    /**
     * BindFarmerCardFlag : 1
     * LastMonthCommission : 0
     * MonthCommission : 0
     * ShopkeeperID : 621
     * EnterpriseRanking : 0
     * TodayBuySales : 1
     * TodayCanUseScore : 0
     * MonthOrderCount : 0
     * LastMonthCanUseScore : 0
     * MonthBuySales : 0
     * LastMonthOrderCount : 0
     * LastMonthBuySales : 0
     * IsBindJPush : 0
     * IsMember : -1
     * RedSubsidyCash : -1
     * TodayCommission : 0 预估佣金
     * UnReadNum : 0
     * WaitPayCount : 0 待付款
     * TotalCashFee : 0
     * LastMonthFee : 0
     * FarmerType : 0
     * UrlH5 :
     * MonthCanUseScore : 0
     * InvitationStatus : -1
     * UnUseVoucher : 0
     * CumulativeOrderCount : 0
     * Balance : 4054
     * UserType : 0
     * CanSeeSaleData : true
     * IntentOrderTag : -1
     * ValidState : 1
     * TodayOrderCount : 0
     * SaleDisabledFlag : 0
     * PlatformRanking : 0
     * WaitReceivingCount : 0
     * OrderTag : -1
     * HeadPortrait :
     * RefundTag : -1
     * IdentityNameArr : [{"IdentityID":4,"IdentityName":"店长"},{"IdentityID":8,"IdentityName":"超市"},{"IdentityID":16,"IdentityName":"请选择2"},{"IdentityID":32,"IdentityName":"城市经理"},{"IdentityID":64,"IdentityName":"请选择5"},{"IdentityID":128,"IdentityName":"请选择6"},{"IdentityID":256,"IdentityName":"请选择7"}]
     * PhysicalCardType : 2
     * TodayOrderCount : 0 今日订单
     * TodayBuySales : 0   今日购物
     * TodayCanUseScore : 0 可用积分
     * WaitDeliverCount : 0

     */


    public String ShopName;
    public String ShopImgUrl;
    //店主电话
    public String ShopKeeperPhone;

    // 1 我的订单
    public int OrderTag;
    // 2 待付款
    public int WaitPayCount;
    // 3 待发货
    public int WaitDeliverCount;
    // 4 待收货
    public int WaitReceivingCount;
    // 5 已退款
    public int RefundTag;

    public int TodayOrderCount; //今日订单

    public double TodayBuySales; //今日销售额

    public double TodayCommission; //预估收益

    public int UnUseVoucher; // 未使用核销券

    public int UnReadNum; //未读消息数

    public int TodayCanUseScore; //可使用积分

    public boolean IsBind; //是否绑定达人码


    //用户头像,可能是图片url，也可能是图片路径
    public String HeadPortrait;
    //个人简介
    public String PersonalProfile;
    public String UserId;
    //用户电话
    public String Phone;
    //用户账号名
    public String UserName;
    public ArrayList<Identity> IdentityNameArr;
    //用户账号类型（0：微信账号）
    public int UserType;
    //用户账户余额，分单位
    public double Balance;
    //卡余额
    public double CardBalance;
    //累计可提现金额
    public double TotalCashFee;
    //用户内容适配（如果是手机号，处理一下，如果是参数值，显示给用户）
    public String AppNickName;
    public String AliNickName;
    //上月佣金，返回0，表示本月未完成，处理一下
    public double LastMonthCommission;
    //本月佣金，返回0，表示本月未完成，处理一下
    public double MonthCommission;
    //累计订单
    public int CumulativeOrderCount;
    //本月订单
    public int MonthOrderCount;
    //本月可用积分
    public int MonthCanUseScore;
    //本月售出
    public double MonthBuySales;
    //上月售出
    public double LastMonthBuySales;
    //消费金额
    public double ConsumeAmount;
    //武汉大学志愿者标签，-1表示挂了，可以打电话，0，1是正常值，只用判断等于-1的
    public int SaleDisabledFlag;
    //设备绑定码
    public String Discrible;
    //是否绑定设备，1：绑定，0和其他值：未绑定
    public int BindFarmerCardFlag;
    //实体卡类型
    public int PhysicalCardType;
    //排名，-1表示无排名
    public int PlatformRanking;

    //业务身份码数字字符串（包含多个身份码以,分隔）
    public String IdentityNames;
    //企业排名，0表示无排名
    public int EnterpriseRanking;
    //是否绑定阿里账号
    public boolean IsAliBind;
    //淘宝订单权限
    public int IntentOrderTag;
    //昨日销量
    public int LastMonthOrderCount;
    //昨日可用积分
    public int LastMonthCanUseScore;
    //昨日售出
    public double LastMonthFee;
    //返回值：1 ： 店主会员，0 : 其他会员
    public int IsMember;
    //会员期内会员加上返现红包金额
    public double RedSubsidyCash;
    //售出数据页面的地址
    public String SaleDataUrl;
    public int ShopkeeperID;
    //判断是否绑定农达人，0：未绑定
    public int FarmerType;
    public boolean CanSeeSaleData; //是否能看到售出数据
    public String FarmerCardCode;
    public int SaleManFlag; //0:普通会员，返回非1值时，跟原代码逻辑
    public String SalesManName; //业务员名称
    //加入企业标签，0：不显示，1：申请中，2：已加入
    public int VoucherTag ;
    // 码标签，0：不显示，1：签到码，2：达人码，3：设备码
    public int InvitationStatus ;
    //微官网链接地址
    public String UrlH5;

    public class Identity {

        /**
         * IdentityID : 4 业务身份码
         * IdentityName : 店长 业务码名称
         */

        public int IdentityID;
        public String IdentityName;

    }
}
