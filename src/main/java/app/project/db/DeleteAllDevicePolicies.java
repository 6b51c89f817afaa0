/*
 * Provides a shared Room statement with no placeholders that empties tbl_device_policies whenever
 * it is executed.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDevicePolicies extends SharedSQLiteStatement {
    public DeleteAllDevicePolicies(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM tbl_device_policies";
    }
}
