/*
 * Builds SQLite CREATE and DROP statement strings from a table name and a map of column names to
 * types.
 */
package com.beltario.farmerselect.db;

import java.util.HashMap;
import java.util.Map;

public class SqlHelper {

    /**
     * 创建创建表的SQL语句
     */
    public static String formCreateTableSqlString(String table, Map<String,String> map){
        StringBuffer sql = new StringBuffer("CREATE TABLE IF NOT EXISTS "+table+" (");
        for(Map.Entry<String,String> entry:map.entrySet()){
            sql.append(" ");
            sql.append(entry.getKey());
            sql.append(" ");
            sql.append(entry.getValue());
            sql.append(",");
        }
        // Drops the comma after the last column, so {id: integer} gives "CREATE TABLE IF NOT
        // EXISTS t ( id integer);". An empty map leaves no comma, lastIndexOf returns -1 and
        // deleteCharAt throws.
        sql.deleteCharAt(sql.lastIndexOf(","));
        sql.append(");");

        return sql.toString();
    }

    public static String formDeleteTableSqlString(String table){
        return "DROP TABLE IF EXISTS "+table;
    }
}
