/*
 * Function object that logs the storage encryption status at error level and then returns it. The
 * admin argument is unused.
 */
package app.byod

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.util.Log

object EncryptionStatusQuery : (DevicePolicyManager, ComponentName) -> Int {
    override fun invoke(dpm: DevicePolicyManager, admin: ComponentName): Int {
        Log.e("ENCRYPTION STATUS: ", dpm.storageEncryptionStatus.toString())
        return dpm.storageEncryptionStatus
    }
}
