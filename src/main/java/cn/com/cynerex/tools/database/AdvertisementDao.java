/*
 * Maps Advertisement to the ADVERTISEMENT table. toValues writes every field for an insert,
 * readEntity reads the fields back by column name, and DaoManager runs CREATE_TABLE when the
 * database is first created. Each column name appears three times, in the schema and in both
 * mappers, so renaming a column means changing all three places.
 */
package cn.com.cynerex.tools.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.com.cynerex.main.obj.Advertisement;

/**
 * Table of the cached launch ad.
 */
class AdvertisementDao extends AbstractDao<Advertisement> {
    static final String TABLE_NAME = "ADVERTISEMENT";
    /**
     * _id is the AUTOINCREMENT key that queryAll orders by. toValues always writes DOWNLOAD as 0
     * or 1, which satisfies its NOT NULL.
     */
    static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "UUID TEXT,"
            + "START_TIME TEXT,"
            + "END_TIME TEXT,"
            + "CONTENT_TYPE TEXT,"
            + "MEDIA_URL TEXT,"
            + "DOWNLOAD INTEGER NOT NULL,"
            + "ADVERTISEMENT_DURATION INTEGER NOT NULL,"
            + "ADVERTISEMENT_URL TEXT)";

    @Override
    String getTableName() {
        return TABLE_NAME;
    }

    @Override
    ContentValues toValues(Advertisement entity) {
        ContentValues values = new ContentValues();
        values.put("UUID", entity.getUuid());
        values.put("START_TIME", entity.getStartTime());
        values.put("END_TIME", entity.getEndTime());
        values.put("CONTENT_TYPE", entity.getContentType());
        values.put("MEDIA_URL", entity.getMediaUrl());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        values.put("DOWNLOAD", entity.getDownload() ? 1 : 0);
        values.put("ADVERTISEMENT_DURATION", entity.getAdvertisementDuration());
        values.put("ADVERTISEMENT_URL", entity.getAdvertisementUrl());
        return values;
    }

    @Override
    Advertisement readEntity(Cursor cursor) {
        Advertisement entity = new Advertisement();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
        // schema without one of these names fails at once instead of reading the wrong column.
        entity.setUuid(cursor.getString(cursor.getColumnIndexOrThrow("UUID")));
        entity.setStartTime(cursor.getString(cursor.getColumnIndexOrThrow("START_TIME")));
        entity.setEndTime(cursor.getString(cursor.getColumnIndexOrThrow("END_TIME")));
        entity.setContentType(cursor.getString(cursor.getColumnIndexOrThrow("CONTENT_TYPE")));
        entity.setMediaUrl(cursor.getString(cursor.getColumnIndexOrThrow("MEDIA_URL")));
        // Any nonzero value reads back as true, so a row written with 1 round-trips to true.
        entity.setDownload(cursor.getInt(cursor.getColumnIndexOrThrow("DOWNLOAD")) != 0);
        entity.setAdvertisementDuration(cursor.getInt(cursor.getColumnIndexOrThrow("ADVERTISEMENT_DURATION")));
        entity.setAdvertisementUrl(cursor.getString(cursor.getColumnIndexOrThrow("ADVERTISEMENT_URL")));
        return entity;
    }
}
