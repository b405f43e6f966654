package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @描述: TODO 消息数据bean
 */
public class MessageInfoBean {

    public String YEAR;//年
    public String MONTH;//月
    public List<MessageItemBean> Msgs;
}
