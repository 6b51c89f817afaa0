/*
 * Defines a shared Room delete statement whose one placeholder, at position 1, selects the
 * tbl_application_policy rows with a matching appUid.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteApplicationPoliciesByUid extends SharedSQLiteStatement {
    public DeleteApplicationPoliciesByUid(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_application_policy WHERE appUid == ?";
    }
}
