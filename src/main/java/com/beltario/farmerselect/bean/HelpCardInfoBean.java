/*
 * Available balance plus a list of records, each holding a time, an amount, an order ID and a
 * record type.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class HelpCardInfoBean {

    /**
     * AvailableAmount : 35
     * RecordList : [{"CreateTime":"2019-11-02 14:09:29","Amount":0,"OrderID":"52f33382de224b549b389825549587be","RecordType":1},{"CreateTime":"2019-11-02 14:09:29","Amount":0,"OrderID":"52f33382de224b549b389825549587be","RecordType":2},{"CreateTime":"2019-11-02 14:09:29","Amount":0,"OrderID":"52f33382de224b549b389825549587be","RecordType":3}]
     */

    public double AvailableAmount;
    public List<HelpCardItemBean> RecordList;

    /**
     * Non-static inner class, so each record keeps a reference to its enclosing HelpCardInfoBean.
     */
    public class HelpCardItemBean {
        /**
         * CreateTime : 2019-11-02 14:09:29
         * Amount : 0.0
         * OrderID : 52f33382de224b549b389825549587be
         * RecordType : 1
         */

        public String CreateTime;
        public double Amount;
        public String OrderID;
        /**
         * Int code; the sample shows the values 1, 2 and 3.
         */
        public int RecordType;
    }
}
