package app.project.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.Converters;
import app.entity.ApplicationPolicyEntity;

/**
 * DAO for tbl_application_policy. If an insert conflicts with an existing row on a unique key,
 * that row is replaced rather than the insert failing.
 */
public final class ApplicationPolicyDao2 implements ApplicationPolicyDao {

    public final Converters converter;

    public ApplicationPolicyDao2(y3.r_2 database) {
        converter = new Converters();

        y3.h_2 insertAdapter = new y3.h_2(database) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `tbl_application_policy` (`appUid`,`policies`) VALUES (?,?)";
            }

            @Override
            public final void d(SupportSQLiteStatement statement, Object value) {
                ApplicationPolicyEntity policy = (ApplicationPolicyEntity) value;
                statement.bindNull(1);
                converter.getClass();
                w6.h_2.f((Object) null, "map");
                throw null;
            }
        };

        y3.v_2 deleteAllAdapter = new DeleteAllApplicationPolicies(database);
        y3.v_2 deleteByUidAdapter = new DeleteApplicationPoliciesByUid(database);
    }
}
