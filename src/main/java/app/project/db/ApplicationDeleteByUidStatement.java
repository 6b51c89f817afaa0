/*
 * Provides the one-argument delete used by ApplicationDaoImpl.deleteByUid; the caller binds appUid
 * to slot 1 before each execution.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ApplicationDeleteByUidStatement extends SharedSQLiteStatement {
    public ApplicationDeleteByUidStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM tbl_application WHERE appUid == ?";
    }
}
