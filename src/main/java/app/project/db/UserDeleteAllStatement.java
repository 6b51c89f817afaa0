/*
 * Provides the unconditional delete of every tbl_user row, which UserDeleteAllCallable runs
 * through the adapter's shared compiled statement.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeleteAllStatement extends SharedSQLiteStatement {
    public UserDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM tbl_user";
    }
}
