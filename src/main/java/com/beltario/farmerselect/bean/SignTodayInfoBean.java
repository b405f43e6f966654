package com.beltario.farmerselect.bean;

public class SignTodayInfoBean {
    /**
     * Score : 0
     * IsSign : -1
     * IsSignLastDay : 1
     * BonusScore : 1
     */
    /// IsSign:
    //0：不可签到（已签到）
    //-1：不可签到 没有对应设备
    //1：可以签到
    public int Score;
    public int IsSign;
    public int IsSignLastDay;
    public int BonusScore;

}
