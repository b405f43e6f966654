package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 消息- 年月 下的消息数据 bean
 */
public class MessageItemBean {

    public String MsgContent;
    public boolean IsRead;
    public String MsgTitle;
    public String SendTime;
    public String MsgID;
}
