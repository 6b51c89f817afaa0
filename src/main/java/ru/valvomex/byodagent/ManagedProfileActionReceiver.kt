/*
 * Disables the given component once a managed profile is added, without killing the app process;
 * any other broadcast action is ignored.
 */
package ru.valvomex.byodagent

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class ManagedProfileActionReceiver(
    private val packageManager: PackageManager,
    private val componentName: ComponentName
): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_MANAGED_PROFILE_ADDED) {
            // The package manager keeps this setting, so the component stays disabled until
            // something enables it again.
            packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
