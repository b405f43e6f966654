package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 我的积分明细 数据bean
 */

public class IntegralDetailInfoBean {

    public int PermissionValue;//   可参与权限值
    public int AvailableScore;//    可用积分
}
