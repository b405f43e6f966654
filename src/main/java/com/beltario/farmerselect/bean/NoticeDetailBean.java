package com.beltario.farmerselect.bean;

/**
 * @描述：公告详情bean
 */
public class NoticeDetailBean {

    public int AreaNoticeID;//商圈公告ID
    public String MsgContent;//商圈公告内容  html格式
}
