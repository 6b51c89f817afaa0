/*
 * Runs one device-command insert as the Callable that DeviceCommandDaoImpl.insertCommand gives to
 * CoroutinesRoom, using the DAO's shared database and insertion adapter.
 */
package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import app.entity.DeviceCommandEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one command. setTransactionSuccessful() runs only if the insert returns normally, and
 * endTransaction() runs on every path.
 */
public final class InsertDeviceCommandTask implements Callable<Object> {
    public final DeviceCommandDaoImpl dao;
    public final DeviceCommandEntity command;

    public InsertDeviceCommandTask(DeviceCommandDaoImpl dao, DeviceCommandEntity command) {
        this.dao = dao;
        this.command = command;
    }

    @Override
    public Object call() {
        RoomDatabase db = dao.__db;
        db.beginTransaction();
        try {
            // Because the adapter uses INSERT OR REPLACE, a stored command with a conflicting key
            // is overwritten rather than making this call throw.
            dao.__insertionAdapterOfDeviceCommandEntity.insert(command);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
