package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 我的积分明细 数据bean 积分规则
 */

public class IntegralDetailRuleBean {

    public int PermissionValue;//   系统赠送低价权限N天
    public int BonusScore;//        连续签到奖励的积分
    public int ContinueSignInDays;//连续签到天数
    public int Score;//        每日签到奖励的积分
}
