/*
 * Subclasses supply the table name and the two-way mapping between an entity and a row;
 * CommonDaoUtils uses all three.
 */
package cn.com.cynerex.tools.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Maps one entity class to its table.
 */
abstract class AbstractDao<T> {

    abstract String getTableName();

    abstract ContentValues toValues(T entity);

    abstract T readEntity(Cursor cursor);
}
