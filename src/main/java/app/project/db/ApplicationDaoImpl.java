/*
 * Implements ApplicationDao over tbl_application with Room. The blocking reads build entities
 * straight from a cursor. The observable reads bind a query and pass it to a loader, which
 * CoroutinesRoom.createFlow re-runs whenever the table is invalidated. Writes run through
 * prepared-statement adapters inside a transaction. Row-to-entity mapping is written out
 * separately in getAll, getById, ApplicationByUidLoader and ApplicationListLoader, so any column
 * change has to be made in each of them and in ApplicationInsertAdapter. Blocking reads acquire
 * their own query and release it in finally, whereas flow queries stay with their loader.
 */
package app.project.db;

import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ApplicationEntity;
import app.entity.ApplicationStatusEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;

public final class ApplicationDaoImpl implements ApplicationDao {
    /**
     * Shared with the loaders, which read this field to run their queries.
     */
    public final RoomDatabase database;
    /**
     * Created once per DAO so that Room can compile the INSERT statement once and reuse it on
     * later inserts.
     */
    public final ApplicationInsertAdapter insertAdapter;
    /**
     * Like the insert adapter, it holds one reusable compiled DELETE, borrowed with acquire and
     * handed back with release.
     */
    public final ApplicationDeleteByUidStatement deleteByUidAdapter;

    public ApplicationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ApplicationInsertAdapter(database);
        new ApplicationDeleteAllStatement(database);
        this.deleteByUidAdapter = new ApplicationDeleteByUidStatement(database);
    }

    @Override // app.project.db.ApplicationDao
    public final Flow<ApplicationEntity> observeById(String appUid) {
        // The query is acquired with one argument slot. Ownership passes to
        // ApplicationByUidLoader, so this method does not release it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_application WHERE appUid == ?", 1);
        // A null appUid is bound as NULL. In SQL, appUid == NULL is never true, so the flow then
        // emits only null.
        if (appUid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, appUid);
        }
        // false means the loader does not run inside a transaction. The one-table array tells Room
        // that any change to tbl_application should re-run the loader and emit its new result.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"tbl_application"}, new ApplicationByUidLoader(this, query));
    }

    @Override // app.project.db.ApplicationDao
    public final void deleteByUid(String appUid) {
        RoomDatabase roomDatabase = this.database;
        // Room's check that this blocking call is not made from inside a suspending transaction,
        // done before the statement is borrowed.
        roomDatabase.assertNotSuspendingTransaction();
        ApplicationDeleteByUidStatement applicationDeleteByUidStatement = this.deleteByUidAdapter;
        SupportSQLiteStatement statement = applicationDeleteByUidStatement.acquire();
        // A null appUid binds NULL, which matches no row, so the delete then changes nothing.
        if (appUid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, appUid);
        }
        // The statement is bound before beginTransaction(). setTransactionSuccessful() is reached
        // only when the delete does not throw.
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction() runs, and the statement goes back to its adapter, on both success
            // and failure.
            roomDatabase.endTransaction();
            applicationDeleteByUidStatement.release(statement);
        }
    }

    @Override // app.project.db.ApplicationDao
    public final ArrayList<ApplicationEntity> getAll() {
        ApplicationStatusEntity applicationStatusEntity;
        // No ORDER BY clause, so the list follows whatever row order SQLite returns. This differs
        // from observeAll, which sorts by appUid descending.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_application", 0);
        RoomDatabase roomDatabase = this.database;
        // The check runs before the cursor opens, so a call from the wrong context fails without
        // opening a cursor.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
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
            // The list is presized to the row count. The cursor starts before the first row, so
            // moveToNext visits each row once. The only normal exit is the return when rows run
            // out, which makes an empty table give an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (true) {
                if (!cursor.moveToNext()) {
                    return arrayList;
                }
                String appUid = cursor.isNull(appUidIndex) ? null : cursor.getString(appUidIndex);
                int versionCode = cursor.getInt(versionCodeIndex);
                String versionName = cursor.isNull(versionNameIndex) ? null : cursor.getString(versionNameIndex);
                String appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                String appDescription = cursor.isNull(appDescriptionIndex) ? null : cursor.getString(appDescriptionIndex);
                // A nonzero integer reads as true, the same rule the loaders use.
                boolean needDelete = cursor.getInt(needDeleteIndex) != 0;
                boolean install = cursor.getInt(installIndex) != 0;
                boolean uninstall = cursor.getInt(uninstallIndex) != 0;
                boolean download = cursor.getInt(downloadIndex) != 0;
                boolean process = cursor.getInt(processIndex) != 0;
                boolean fail = cursor.getInt(failIndex) != 0;
                boolean done = cursor.getInt(doneIndex) != 0;
                boolean canUpdate = cursor.getInt(canUpdateIndex) != 0;
                int progress = cursor.getInt(progressIndex);
                // The branches differ only in the final isSystem argument.
                if (cursor.getInt(isSystemIndex) != 0) {
                    applicationStatusEntity = new ApplicationStatusEntity(install, uninstall, download, process, fail, done, canUpdate, progress, true);
                } else {
                    applicationStatusEntity = new ApplicationStatusEntity(install, uninstall, download, process, fail, done, canUpdate, progress, false);
                }
                // needDelete goes on the entity while the other flags go into the status,
                // mirroring ApplicationInsertAdapter's bind.
                arrayList.add(new ApplicationEntity(appUid, versionCode, versionName, appName, appDescription, applicationStatusEntity, needDelete));
            }
        } finally {
            // The cursor is closed before the query goes back to Room's pool, both on return and
            // when mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override // app.project.db.ApplicationDao
    public final Flow<List<ApplicationEntity>> observeAll() {
        // Rows come ordered by appUid descending, so "b" comes before "a". The query is acquired
        // inline and owned by ApplicationListLoader from then on, so it is not released here.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"tbl_application"}, (Callable) new ApplicationListLoader(this, RoomSQLiteQuery.acquire("SELECT * FROM tbl_application ORDER BY appUid DESC", 0)));
    }

    @Override // app.project.db.ApplicationDao
    public final ApplicationEntity getById(String uid) {
        ApplicationEntity applicationEntity;
        // Same SQL as observeById, but it runs once on the calling thread and releases its query
        // when done.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_application WHERE appUid == ?", 1);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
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
            // Only the first matching row is read; with no match the method returns null.
            if (cursor.moveToFirst()) {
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
                // isSystem is passed straight from the comparison here, which gives the same value
                // as the branching in the loaders.
                applicationEntity = new ApplicationEntity(appUid, versionCode, versionName, appName, appDescription, new ApplicationStatusEntity(install, uninstall, download, process, fail, done, canUpdate, progress, cursor.getInt(isSystemIndex) != 0), needDelete);
            } else {
                applicationEntity = null;
            }
            return applicationEntity;
        } finally {
            cursor.close();
            // The query is released only after the cursor is closed, on every exit path.
            query.release();
        }
    }

    @Override // app.project.db.ApplicationDao
    public final void insert(ApplicationEntity applicationEntity) {
        RoomDatabase roomDatabase = this.database;
        // The adapter's SQL is INSERT OR REPLACE, so a row that conflicts on a unique key is
        // replaced rather than rejected.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(applicationEntity);
            // setTransactionSuccessful() runs only after insert() returns; endTransaction() runs
            // either way.
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
