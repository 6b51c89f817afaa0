/*
 * Function object that reports whether the active password meets the policy's requirements. The
 * admin argument is unused.
 */
package app.byod

import android.app.admin.DevicePolicyManager
import android.content.ComponentName

object PasswordSufficientQuery : (DevicePolicyManager, ComponentName) -> Boolean {
    override fun invoke(dpm: DevicePolicyManager, admin: ComponentName): Boolean {
        return dpm.isActivePasswordSufficient
    }
}
