package com.beltario.farmerselect.bean;

/**
 * Describe: 热门搜索标题
 */
public class TopSearchBean {
    /**
     * HotTitle : 包装
     * HotSearchID : 8106
     */
    public String HotTitle;
    public String HotSearchID;

}
