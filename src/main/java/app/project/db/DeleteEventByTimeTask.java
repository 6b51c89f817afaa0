package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes the events whose eventTime is bound as the only statement parameter. It returns
 * Unit.INSTANCE, not a row count.
 */
public final class DeleteEventByTimeTask implements Callable {
    public final EventDaoImpl dao;
    public final long eventTime;

    public DeleteEventByTimeTask(EventDaoImpl dao, long eventTime) {
        this.dao = dao;
        this.eventTime = eventTime;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.deleteEventByTimeAdapter;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
        // The time is bound before beginTransaction() runs, so binding never happens inside the try
        // block.
        supportSQLiteStatement.bindLong(1, this.eventTime);
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if the delete returned normally.
            // endTransaction() and the statement hand-back in finally always run.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(supportSQLiteStatement);
        }
    }
}
