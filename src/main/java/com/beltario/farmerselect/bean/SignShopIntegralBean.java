/*
 * Sign-in points screen data: a summary in Data and one row per day in DataList.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class SignShopIntegralBean {
    /**
     * Data : {"AvailableScore":50,"Score":1,"SignPeriod":5,"LastDayScore":0}
     * DataList : [{"Score":1,"TodayTag":"今天","IsSign":0}]
     */

    public IntegralDetailBean Data;
    public List<SignIntegralItemBean> DataList;

    /**
     * Non-static inner class, so an IntegralDetailBean instance is tied to an enclosing
     * SignShopIntegralBean.
     */
    public class IntegralDetailBean {
        /**
         * AvailableScore : 50
         * Score : 1
         * SignPeriod : 5
         * LastDayScore : 0
         */

        public int AvailableScore;
        public int Score;
        public int SignPeriod;
        public int LastDayScore;

    }
}
