/*
 * Supplies Room with a reusable statement with no placeholders that removes every row of
 * tbl_application_policy each time it runs.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllApplicationPolicies extends SharedSQLiteStatement {
    public DeleteAllApplicationPolicies(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_application_policy";
    }
}
