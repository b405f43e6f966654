/*
 * An int flag and a list of keyword entries, each with id, name and sort order.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class BulkPurchaseCategoryBean {


    public int IsIntentionShopkeeper;
    public List<CategoryKeyBean> keys;

    public class CategoryKeyBean {
        public String KeyWordsID;
        public String KeyWordsName;
        public int Sort;
    }
}
