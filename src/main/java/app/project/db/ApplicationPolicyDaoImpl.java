/*
 * Builds the Room statements for the application-policy table from one database: an insertion
 * adapter for rows with an appUid and a policies column, and two SharedSQLiteStatement objects on
 * the same database.
 */
package app.project.db;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.Converters;
import app.entity.ApplicationPolicyEntity;

/**
 * DAO for tbl_application_policy. If an insert conflicts with an existing row on a unique key,
 * that row is replaced rather than the insert failing.
 */
public final class ApplicationPolicyDaoImpl implements ApplicationPolicyDao {

    public final Converters converter;

    public ApplicationPolicyDaoImpl(RoomDatabase database) {
        // The converter is assigned before the insertion adapter is created, so the adapter's
        // bind, which reads this field, never sees it unset.
        converter = new Converters();

        EntityInsertionAdapter insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The ? placeholders bind by index in the listed column order: 1 is appUid and 2
                // is policies.
                return "INSERT OR REPLACE INTO `tbl_application_policy` (`appUid`,`policies`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                ApplicationPolicyEntity policy = (ApplicationPolicyEntity) value;
                statement.bindNull(1);
                converter.getClass();
                Intrinsics.checkNotNullParameter((Object) null, "map");
                throw null;
            }
        };

        SharedSQLiteStatement deleteAllAdapter = new DeleteAllApplicationPolicies(database);
        SharedSQLiteStatement deleteByUidAdapter = new DeleteApplicationPoliciesByUid(database);
    }
}
