/*
 * Three-level logistics data. TabList holds per-address entries, each entry has commodity
 * thumbnails and a list of shipments, and each shipment carries its tracking steps.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

//物流信息bean
public class PurchaseLogisticsBean {

    public List<PurchaseLogisticsInfoBean> TabList;

    /**
     * The nested classes are non-static, so each instance is bound to an instance of the class
     * that encloses it.
     */
    public class PurchaseLogisticsInfoBean {

        public String Address;
        public List<PurchaseThumbItemBean> PurchaseCommodityList;
        public List<PurchaseLogisticsItemBean> PurchaseLogisticsList;

        public class PurchaseThumbItemBean {
            public String Thumb;
        }


        public class PurchaseLogisticsItemBean {
            public String CarryCode;
            public String TransCompanyName;
            public List<LogisticsTrackBean> PurchaseLogisticsDetailsList;
            public boolean isUnfold;

            public class LogisticsTrackBean {
                public int status;
                public String TrackTimeStr;
                public String LogisticsMemo;
            }
        }

    }

}
