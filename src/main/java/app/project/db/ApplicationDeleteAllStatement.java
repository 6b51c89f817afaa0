package app.project.db;

/**
 * A no-argument statement that clears every row of tbl_application.
 */
public final class ApplicationDeleteAllStatement extends y3.v_2 {
    public ApplicationDeleteAllStatement(y3.r_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // y3.v_2
    public final String b() {
        return "DELETE FROM tbl_application";
    }
}
