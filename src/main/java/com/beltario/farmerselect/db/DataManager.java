/*
 * Static entry points for reading, recording and clearing search history in four separate tables:
 * goods, shops, group-buy goods and points goods. Every call builds a new DBHelper for the same
 * file and version and opens it writable, which lets SQLiteOpenHelper run onCreate or onUpgrade
 * first. It then wraps the handle in the matching table class, performs one operation and closes
 * the handle. A blank user id becomes "default", and calls serialize on the DataManager class
 * lock; the inner synchronized uses the same monitor, is reentrant and adds no further locking.
 */
package com.beltario.farmerselect.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.valravex.library.jlog.JLog;

import java.util.List;

public class DataManager {
    private static String TAG = "DataManager";
    /**
     * File name shared by every method here; changing it makes the next call open a different
     * file, whose tables onCreate then builds.
     */
    public static final String DataBaseName = "BeltaRioDatabase.db";
    /**
     * Passed to SQLiteOpenHelper; raising it, for example from 4 to 5, makes the next open of an
     * older file run DBHelper.onUpgrade.
     */
    public static final int DataBaseVersion = 4;

    //查询搜索商品的历史记录
    public static List<SearchKeyBean> findSearchRecord(Context context, String userId){
        // Returns at most ten entries, newest first, in the order
        // SearchRecordDB.findByActiveUserId builds them.
        synchronized (DataManager.class) {
            // Null and empty user ids both map to "default", so reads and writes for a user
            // without an id meet on the same rows.
            if(TextUtils.isEmpty(userId)){
                userId = "default";
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase  database = dbHelper.getWritableDatabase();
                SearchRecordDB   searchDB = new SearchRecordDB(database);
                List<SearchKeyBean>  temps = searchDB.findByActiveUserId(userId);
                // Closing here does not affect the caller because the list is fully built from the
                // cursor before the handle closes.
                database.close();
                return  temps;
            }
        }
    }
    /**
     * 插入一条搜索记录，由于搜索关键字不能重复所以要用关键字过滤
     */
    public static void insertSearchRecord(Context context, String userId, String searchKey) {
        // The user id is mapped first and a blank keyword then returns at once, so a null or empty
        // keyword writes nothing and opens no database.
        synchronized (DataManager.class){
            if(TextUtils.isEmpty(userId)){
                userId = "default";
            }
            if(TextUtils.isEmpty(searchKey)){
                return;
            }

            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                SearchRecordDB searchDB = new SearchRecordDB(db);
                // A repeated keyword goes through the update, which deletes the old row and
                // inserts a new one with a higher id, moving it to the front. For example, with
                // a(id 1) and b(id 2), searching "a" again gives a(3), b(2).
                boolean isExist = searchDB.findRecordExist(userId, searchKey);
                if (isExist) {
                    long row = searchDB.updateSearchRecord(userId, searchKey);
                    JLog.i(TAG, "----- 更新数据返回 ----" + row);
                } else {
                    // A new keyword becomes the newest entry; the logged value is its row id, or 0
                    // when the insert was skipped or hit a constraint.
                    long row = searchDB.insertSearchRecord(userId, searchKey);
                    JLog.i(TAG, "----- 插入数据返回 ----" + row);
                }
                db.close();
            }
        }
    }

    /**
     * Deletes every row for the mapped user from the goods table only; the number of rows removed
     * is logged, not returned.
     */
    public static void clearSearchRecord(Context context, String userId){
        synchronized (DataManager.class) {
            if (TextUtils.isEmpty(userId)) {
                userId = "default";
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                SearchRecordDB searchDB = new SearchRecordDB(database);
                int count = searchDB.clearSearchRecord(userId);
                JLog.i(TAG, "----- 清除搜索记录 ----" + count);
                database.close();
            }
        }
    }


    //查询搜索店铺的历史记录
    public static List<SearchKeyBean> findSearchShopRecord(Context context, String userId){
        // Same flow as findSearchRecord but against the shop table, so shop and goods histories
        // never mix.
        synchronized (DataManager.class) {
            if(TextUtils.isEmpty(userId)){
                userId = "default";
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase  database = dbHelper.getWritableDatabase();
                SearchShopRecordDB searchDB = new SearchShopRecordDB(database);
                List<SearchKeyBean>  temps = searchDB.findByActiveUserId(userId);
                database.close();
                return  temps;
            }
        }
    }

    /**
     * Removes the mapped user's shop history only; other users and the other three tables are
     * untouched.
     */
    public static void clearSearchShopRecord(Context context, String userId){
        synchronized (DataManager.class) {
            if (TextUtils.isEmpty(userId)) {
                userId = "default";
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                SearchShopRecordDB searchDB = new SearchShopRecordDB(database);
                int count = searchDB.clearSearchRecord(userId);
                JLog.i(TAG, "----- 清除搜索记录 ----" + count);
                database.close();
            }
        }
    }

    /**
     * Shop-table counterpart of insertSearchRecord: blank keywords are dropped, repeats move to
     * newest, and new ones are appended.
     */
    public static void insertSearchShopRecord(Context context, String userId, String searchKey) {
        synchronized (DataManager.class){
            if(TextUtils.isEmpty(userId)){
                userId = "default";
            }
            if(TextUtils.isEmpty(searchKey)){
                return;
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                SearchShopRecordDB searchDB = new SearchShopRecordDB(db);
                // The existence check and the delete-then-insert both run under the class lock, so
                // two calls through DataManager cannot both insert the same keyword.
                boolean isExist = searchDB.findRecordExist(userId, searchKey);
                if (isExist) {
                    long row = searchDB.updateSearchRecord(userId, searchKey);
                    JLog.i(TAG, "----- 更新数据返回 ----" + row);
                } else {
                    long row = searchDB.insertSearchRecord(userId, searchKey);
                    JLog.i(TAG, "----- 插入数据返回 ----" + row);
                }
                db.close();
            }
        }
    }

    //查询搜索拼团商品的历史记录
    public static List<SearchKeyBean> findSearchBulkPurchaseRecord(Context context, String userId){
        // Reads the group-buy table; like the other finders it opens a writable handle, so a first
        // read can also create the tables.
        synchronized (DataManager.class) {
            if(TextUtils.isEmpty(userId)){
                userId = "default";
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase  database = dbHelper.getWritableDatabase();
                SearchBulkPurchaseRecordDB searchDB = new SearchBulkPurchaseRecordDB(database);
                List<SearchKeyBean>  temps = searchDB.findByActiveUserId(userId);
                database.close();
                return  temps;
            }
        }
    }

    /**
     * Clears the mapped user's group-buy history; the deleted row count is only logged.
     */
    public static void clearBulkPurchaseSearchRecord(Context context, String userId){
        synchronized (DataManager.class) {
            if (TextUtils.isEmpty(userId)) {
                userId = "default";
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                SearchBulkPurchaseRecordDB searchDB = new SearchBulkPurchaseRecordDB(database);
                int count = searchDB.clearSearchRecord(userId);
                JLog.i(TAG, "----- 清除搜索记录 ----" + count);
                database.close();
            }
        }
    }

    /**
     * Group-buy counterpart of the insert flow; an empty keyword returns before any database is
     * opened.
     */
    public static void insertSearchBulkPurchaseRecord(Context context, String userId, String searchKey) {
        synchronized (DataManager.class){
            if(TextUtils.isEmpty(userId)){
                userId = "default";
            }
            if(TextUtils.isEmpty(searchKey)){
                return;
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                SearchBulkPurchaseRecordDB searchDB = new SearchBulkPurchaseRecordDB(db);
                // Because a repeat goes through the update path, which deletes all matching rows
                // and then inserts one, this method leaves one row per user and keyword.
                boolean isExist = searchDB.findRecordExist(userId, searchKey);
                if (isExist) {
                    long row = searchDB.updateSearchRecord(userId, searchKey);
                    JLog.i(TAG, "----- 更新数据返回 ----" + row);
                } else {
                    long row = searchDB.insertSearchRecord(userId, searchKey);
                    JLog.i(TAG, "----- 插入数据返回 ----" + row);
                }
                db.close();
            }
        }
    }

    //查询搜索积分商品的历史记录
    public static List<SearchKeyBean> findSearchIntegralRecord(Context context, String userId){
        // Reads the points-goods table with the same ten-row, newest-first limit.
        synchronized (DataManager.class) {
            if(TextUtils.isEmpty(userId)){
                userId = "default";
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase  database = dbHelper.getWritableDatabase();
                SearchIntegralRecordDB searchDB = new SearchIntegralRecordDB(database);
                List<SearchKeyBean>  temps = searchDB.findByActiveUserId(userId);
                database.close();
                return  temps;
            }
        }
    }

    /**
     * Clears the mapped user's points-goods history and leaves the other tables alone.
     */
    public static void clearSearchIntegralRecord(Context context, String userId){
        synchronized (DataManager.class) {
            if (TextUtils.isEmpty(userId)) {
                userId = "default";
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                SearchIntegralRecordDB searchDB = new SearchIntegralRecordDB(database);
                int count = searchDB.clearSearchRecord(userId);
                JLog.i(TAG, "----- 清除搜索记录 ----" + count);
                database.close();
            }
        }
    }

    /**
     * Points-goods counterpart of the insert flow, with the same blank-keyword early return and
     * repeat handling.
     */
    public static void insertSearchIntegralRecord(Context context, String userId, String searchKey) {
        synchronized (DataManager.class){
            if(TextUtils.isEmpty(userId)){
                userId = "default";
            }
            if(TextUtils.isEmpty(searchKey)){
                return;
            }
            synchronized (DataManager.class) {
                DBHelper dbHelper = new DBHelper(context, DataBaseName, null, DataBaseVersion);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                SearchIntegralRecordDB searchDB = new SearchIntegralRecordDB(db);
                boolean isExist = searchDB.findRecordExist(userId, searchKey);
                if (isExist) {
                    long row = searchDB.updateSearchRecord(userId, searchKey);
                    JLog.i(TAG, "----- 更新数据返回 ----" + row);
                } else {
                    long row = searchDB.insertSearchRecord(userId, searchKey);
                    JLog.i(TAG, "----- 插入数据返回 ----" + row);
                }
                db.close();
            }
        }
    }
}
