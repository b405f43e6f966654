package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @描述: TODO 个人中心 奖励积分记录
 */
public class IntegralRecordBean {
    public int TotalScore;//	总奖励积分
    public boolean IsSystemGive;

    public List<IntegralRecordItemBean> DetailsInfos;

    public class IntegralRecordItemBean {

        public int ScoreTypeID;//	积分类型（1-签到，2-分享，3-抽奖，4-积分兑换）
        public double Score;//	奖励积分
        public String ScoreTypeStr;//	记录描述
        public String SaleOrderCode;//	订单号
        public String OrderID;//	订单号
        public String CreateTime;//	创建时间
        public String SubmitTime;//	下单时间
        public boolean isCheck;				//本地添加复选框是否选中

        public int BeyondFlag;	//是否是系统赠送积分（0，不是 1，是）
    }
}
