/*
 * Function object that sets the always-on VPN package for the repository's adminComponent, and
 * passes flag as the lockdown setting.
 */
package app.byod

import android.app.admin.DevicePolicyManager
import android.content.ComponentName

class AlwaysOnVpnAction(
    private val packageName: String,
    private val repository: DpmRepositoryImpl,
    private val flag: Boolean
) : (DevicePolicyManager, ComponentName) -> Unit {
    override fun invoke(dpm: DevicePolicyManager, admin: ComponentName) {
        dpm.setAlwaysOnVpnPackage(repository.adminComponent, packageName, flag)
    }
}
