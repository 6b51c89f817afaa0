/*
 * Deletes one device command as the Callable that DeviceCommandDaoImpl.deleteCommand hands to
 * CoroutinesRoom. It acquires the DAO's shared delete statement, binds the id, and runs the delete
 * inside a transaction that is marked successful only if execution returns normally.
 */
package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteDeviceCommandTask implements Callable<Object> {
    public final DeviceCommandDaoImpl dao;
    public final String commandId;

    public DeleteDeviceCommandTask(DeviceCommandDaoImpl dao, String commandId) {
        this.dao = dao;
        this.commandId = commandId;
    }

    @Override
    public Object call() {
        SharedSQLiteStatement deleteStmt = dao.__preparedStmtOfDeleteCommand;
        SupportSQLiteStatement acquired = deleteStmt.acquire();

        // A null id binds SQL NULL, and because NULL == NULL is never true in SQL, the delete then
        // matches no rows.
        if (commandId == null) {
            acquired.bindNull(1);
        } else {
            acquired.bindString(1, commandId);
        }

        RoomDatabase db = dao.__db;
        db.beginTransaction();

        try {
            // The affected-row count is discarded, so deleting an id that is not stored still
            // succeeds.
            acquired.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            // release() is called on the acquired statement only after endTransaction(), and it
            // runs even when the update throws.
            deleteStmt.release(acquired);
        }
    }
}
