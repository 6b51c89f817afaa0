package app.datasource

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.Bundle

/**
 * The DevicePolicyManager and a guarded way to call it with this app's admin component
 * (implemented by datasource.DevicePolicyDatasourceImpl).
 */
interface DpmDatasource {
    val dpm: DevicePolicyManager

    /**
     * Runs [block] on the manager with the admin component. The Bundle holds "success", and
     * "error" with the message when the call threw; the value is then null.
     */
    fun <T> dpmCall(block: DevicePolicyManager.(ComponentName) -> T): Pair<Bundle, T?>
}
