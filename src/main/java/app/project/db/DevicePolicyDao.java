package app.project.db;

import app.entity.DevicePolicyEntity;

/**
 * Reads and writes the device policy stored in tbl_device_policies.
 */
public interface DevicePolicyDao {
    Object getPolicies(p6.c_2 continuation);

    Object insertPolicies(DevicePolicyEntity entity, DevicePolicyUpdate continuation);
}
