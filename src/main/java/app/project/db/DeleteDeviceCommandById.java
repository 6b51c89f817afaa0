/*
 * Defines the shared Room statement that deletes tbl_device_command rows whose id equals the value
 * bound to placeholder 1.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDeviceCommandById extends SharedSQLiteStatement {
    public DeleteDeviceCommandById(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM tbl_device_command WHERE id == ?";
    }
}
