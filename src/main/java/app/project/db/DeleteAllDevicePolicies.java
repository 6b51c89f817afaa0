package app.project.db;

/**
 * Empties tbl_device_policies. The statement has no placeholders.
 */
public final class DeleteAllDevicePolicies extends y3.v_2 {
    public DeleteAllDevicePolicies(y3.r_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        return "DELETE FROM tbl_device_policies";
    }
}
