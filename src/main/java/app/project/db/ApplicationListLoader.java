package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.entity.ApplicationEntity;
import app.entity.ApplicationStatusEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The loader behind observeAll. It maps every row of its query into an ApplicationEntity and
 * builds a new list on each run.
 */
public final class ApplicationListLoader implements Callable<ArrayList<ApplicationEntity>> {
    public final ApplicationDaoImpl applicationDao;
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
        Cursor cursor = c2.a_2.y(roomDatabase, roomSQLiteQuery);
        try {
            int appUidIndex = a2.p_2.a0(cursor, "appUid");
            int versionCodeIndex = a2.p_2.a0(cursor, "versionCode");
            int versionNameIndex = a2.p_2.a0(cursor, "versionName");
            int appNameIndex = a2.p_2.a0(cursor, "appName");
            int appDescriptionIndex = a2.p_2.a0(cursor, "appDescription");
            int needDeleteIndex = a2.p_2.a0(cursor, "needDelete");
            int installIndex = a2.p_2.a0(cursor, "install");
            int uninstallIndex = a2.p_2.a0(cursor, "uninstall");
            int downloadIndex = a2.p_2.a0(cursor, "download");
            int processIndex = a2.p_2.a0(cursor, "process");
            int failIndex = a2.p_2.a0(cursor, "fail");
            int doneIndex = a2.p_2.a0(cursor, "done");
            int canUpdateIndex = a2.p_2.a0(cursor, "canUpdate");
            int progressIndex = a2.p_2.a0(cursor, "progress");
            int isSystemIndex = a2.p_2.a0(cursor, "isSystem");
            int count = cursor.getCount();
            // The list is presized to the row count, and an empty result gives an empty list.
            ArrayList arrayList = new ArrayList(count);
            while (true) {
                if (!cursor.moveToNext()) {
                    return arrayList;
                }
                String appUid = cursor.isNull(appUidIndex) ? null : cursor.getString(appUidIndex);
                int versionCode = cursor.getInt(versionCodeIndex);
                String versionName = cursor.isNull(versionNameIndex) ? null : cursor.getString(versionNameIndex);
                String appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                String appDescription = cursor.isNull(appDescriptionIndex) ? null : cursor.getString(appDescriptionIndex);
                boolean needDelete = cursor.getInt(needDeleteIndex) != 0;
                boolean install = cursor.getInt(installIndex) != 0;
                boolean uninstall = cursor.getInt(uninstallIndex) != 0;
                boolean download = cursor.getInt(downloadIndex) != 0;
                boolean process = cursor.getInt(processIndex) != 0;
                boolean fail = cursor.getInt(failIndex) != 0;
                boolean done = cursor.getInt(doneIndex) != 0;
                boolean canUpdate = cursor.getInt(canUpdateIndex) != 0;
                int progress = cursor.getInt(progressIndex);
                // Any nonzero isSystem counts as true. The status object always carries all nine
                // flags.
                boolean isSystem = cursor.getInt(isSystemIndex) != 0;
                ApplicationStatusEntity applicationStatusEntity = new ApplicationStatusEntity(install, uninstall, download, process, fail, done, canUpdate, progress, isSystem);
                arrayList.add(new ApplicationEntity(appUid, versionCode, versionName, appName, appDescription, applicationStatusEntity, needDelete));
            }
        } finally {
            // Only the cursor is closed here. The query is reused by later runs and released in
            // finalize.
            cursor.close();
        }
    }
}
