package app.project.db;

/**
 * Empties tbl_application_policy. The statement has no placeholders to bind.
 */
public final class DeleteAllApplicationPolicies extends y3.v_2 {
    public DeleteAllApplicationPolicies(y3.r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_application_policy";
    }
}
