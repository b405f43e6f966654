/*
 * Opens the app's SQLite file and creates the four search-history tables. On a version change it
 * reissues the same four create statements and drops nothing, so existing rows stay.
 */
package com.beltario.farmerselect.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valravex.library.jlog.JLog;

public class DBHelper extends SQLiteOpenHelper {
    private String TAG = "DBHelper";
    /**
     * Set in onCreate to the first database handed in, and left null when the file already existed
     * and onCreate never ran.
     */
    private SQLiteDatabase mDB = null;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (mDB == null) {
            mDB = db;
        }
        // All four statements share one try, so if one throws, the later tables are not created
        // and only a log line remains.
        try {
            db.execSQL(SearchRecordDB.getCreateTableString());
            db.execSQL(SearchShopRecordDB.getCreateTableString());
            db.execSQL(SearchBulkPurchaseRecordDB.getCreateTableString());
            db.execSQL(SearchIntegralRecordDB.getCreateTableString());
        } catch (Exception e) {
            Log.e(TAG, "db existed");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int _oldVersion, int _newVersion) {
        JLog.i(TAG, "---- 升级版本 ------" + _newVersion);
        // Each statement has its own try, so an exception from one is dropped and the remaining
        // tables are still attempted.
        try {
            db.execSQL(SearchRecordDB.getCreateTableString());
        } catch (Exception e) {
        }
        try {
            db.execSQL(SearchShopRecordDB.getCreateTableString());
        } catch (Exception e) {
        }
        try {
            db.execSQL(SearchBulkPurchaseRecordDB.getCreateTableString());
        } catch (Exception e) {

        }
        try {
            db.execSQL(SearchIntegralRecordDB.getCreateTableString());
        } catch (Exception e) {

        }
    }
}
