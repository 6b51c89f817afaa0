/*
 * Defines the shared Room statement that deletes every tbl_event row whose eventTime exactly
 * equals the value bound to placeholder 1.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteEventByTime extends SharedSQLiteStatement {

    public DeleteEventByTime(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_event WHERE eventTime == ?";
    }
}
