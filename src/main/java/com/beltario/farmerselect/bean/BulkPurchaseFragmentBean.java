/*
 * Holds keyword filter groups and a commodity list; each group nests its selectable values and
 * carries its own selecteds list and count.
 */
package com.beltario.farmerselect.bean;

import java.util.ArrayList;
import java.util.List;

public class BulkPurchaseFragmentBean {

    public List<KeyTitleBean> KeyWordsDetails;
    public List<SearchBulkPurchaseGoodsBean> Commodirties;

    public class KeyTitleBean {
        public ArrayList<String> selecteds;
        public String KeyWordsDetailID;
        public String KeyWordsID;
        public String ScreenName;
        public int Sort;
        public List<KeyValueBean> Values;
        public int count;

        /**
         * Nested two levels deep as inner classes, so creating one needs a KeyTitleBean instance,
         * which itself needs a BulkPurchaseFragmentBean.
         */
        public class KeyValueBean {

            public String KeyWordsDetailValueID;
            public String KeyWordsID;
            public String KeyWordsDetailID;
            public String DescribeName;
            public int Sort;
        }
    }


}
