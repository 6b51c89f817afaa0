package app.project.db;

/**
 * A no-argument statement that removes every row of tbl_user.
 */
public final class UserDeleteAllStatement extends y3.v_2 {
    public UserDeleteAllStatement(y3.r_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // y3.v_2
    public final String b() {
        return "DELETE FROM tbl_user";
    }
}
