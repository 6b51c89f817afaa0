/*
 * Function object that wipes data through the device policy manager with the given flags. It
 * ignores the admin argument.
 */
package app.byod

import android.app.admin.DevicePolicyManager
import android.content.ComponentName

class WipeDataAction(private val flags: Int) : (DevicePolicyManager, ComponentName) -> Unit {
    override fun invoke(dpm: DevicePolicyManager, admin: ComponentName) {
        dpm.wipeData(flags)
    }
}
