package com.beltario.farmerselect.bean;

import java.util.List;

/*@ProjectName: FarmerSelect
 * @Description: 未读数据 数据bean
 */
public class MessageUnReadListBean {

    public int UnReadNum;
    public int PageSize;
    public List<MessageItemBean> list;
}
