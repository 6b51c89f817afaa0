/*
 * Reads the one tbl_application row matched by a query that ApplicationDaoImpl.observeById has
 * already bound, and rebuilds it as an ApplicationEntity that holds an ApplicationStatusEntity.
 * The loader is the callable behind that flow, and Room's createFlow calls call() again after
 * tbl_application changes. Each run uses the same query object, so a cursor is opened and closed
 * on every run. The database comes from the DAO's database field, so the loader and the DAO share
 * one RoomDatabase.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.entity.ApplicationEntity;
import app.entity.ApplicationStatusEntity;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ApplicationByUidLoader implements Callable<ApplicationEntity> {
    /**
     * Used only to reach its database field when call() runs.
     */
    public final ApplicationDaoImpl applicationDao;
    /**
     * Arrives with its single appUid slot already bound, as a string or as NULL, and is reused
     * unchanged on every run.
     */
    public final RoomSQLiteQuery query;

    public ApplicationByUidLoader(ApplicationDaoImpl applicationDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.applicationDao = applicationDao;
        this.query = roomSQLiteQuery;
    }

    // The query is shared by every run of the flow, so it is released only with the loader.
    @Override // java.lang.Object
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final ApplicationEntity call() {
        ApplicationEntity applicationEntity;
        RoomDatabase roomDatabase = this.applicationDao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // Opens a fresh cursor on every run with no cancellation signal; the finally block below
        // closes it whether mapping succeeds or throws.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            ApplicationStatusEntity applicationStatusEntity;
            // Each of the fifteen column indexes is looked up by name once, before any row is
            // read. getColumnIndexOrThrow throws if a column is absent, so a schema missing one of
            // them fails here rather than yielding a half-filled entity.
            int appUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appUid");
            int versionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionCode");
            int versionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionName");
            int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
            int appDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appDescription");
            int needDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needDelete");
            int installIndex = CursorUtil.getColumnIndexOrThrow(cursor, "install");
            int uninstallIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uninstall");
            int downloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download");
            int processIndex = CursorUtil.getColumnIndexOrThrow(cursor, "process");
            int failIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fail");
            int doneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "done");
            int canUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canUpdate");
            int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            int isSystemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSystem");
            // Only the first row is read, and any further rows are ignored. With no match,
            // moveToFirst is false and the result is null, so observers receive null once the row
            // is gone.
            if (cursor.moveToFirst()) {
                String appDescription;
                // The isNull checks keep SQL NULL as Java null in the string fields instead of
                // calling getString on a NULL cell.
                String appUid = cursor.isNull(appUidIndex) ? null : cursor.getString(appUidIndex);
                int versionCode = cursor.getInt(versionCodeIndex);
                String versionName = cursor.isNull(versionNameIndex) ? null : cursor.getString(versionNameIndex);
                String appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                if (cursor.isNull(appDescriptionIndex)) {
                    appDescription = null;
                } else {
                    appDescription = cursor.getString(appDescriptionIndex);
                }
                // Flags are stored as integers, and any nonzero value reads as true: 1 gives true,
                // 0 gives false, and 2 would also give true. This matches the 1 or 0 that
                // ApplicationInsertAdapter writes.
                boolean needDelete = cursor.getInt(needDeleteIndex) != 0;
                boolean install = cursor.getInt(installIndex) != 0;
                boolean uninstall = cursor.getInt(uninstallIndex) != 0;
                boolean download = cursor.getInt(downloadIndex) != 0;
                boolean process = cursor.getInt(processIndex) != 0;
                boolean fail = cursor.getInt(failIndex) != 0;
                boolean done = cursor.getInt(doneIndex) != 0;
                boolean canUpdate = cursor.getInt(canUpdateIndex) != 0;
                int progress = cursor.getInt(progressIndex);
                // Both branches build the same status and differ only in the final isSystem
                // argument, so the result equals passing the flag directly.
                if (cursor.getInt(isSystemIndex) != 0) {
                    applicationStatusEntity = new ApplicationStatusEntity(install, uninstall, download, process, fail, done, canUpdate, progress, true);
                } else {
                    applicationStatusEntity = new ApplicationStatusEntity(install, uninstall, download, process, fail, done, canUpdate, progress, false);
                }
                // needDelete is set on the entity itself, while the other flags and progress live
                // in the nested status.
                applicationEntity = new ApplicationEntity(appUid, versionCode, versionName, appName, appDescription, applicationStatusEntity, needDelete);
            } else {
                applicationEntity = null;
            }
            return applicationEntity;
        } finally {
            cursor.close();
        }
    }
}
