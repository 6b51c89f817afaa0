/*
 * Provides the unconditional delete of every tbl_application row as a SharedSQLiteStatement, so
 * Room compiles it once and reuses it.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ApplicationDeleteAllStatement extends SharedSQLiteStatement {
    public ApplicationDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM tbl_application";
    }
}
