/*
 * Provides generic table access. Each call fetches the writable database from DaoManager and asks
 * the AbstractDao for the table name and row mapping, so the same class works for any entity.
 */
package cn.com.cynerex.tools.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the rows of one entity table.
 */
public class CommonDaoUtils<T> {
    private final AbstractDao<T> mDao;

    CommonDaoUtils(AbstractDao<T> dao) {
        mDao = dao;
    }

    private SQLiteDatabase db() {
        return DaoManager.getInstance().getDatabase();
    }

    public boolean insert(T entity) {
        // SQLiteDatabase.insert returns -1 on failure instead of throwing; this method turns that
        // into false.
        return db().insert(mDao.getTableName(), null, mDao.toValues(entity)) != -1;
    }

    public void deleteAll() {
        db().delete(mDao.getTableName(), null, null);
    }

    /**
     * All rows, oldest first.
     */
    public List<T> queryAll() {
        List<T> list = new ArrayList<>();
        Cursor cursor = db().query(mDao.getTableName(), null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                list.add(mDao.readEntity(cursor));
            }
        } finally {
            // The cursor is closed in finally, so an exception from readEntity does not leave it
            // open.
            cursor.close();
        }
        return list;
    }
}
