package app.project.db;

/**
 * Deletes the command whose id equals the one bound parameter.
 */
public final class DeleteDeviceCommandById extends y3.v_2 {
    public DeleteDeviceCommandById(final y3.r_2 __db) {
        super(__db);
    }

    @Override
    public String b() {
        return "DELETE FROM tbl_device_command WHERE id == ?";
    }
}
