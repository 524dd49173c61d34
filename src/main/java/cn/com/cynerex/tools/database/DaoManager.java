/*
 * Keeps one SQLiteOpenHelper in an eagerly created singleton. init must run before any getDatabase
 * call, because until then mHelper is null. The helper creates the advertisement table on first
 * open, and on a version change it drops and recreates the table, which discards the stored ad.
 */
package cn.com.cynerex.tools.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database once, from App.onCreate.
 */
public class DaoManager {
    private static final String DB_NAME = "news.db";
    private static final int DB_VERSION = 1;
    private static final DaoManager instance = new DaoManager();

    private SQLiteOpenHelper mHelper;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Using the application context keeps the helper from holding on to an Activity.
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(AdvertisementDao.CREATE_TABLE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Dropping the table removes the stored row, so the next DownloadService pass
                // finds no match and downloads the ad again.
                db.execSQL("DROP TABLE IF EXISTS " + AdvertisementDao.TABLE_NAME);
                onCreate(db);
            }
        };
    }

    SQLiteDatabase getDatabase() {
        // The helper caches the open database, so repeated calls reuse it. The first call is the
        // one that runs onCreate or onUpgrade.
        return mHelper.getWritableDatabase();
    }
}
