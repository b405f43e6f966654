/*
 * Stores group-buy search keywords per user in one table of autoincrement id, keyword and user id.
 * DBHelper runs the create statement, and DataManager wraps an open database in this class for
 * each call. It checks whether a keyword exists, then reinserts or inserts it, and reads back the
 * latest ten. The instance only borrows the handle; closing it is left to the caller.
 */
package com.beltario.farmerselect.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchBulkPurchaseRecordDB {
    private static final String TABLE_NAME = "search_bulk_purchase_record";
    private static final String COLUMN_ID = "id";
    /**
     * AUTOINCREMENT ids only grow, so ordering by id descending is ordering by time of insertion.
     */
    private static final String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";
    private static final String COLUMN_QUERY_KEY = "word";
    private static final String COLUMN_QUERY_KEY_DATA_TYPE = "varchar";
    private static final String COLUMN_ACTIVE_USER = "userId";
    private static final String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";

    public static String getCreateTableString() {
        // SqlHelper builds the CREATE statement from this name-to-type map; HashMap iteration
        // order is unspecified in Java, so the map fixes no column order.
        Map<String, String> columns = new HashMap<>();
        columns.put(COLUMN_ID, COLUMN_ID_DATA_TYPE);
        columns.put(COLUMN_QUERY_KEY, COLUMN_QUERY_KEY_DATA_TYPE);
        columns.put(COLUMN_ACTIVE_USER, COLUMN_ACTIVE_USER_DATA_TYPE);
        return SqlHelper.formCreateTableSqlString(TABLE_NAME, columns);
    }

    private SQLiteDatabase myDatabase;

    public SearchBulkPurchaseRecordDB(SQLiteDatabase myDatabase) {
        this.myDatabase = myDatabase;
    }

    //根据激活的用户得到搜索记录
    public List<SearchKeyBean> findByActiveUserId(String activeUserId) {
        List<SearchKeyBean> results = new ArrayList<>();

        // Newest first and capped at ten rows, so older keywords stay in the table but are never
        // returned.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=? " + "order by " + COLUMN_ID + " desc " + "LIMIT 10";
        String[] params = new String[]{activeUserId};
        Cursor cursor = myDatabase.rawQuery(sql, params);
        if (cursor != null) {
            // Each row becomes one SearchKeyBean; an unknown user or empty table yields an empty
            // list, never null.
            while (cursor.moveToNext()) {
                int searId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String word = cursor.getString(cursor.getColumnIndex(COLUMN_QUERY_KEY));
                String activeUser = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));

                SearchKeyBean temp = new SearchKeyBean();
                temp.searId = searId;
                temp.activeUser = activeUser;
                temp.word = word;
                results.add(temp);
            }
            cursor.close();
        }
        return results;
    }

    public boolean findRecordExist(String activeUser, String word) {
        // True when at least one row matches both the user and the keyword; moveToFirst returns
        // false on an empty result.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ACTIVE_USER + "=? AND " + COLUMN_QUERY_KEY + "=?";
        String[] items = new String[]{activeUser, word};
        Cursor cursor = myDatabase.rawQuery(sql, items);
        if (cursor != null) {
            boolean isExist = cursor.moveToFirst();
            cursor.close();
            return isExist;
        } else {
            return false;
        }
    }

    //插入一条记录,考虑异常
    public long insertSearchRecord(String activeUser, String word) {
        // Returns 0 without touching the table when either value is empty; real AUTOINCREMENT ids
        // start at 1, so 0 marks that nothing was written.
        if (TextUtils.isEmpty(activeUser) || TextUtils.isEmpty(word)) {
            return 0l;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_ACTIVE_USER, activeUser);
        values.put(COLUMN_QUERY_KEY, word);

        long position = 0l;
        try {
            // insertOrThrow returns the new row id; a constraint failure is printed and leaves
            // position at 0, while other SQL exceptions reach the caller.
            position = myDatabase.insertOrThrow(TABLE_NAME, null, values);

        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
        return position;
    }

    //更新一条记录
    public long updateSearchRecord(String activeUser, String word) {
        // Deleting every matching row before reinserting leaves one row for the pair with a fresh,
        // higher id that puts it first in findByActiveUserId.
        myDatabase.delete(TABLE_NAME, COLUMN_ACTIVE_USER + "=? AND " + COLUMN_QUERY_KEY + "=?", new String[]{activeUser, word});
        return insertSearchRecord(activeUser, word);
    }

    //清除类别记录
    public int clearSearchRecord(String activeUser) {
        // Returns the number of rows deleted, which is 0 when the user had no history.
        return myDatabase.delete(TABLE_NAME, COLUMN_ACTIVE_USER + "=?", new String[]{activeUser});
    }
}
