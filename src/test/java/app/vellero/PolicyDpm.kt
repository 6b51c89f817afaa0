/*
 * Adds three pieces of state to Robolectric's DevicePolicyManager shadow that the policy tests
 * read back: the screen-capture flag, the always-on VPN package and whether the profile was
 * enabled. Each setter stores its value in a field of this shadow instance and ignores the admin
 * argument. The matching getter returns that value.
 */
package app.vellero

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDevicePolicyManager

/** Robolectric's DevicePolicyManager keeps no screen-capture, always-on VPN or profile-enabled state; this does. */
@Implements(DevicePolicyManager::class)
class PolicyDpm : ShadowDevicePolicyManager() {
    /**
     * Starts false, so if no policy sets it, capture reads as allowed.
     */
    private var screenCapture = false
    /**
     * Only the package name is kept, and the lockdown flag is dropped. Null means cleared.
     */
    private var vpnPackage: String? = null
    /**
     * Nothing here sets it back to false.
     */
    var profileEnabled = false
        private set

    @Implementation
    protected fun setScreenCaptureDisabled(admin: ComponentName, disabled: Boolean) { screenCapture = disabled }

    @Implementation
    protected fun getScreenCaptureDisabled(admin: ComponentName?): Boolean = screenCapture

    @Implementation
    protected fun setAlwaysOnVpnPackage(admin: ComponentName, pkg: String?, lockdown: Boolean) { vpnPackage = pkg }

    @Implementation
    protected fun getAlwaysOnVpnPackage(admin: ComponentName): String? = vpnPackage

    @Implementation
    protected fun setProfileEnabled(admin: ComponentName) { profileEnabled = true }
}
