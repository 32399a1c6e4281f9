package com.tellelor.omq.baoli;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;

/**
 * The offline downloads, one row per vid and bit rate, in the app's SQLite database
 * "polyv_download.db". Rows come back in the order they were added.
 */
public class PolyvDBservice {
    private static final String DB_NAME = "polyv_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "downloadlist";
    private static final String WHERE_VIDEO = "vid = ? AND bitrate = ?";

    /** One helper per application, so that every service writes through the same connection. */
    private static DBOpenHelper sHelper;
    private static Context sHelperContext;

    private final DBOpenHelper helper;

    public PolyvDBservice(Context context) {
        Context app = context.getApplicationContext();
        synchronized (PolyvDBservice.class) {
            if (sHelper == null || sHelperContext != app) {
                sHelper = new DBOpenHelper(app);
                sHelperContext = app;
            }
            helper = sHelper;
        }
    }

    /** Adds a download; an existing row of the same vid and bit rate stays as it is. */
    public void addDownloadFile(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("bitrate", info.getBitrate());
        values.put("courseid", info.getCourseId());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("imagepath", info.getImagePath());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteDownloadFile(PolyvDownloadInfo info) {
        helper.getWritableDatabase().delete(TABLE, WHERE_VIDEO, videoArgs(info));
    }

    /** Whether this vid at this bit rate is already in the list. */
    public boolean isAdd(PolyvDownloadInfo info) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"vid"}, WHERE_VIDEO,
                videoArgs(info), null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /** Stores how many bytes of how many are downloaded, in the row and in info. */
    public void updatePercent(PolyvDownloadInfo info, long percent, long total) {
        info.setPercent(percent);
        info.setTotal(total);
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        helper.getWritableDatabase().update(TABLE, values, WHERE_VIDEO, videoArgs(info));
    }

    public LinkedList<PolyvDownloadInfo> getDownloadFiles() {
        LinkedList<PolyvDownloadInfo> infos = new LinkedList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"courseid", "vid",
                "duration", "filesize", "bitrate", "imagepath", "title", "percent", "total"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getLong(3), cursor.getInt(4), cursor.getString(5));
                info.setTitle(cursor.getString(6));
                info.setPercent(cursor.getLong(7));
                info.setTotal(cursor.getLong(8));
                infos.add(info);
            }
        }
        return infos;
    }

    private static String[] videoArgs(PolyvDownloadInfo info) {
        return new String[]{info.getVid(), String.valueOf(info.getBitrate())};
    }

    private static class DBOpenHelper extends SQLiteOpenHelper {

        DBOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " vid TEXT NOT NULL, bitrate INTEGER NOT NULL, courseid INTEGER, title TEXT,"
                    + " duration TEXT, filesize INTEGER, imagepath TEXT,"
                    + " percent INTEGER DEFAULT 0, total INTEGER DEFAULT 0, UNIQUE (vid, bitrate))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
