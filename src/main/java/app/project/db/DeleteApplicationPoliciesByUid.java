package app.project.db;

/**
 * Deletes the rows for one appUid. The single placeholder is bound by the caller.
 */
public final class DeleteApplicationPoliciesByUid extends y3.v_2 {
    public DeleteApplicationPoliciesByUid(y3.r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_application_policy WHERE appUid == ?";
    }
}
