package com.beltario.farmerselect.bean;

import java.util.List;

/*@ProjectName: FarmerSelect
 * @Description: 过去全部消息 数据bean
 */
public class MessageListInfoBean {

    public int UnReadNum;
    public int PageSize;
    public List<MessageInfoBean> list;
}
