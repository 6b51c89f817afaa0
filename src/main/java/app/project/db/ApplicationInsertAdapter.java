/*
 * Writes one ApplicationEntity as a tbl_application row. createQuery supplies the INSERT OR
 * REPLACE text with fifteen slots, and bind fills those slots from the entity and its nested
 * status in the same column order. When ApplicationDaoImpl.insert calls insert on this adapter
 * inside a transaction, Room's EntityInsertionAdapter acquires the compiled statement, calls bind
 * with the entity, and executes it.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ApplicationEntity;
import app.entity.ApplicationStatusEntity;

public final class ApplicationInsertAdapter extends EntityInsertionAdapter {
    public ApplicationInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        // The column order fixes the slot numbers used in bind, from slot 1 for appUid through
        // slot 15 for isSystem. Reordering one side without the other writes values into the wrong
        // columns.
        return "INSERT OR REPLACE INTO `tbl_application` (`appUid`,`versionCode`,`versionName`,`appName`,`appDescription`,`needDelete`,`install`,`uninstall`,`download`,`process`,`fail`,`done`,`canUpdate`,`progress`,`isSystem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // The entity must be an ApplicationEntity; anything else makes this cast throw
        // ClassCastException.
        ApplicationEntity applicationEntity2 = (ApplicationEntity) entity;
        // Nullable strings bind NULL rather than a string, and the loaders read them back as null.
        String str = applicationEntity2.appUid;
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        supportSQLiteStatement.bindLong(2, applicationEntity2.versionCode);
        String str2 = applicationEntity2.versionName;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str2);
        }
        String str3 = applicationEntity2.appName;
        if (str3 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str3);
        }
        String str4 = applicationEntity2.appDescription;
        if (str4 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str4);
        }
        // Booleans are stored as 1 or 0, and the loaders read them back with a != 0 test.
        supportSQLiteStatement.bindLong(6, applicationEntity2.needDelete ? 1 : 0);
        ApplicationStatusEntity applicationStatusEntity = applicationEntity2.status;
        // When a status is present, slots 7 to 15 come from it. For example, a progress of 40
        // binds 40 into slot 14.
        if (applicationStatusEntity != null) {
            supportSQLiteStatement.bindLong(7, applicationStatusEntity.install ? 1 : 0);
            supportSQLiteStatement.bindLong(8, applicationStatusEntity.uninstall ? 1 : 0);
            supportSQLiteStatement.bindLong(9, applicationStatusEntity.download ? 1 : 0);
            supportSQLiteStatement.bindLong(10, applicationStatusEntity.process ? 1 : 0);
            supportSQLiteStatement.bindLong(11, applicationStatusEntity.fail ? 1 : 0);
            supportSQLiteStatement.bindLong(12, applicationStatusEntity.done ? 1 : 0);
            supportSQLiteStatement.bindLong(13, applicationStatusEntity.canUpdate ? 1 : 0);
            supportSQLiteStatement.bindLong(14, applicationStatusEntity.progress);
            supportSQLiteStatement.bindLong(15, applicationStatusEntity.isSystem ? 1 : 0);
            return;
        }
        // A null status writes NULL into all nine status columns, so the row keeps no status
        // values.
        supportSQLiteStatement.bindNull(7);
        supportSQLiteStatement.bindNull(8);
        supportSQLiteStatement.bindNull(9);
        supportSQLiteStatement.bindNull(10);
        supportSQLiteStatement.bindNull(11);
        supportSQLiteStatement.bindNull(12);
        supportSQLiteStatement.bindNull(13);
        supportSQLiteStatement.bindNull(14);
        supportSQLiteStatement.bindNull(15);
    }
}
