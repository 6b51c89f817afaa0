package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes the project whose id is bound as the only statement parameter. It returns j6.p_2.a, not
 * a row count.
 */
public final class ProjectDeleteTask implements Callable {
    public final EventDaoImpl dao;
    public final long projectId;

    public ProjectDeleteTask(EventDaoImpl dao, long projectId) {
        this.dao = dao;
        this.projectId = projectId;
    }

    @Override
    public final Object call() {
        long j = this.projectId;
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteEventByTimeAdapter;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
        // The id is bound before c() runs, so binding never happens inside the try block.
        supportSQLiteStatement.bindLong(1, j);
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            // o() is reached only if the delete returned normally. k() and the statement hand-back
            // in finally always run.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(supportSQLiteStatement);
        }
    }
}
