/*
 * Builds the intent that asks the system to provision a managed profile.
 */
package workprofile

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel

/** The setup_work_profile destination's model: the request that provisions the work profile. */
class WorkProfileViewModel : ViewModel() {
    /**
     * The admin receiver is named by a string, so the compiler does not check it against the
     * class.
     */
    fun provisioningIntent(context: Context): Intent =
        Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE).putExtra(
            DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME,
            ComponentName(context, "ru.valvomex.byodagent.receivers.AdminReceiver"),
        )
}
