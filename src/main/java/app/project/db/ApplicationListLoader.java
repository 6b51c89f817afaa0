/*
 * Reads every row returned by the query that ApplicationDaoImpl.observeAll builds, and turns each
 * row into an ApplicationEntity with its ApplicationStatusEntity, keeping cursor order. It is the
 * callable behind that flow, so Room calls call() again after each change to tbl_application. Each
 * run reuses the same query field and opens a new cursor, closing that cursor when the run ends.
 * The database is read from the DAO passed to the constructor.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.entity.ApplicationEntity;
import app.entity.ApplicationStatusEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ApplicationListLoader implements Callable<ArrayList<ApplicationEntity>> {
    /**
     * Used only to reach the shared database when call() runs.
     */
    public final ApplicationDaoImpl applicationDao;
    /**
     * Has no arguments and is already ordered by appUid descending by observeAll; it is reused
     * unchanged on every run.
     */
    public final RoomSQLiteQuery query;

    public ApplicationListLoader(ApplicationDaoImpl applicationDao, RoomSQLiteQuery query) {
        this.applicationDao = applicationDao;
        this.query = query;
    }

    // The query is shared by every run of the flow, so it is released only with the loader.
    @Override // java.lang.Object
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final ArrayList<ApplicationEntity> call() {
        RoomDatabase roomDatabase = this.applicationDao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // A new cursor is opened for every run, with no cancellation signal.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // getColumnIndexOrThrow throws if any of the fifteen columns is absent, before any row
            // is mapped.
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
            // The count is used only to presize the list. With 3 rows the capacity is 3, the loop
            // body runs three times, and the fourth moveToNext returns false.
            int count = cursor.getCount();
            ArrayList arrayList = new ArrayList(count);
            while (true) {
                // The only normal exit from the loop, so an empty result gives an empty list,
                // never null.
                if (!cursor.moveToNext()) {
                    return arrayList;
                }
                String appUid = cursor.isNull(appUidIndex) ? null : cursor.getString(appUidIndex);
                int versionCode = cursor.getInt(versionCodeIndex);
                String versionName = cursor.isNull(versionNameIndex) ? null : cursor.getString(versionNameIndex);
                String appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                String appDescription = cursor.isNull(appDescriptionIndex) ? null : cursor.getString(appDescriptionIndex);
                // Every flag treats any nonzero integer as true, matching the 1 or 0 written by
                // ApplicationInsertAdapter.
                boolean needDelete = cursor.getInt(needDeleteIndex) != 0;
                boolean install = cursor.getInt(installIndex) != 0;
                boolean uninstall = cursor.getInt(uninstallIndex) != 0;
                boolean download = cursor.getInt(downloadIndex) != 0;
                boolean process = cursor.getInt(processIndex) != 0;
                boolean fail = cursor.getInt(failIndex) != 0;
                boolean done = cursor.getInt(doneIndex) != 0;
                boolean canUpdate = cursor.getInt(canUpdateIndex) != 0;
                int progress = cursor.getInt(progressIndex);
                boolean isSystem = cursor.getInt(isSystemIndex) != 0;
                // The status is built directly from isSystem, with no branching as in
                // ApplicationByUidLoader.
                ApplicationStatusEntity applicationStatusEntity = new ApplicationStatusEntity(install, uninstall, download, process, fail, done, canUpdate, progress, isSystem);
                arrayList.add(new ApplicationEntity(appUid, versionCode, versionName, appName, appDescription, applicationStatusEntity, needDelete));
            }
        } finally {
            // The cursor is closed on return and on exception.
            cursor.close();
        }
    }
}
