/*
 * Holds a total score string, a total count and a list of score records.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @描述: TODO 我的积分Bean
 */

public class IntegralBean {
    public String TotalScore;
    public int TotalCount;//	服务费总数量
    public List<IntegralInfoBean> UserScoreList;
}
