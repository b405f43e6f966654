package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 首页消息
 */
public class HomeUnReadBean {
    public String MsgBody;//消息内容
    public int UnReadNum;//未读数量
}
