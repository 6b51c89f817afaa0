package app.project.db;

/**
 * Deletes the events whose eventTime equals the bound value. Several rows may match.
 */
public final class DeleteEventByTime extends y3.v_2 {

    public DeleteEventByTime(y3.r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_event WHERE eventTime == ?";
    }
}
