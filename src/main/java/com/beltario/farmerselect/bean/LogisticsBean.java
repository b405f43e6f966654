package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * Describe: 物流
 */
public class LogisticsBean {
    public String CarryCode;//	物流号
    public int TransCompanyID; //	公司ID
    public String TransCompanyName;//	公司名称
    public String SelfLifting; //配送方式0,送货1,自提

    public List<LogisticsTrackBean> LogisticsTrackList;
    public String Thumb;
    public boolean isUnfold; //是否展开

    public static class LogisticsTrackBean {

        public String CarryCode;//	物流单
        public String LogisticsMemo;//	物流信息
        public String TransCompanyCode;//	物流公司编码
        public String TrackTime;//	追踪时间
        public int status;//	状态
    }
}
