/*
 * Holds one search-history row as read back from the record tables.
 */
package com.beltario.farmerselect.db;

public class SearchKeyBean {

    public int searId;/** 主键 */
    public String activeUser;/** 当前用户 */
    public String word;/** 搜索的关键字 */
}
