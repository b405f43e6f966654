/*
 * Keeps per-user shop-search history in its own search_shop_record table, apart from keyword
 * history, with the same column layout and the same read, insert, re-date and clear operations.
 * The caller supplies an open database whose schema was built from getCreateTableString. Reads
 * return at most the ten newest rows. Searching a keyword again deletes the old row and inserts a
 * fresh one, so it rises to the top.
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

/**
 * 搜索店铺数据库
 */
public class SearchShopRecordDB {

    private static final String TABLE_NAME = "search_shop_record";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_ID_DATA_TYPE = "integer PRIMARY KEY AUTOINCREMENT";

    private static final String COLUMN_QUERY_KEY = "word";
    private static final String COLUMN_QUERY_KEY_DATA_TYPE = "varchar";

    private static final String COLUMN_ACTIVE_USER = "userId";
    private static final String COLUMN_ACTIVE_USER_DATA_TYPE = "varchar";

    private SQLiteDatabase mDatabase;

    /**
     * Uses the caller's database handle without owning it; nothing here closes it.
     */
    public SearchShopRecordDB(SQLiteDatabase db) {
        mDatabase = db;
    }

    public static String getCreateTableString() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(COLUMN_ID, COLUMN_ID_DATA_TYPE);
        map.put(COLUMN_QUERY_KEY, COLUMN_QUERY_KEY_DATA_TYPE);
        map.put(COLUMN_ACTIVE_USER, COLUMN_ACTIVE_USER_DATA_TYPE);

        return SqlHelper.formCreateTableSqlString(TABLE_NAME, map);
    }

    public List<SearchKeyBean> findByActiveUserId(String activeUserId) {
        // Descending AUTOINCREMENT id puts the most recent search first; LIMIT 10 caps what is
        // returned, not what is stored.
        String SQL = "SELECT * FROM search_shop_record WHERE userId=? order by " + COLUMN_ID + " desc LIMIT 10";
        Cursor cursor = mDatabase.rawQuery(SQL, new String[]{activeUserId});
        List<SearchKeyBean> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String key = cursor.getString(cursor.getColumnIndex(COLUMN_QUERY_KEY));
                String userId = cursor.getString(cursor.getColumnIndex(COLUMN_ACTIVE_USER));
                SearchKeyBean keyBean = new SearchKeyBean();
                keyBean.searId = id;
                keyBean.activeUser = userId;
                keyBean.word = key;
                list.add(keyBean);
            }
            cursor.close();
        }
        return list;
    }

    public boolean findRecordExist(String activeUserId, String key) {
        String SQL = "SELECT * FROM search_shop_record WHERE userId=? AND word=?";
        boolean exist = false;
        Cursor c = mDatabase.rawQuery(SQL, new String[]{activeUserId, key});
        if (c != null) {
            exist = c.moveToFirst();
            c.close();
        }

        return exist;
    }

    public long insertSearchRecord(String activeUserId, String key) {
        // Returns 0 without touching the table for a blank user or keyword. A constraint failure
        // also yields 0, while other SQL errors propagate to the caller.
        if (TextUtils.isEmpty(activeUserId) || TextUtils.isEmpty(key)) {
            return 0;
        }

        ContentValues values = new ContentValues();
        values.put(COLUMN_ACTIVE_USER, activeUserId);
        values.put(COLUMN_QUERY_KEY, key);
        try {
            return mDatabase.insertOrThrow(TABLE_NAME, null, values);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public long updateSearchRecord(String activeUserId, String key) {
        // Removing every matching row first leaves the keyword once per user with the newest id.
        // For example, rows 2 and 9 holding "rice" become a single new row.
        mDatabase.delete(TABLE_NAME, COLUMN_ACTIVE_USER + "=? AND " + COLUMN_QUERY_KEY + "=?", new String[]{activeUserId, key});
        return insertSearchRecord(activeUserId, key);
    }

    /**
     * Returns how many rows were removed, 0 when the user had none.
     */
    public int clearSearchRecord(String activeUserId) {
        return mDatabase.delete(TABLE_NAME, COLUMN_ACTIVE_USER + "=?", new String[]{activeUserId});
    }
}
