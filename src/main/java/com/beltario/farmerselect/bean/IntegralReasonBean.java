package com.beltario.farmerselect.bean;

/**
 * @描述: TODO 我的积分明细 获取积分原因 数据bean
 */

public class IntegralReasonBean {

    public int ScoreTypeID;// 积分类型（1-签到，2-分享，3-抽奖，4-积分兑换,5-校长赠送,6-店主赠送,10 交易赠送 11 邀请好友 12 静默赠送 13 校长降级退回 14 取消请求转让合并订单 15 转让拆分合并订单 16 店主降级退回 17 店主请求转让 18 转让确认收益 19 学生购买' ）
    public String ScoreSource;// 积分来源
}
