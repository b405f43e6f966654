package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 消息详情Bean
 */

public class MsgDetailBean {

    public int ActivityType;//活动类型 1萌新达人 2 会员超市 3 专场 4 新用户低价购 5, 普通跳转链接 6, 固定跳转页面7.拼团 8. 砍价
    public String ActivityID;//活动ID
    public String MsgTitle;//消息标题
    public int CommodityID;//商品ID
    public String SendTime;//发送时间
    public String MsgID;//消息ID
    public boolean IsRead;//是否已读 true:已读 false:未读
    public String MsgContent;//消息内容
}
