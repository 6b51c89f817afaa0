package app.project.db;

/**
 * Takes one argument, the appUid. A NULL argument deletes nothing.
 */
public final class ApplicationDeleteByUidStatement extends y3.v_2 {
    public ApplicationDeleteByUidStatement(y3.r_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // y3.v_2
    public final String b() {
        return "DELETE FROM tbl_application WHERE appUid == ?";
    }
}
