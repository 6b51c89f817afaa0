package app.byod

import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Process
import app.api.DeviceServiceClient
import app.datasource.DpmDatasource
import app.notification.AppNotifier
import ru.valvomex.byodagent.receivers.AdminReceiver
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Implementation of [DeviceServiceClient] that wraps Device Policy Manager (DPM)
 * operations. Write operations go through [DpmDatasource.dpmCall] and return the
 * resulting [Bundle]; simple getters read [DpmDatasource.dpm] directly.
 *
 * @property context Application context, used for the admin receiver component and package name.
 * @property dpmDatasource DPM datasource providing the DPM call wrapper.
 * @property applicationNotifier Application notification service.
 */
class DpmRepositoryImpl(
    private val context: Context,
    private val dpmDatasource: DpmDatasource,
    private val applicationNotifier: AppNotifier
) : DeviceServiceClient {

    /**
     * Every admin call passes this component, so the platform records each policy against this
     * app's admin receiver. It is built once per repository instance.
     */
    private val component = ComponentName(context, AdminReceiver::class.java)


    // ──────────── Helpers ────────────

    companion object {
        /**
         * Puts the boolean value of a `(bundle, value)` pair into the bundle under
         * the `"result"` key.
         *
         * @param sourceBundle `(bundle, value)` pair from [DpmDatasource.dpmCall].
         * @return The same [Bundle] with the boolean result put in, or just the bundle
         *   if the value is `null`.
         */
        fun toResultBundle(sourceBundle: Pair<Bundle, Boolean?>): Bundle {
            // The pair order is (bundle from dpmCall, value returned by the call). Swapping the
            // order would put the wrong type under "result".
            val (bundle, result) = sourceBundle
            // A null value leaves the "result" key unset. Readers using getBoolean therefore get
            // false both for a false result and for a missing one.
            result?.let { bundle.putBoolean("result", it) }
            // The same Bundle instance is changed in place and returned.
            return bundle
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    // Password / min-lengths
    // ═══════════════════════════════════════════════════════════════════════

    /**
     * Sets the minimum password length.
     * Maps to [DevicePolicyManager.setPasswordMinimumLength].
     */
    override suspend fun setPasswordMinimumLength(length: Int) =
        dpmDatasource.dpmCall {
            // The platform enforces the length minimum only while the password quality is at least
            // numeric, so set the quality with setPasswordQuality as well.
            setPasswordMinimumLength(component, length)
        }.first

    /**
     * Sets the number of past passwords that are remembered to prevent reuse.
     * Maps to [DevicePolicyManager.setPasswordHistoryLength].
     */
    override suspend fun setPasswordHistoryLength(length: Int) =
        dpmDatasource.dpmCall {
            setPasswordHistoryLength(component, length)
        }.first

    /**
     * Sets the minimum number of upper-case characters required in a password.
     * Maps to [DevicePolicyManager.setPasswordMinimumUpperCase].
     */
    override suspend fun setPasswordMinimumUpperCase(count: Int) =
        dpmDatasource.dpmCall {
            // Character-count minimums like this one take effect only while the password quality
            // is complex. The same holds for the lower-case, letter, numeric, non-letter and
            // symbol setters below.
            setPasswordMinimumUpperCase(component, count)
        }.first

    /**
     * Sets the minimum number of lower-case characters required in a password.
     * Maps to [DevicePolicyManager.setPasswordMinimumLowerCase].
     */
    override suspend fun setPasswordMinimumLowerCase(count: Int) =
        dpmDatasource.dpmCall {
            setPasswordMinimumLowerCase(component, count)
        }.first

    /**
     * Sets the minimum number of letter characters (a-z, A-Z) required in a password.
     * Maps to [DevicePolicyManager.setPasswordMinimumLetters].
     */
    override suspend fun setPasswordMinimumLetters(count: Int) =
        dpmDatasource.dpmCall {
            setPasswordMinimumLetters(component, count)
        }.first

    /**
     * Sets the minimum number of numeric characters (0-9) required in a password.
     * Maps to [DevicePolicyManager.setPasswordMinimumNumeric].
     */
    override suspend fun setPasswordMinimumNumeric(count: Int) =
        dpmDatasource.dpmCall {
            setPasswordMinimumNumeric(component, count)
        }.first

    /**
     * Sets the minimum number of non-letter characters (numbers, symbols) required.
     * Maps to [DevicePolicyManager.setPasswordMinimumNonLetter].
     */
    override suspend fun setPasswordMinimumNonLetter(count: Int) =
        dpmDatasource.dpmCall {
            setPasswordMinimumNonLetter(component, count)
        }.first

    /**
     * Sets the minimum number of symbol `!@#$%^&*` characters required.
     * Maps to [DevicePolicyManager.setPasswordMinimumSymbols].
     */
    override suspend fun setPasswordMinimumSymbols(count: Int) =
        dpmDatasource.dpmCall {
            setPasswordMinimumSymbols(component, count)
        }.first

    // ═══════════════════════════════════════════════════════════════════════
    // Restrictions / profile
    // ═══════════════════════════════════════════════════════════════════════

    /**
     * Sets the screen capture restriction.
     * Maps to [DevicePolicyManager.setScreenCaptureDisabled].
     */
    override suspend fun setScreenCaptureDisabled(disabled: Boolean) =
        dpmDatasource.dpmCall {
            setScreenCaptureDisabled(component, disabled)
        }.first

    /**
     * Sets the camera restriction.
     * Maps to [DevicePolicyManager.setCameraDisabled].
     */
    override suspend fun setCameraDisabled(disabled: Boolean) =
        dpmDatasource.dpmCall {
            setCameraDisabled(component, disabled)
        }.first

    /**
     * Checks if this app is the current profile owner.
     * Maps to [DevicePolicyManager.isProfileOwnerApp].
     */
    override suspend fun isProfileOwner() =
        toResultBundle(dpmDatasource.dpmCall {
            // This check goes by package name, not by the admin component used by the other calls.
            isProfileOwnerApp(context.packageName)
        })

    /**
     * Enables the managed profile.
     * Maps to [DevicePolicyManager.setProfileEnabled].
     */
    override suspend fun setProfileEnable() =
        dpmDatasource.dpmCall {
            setProfileEnabled(component)
        }.first

    /**
     * Clears a previously set user restriction.
     * Maps to [DevicePolicyManager.clearUserRestriction].
     */
    override suspend fun clearUserRestriction(key: String) =
        dpmDatasource.dpmCall {
            clearUserRestriction(component, key)
        }.first

    /**
     * Adds a user restriction.
     * Maps to [DevicePolicyManager.addUserRestriction].
     */
    override suspend fun addUserRestriction(key: String) =
        dpmDatasource.dpmCall {
            addUserRestriction(component, key)
        }.first

    /**
     * Checks if the admin component runs in a managed profile.
     * Maps to [DevicePolicyManager.isManagedProfile].
     */
    override suspend fun isManagedProfile() =
        toResultBundle(dpmDatasource.dpmCall {
            isManagedProfile(component)
        })

    /**
     * Sets how long a password remains valid.
     * Maps to [DevicePolicyManager.setPasswordExpirationTimeout].
     *
     * @param timeout Validity duration in seconds.
     */
    override suspend fun setPasswordExpirationTimeout(timeout: Long) =
        dpmDatasource.dpmCall {
            // The caller passes seconds but the platform expects milliseconds, so the value is
            // multiplied by 1000: 90 days = 7,776,000 s becomes 7,776,000,000 ms. Inputs above
            // Long.MAX_VALUE / 1000 overflow without an error.
            setPasswordExpirationTimeout(component, timeout * 1000)
        }.first

    /**
     * Gets the maximum time until the device locks.
     * Maps to [DevicePolicyManager.getMaximumTimeToLock].
     */
    override fun getMaximumTimeToLock(): Long? =
        dpmDatasource.dpm.getMaximumTimeToLock(component)

    /**
     * Gets the number of failed password attempts before a wipe.
     * Maps to [DevicePolicyManager.getMaximumFailedPasswordsForWipe].
     */
    override fun getMaximumFailedPasswordsForWipe(): Int? =
        dpmDatasource.dpm.getMaximumFailedPasswordsForWipe(component)

    /**
     * Gets the minimum password length.
     * Maps to [DevicePolicyManager.getPasswordMinimumLength].
     */
    override fun getPasswordMinimumLength(): Int? =
        dpmDatasource.dpm.getPasswordMinimumLength(component)

    /**
     * Gets the minimum numeric characters required in a password.
     * Maps to [DevicePolicyManager.getPasswordMinimumNumeric].
     */
    override fun getPasswordMinimumNumeric(): Int? =
        dpmDatasource.dpm.getPasswordMinimumNumeric(component)

    /**
     * Gets the minimum upper-case letters required.
     * Maps to [DevicePolicyManager.getPasswordMinimumUpperCase].
     */
    override fun getPasswordMinimumUpperCase(): Int? =
        dpmDatasource.dpm.getPasswordMinimumUpperCase(component)

    /**
     * Gets the minimum lower-case letters required.
     * Maps to [DevicePolicyManager.getPasswordMinimumLowerCase].
     */
    override fun getPasswordMinimumLowerCase(): Int? =
        dpmDatasource.dpm.getPasswordMinimumLowerCase(component)

    /**
     * Gets the minimum letters required.
     * Maps to [DevicePolicyManager.getPasswordMinimumLetters].
     */
    override fun getPasswordMinimumLetters(): Int? =
        dpmDatasource.dpm.getPasswordMinimumLetters(component)

    /**
     * Gets the minimum non-letter characters required.
     * Maps to [DevicePolicyManager.getPasswordMinimumNonLetter].
     */
    override fun getPasswordMinimumNonLetter(): Int? =
        dpmDatasource.dpm.getPasswordMinimumNonLetter(component)

    /**
     * Gets the minimum symbol characters required.
     * Maps to [DevicePolicyManager.getPasswordMinimumSymbols].
     */
    override fun getPasswordMinimumSymbols(): Int? =
        dpmDatasource.dpm.getPasswordMinimumSymbols(component)

    /**
     * Gets the password history length.
     * Maps to [DevicePolicyManager.getPasswordHistoryLength].
     */
    override fun getPasswordHistoryLength(): Int? =
        dpmDatasource.dpm.getPasswordHistoryLength(component)

    /**
     * Gets the password expiration timeout.
     * Maps to [DevicePolicyManager.getPasswordExpirationTimeout].
     */
    override fun getPasswordExpirationTimeout(): Long? =
        dpmDatasource.dpm.getPasswordExpirationTimeout(component)

    /**
     * Gets the required password quality.
     * Maps to [DevicePolicyManager.getPasswordQuality].
     */
    override fun getPasswordQuality(): Int? =
        dpmDatasource.dpm.getPasswordQuality(component)

    /**
     * Checks if the screen capture restriction is currently set.
     * Maps to [DevicePolicyManager.getScreenCaptureDisabled].
     */
    override fun getScreenCaptureDisabled(): Boolean? =
        dpmDatasource.dpm.getScreenCaptureDisabled(component)

    /**
     * Checks if the camera is currently disabled.
     * Maps to [DevicePolicyManager.getCameraDisabled].
     */
    override fun getCameraDisabled(): Boolean? =
        dpmDatasource.dpm.getCameraDisabled(component)

    /**
     * Gets the always-on VPN package, or an empty string if none is set.
     * Maps to [DevicePolicyManager.getAlwaysOnVpnPackage].
     */
    override fun getAlwaysOnVpnPackage(): String =
        dpmDatasource.dpm.getAlwaysOnVpnPackage(component) ?: ""

    /**
     * Gets the list of installed CA certificates.
     * Maps to [DevicePolicyManager.getInstalledCaCerts].
     */
    override fun getInstalledCaCerts(): List<ByteArray> =
        dpmDatasource.dpm.getInstalledCaCerts(component)

    /**
     * Checks if the profile uses the same password as the device.
     * Maps to [DevicePolicyManager.isUsingUnifiedPassword].
     */
    override suspend fun isUsingUnifiedPassword() =
        toResultBundle(dpmDatasource.dpmCall {
            isUsingUnifiedPassword(component)
        })

    /**
     * Checks if the current password meets the password requirements.
     * Maps to [DevicePolicyManager.isActivePasswordSufficient].
     */
    override suspend fun isActivePasswordSufficient() =
        toResultBundle(dpmDatasource.dpmCall {
            // This check takes no admin component, unlike isUsingUnifiedPassword above.
            isActivePasswordSufficient()
        })

    /**
     * Checks if the password expiration time has passed.
     * Maps to [DevicePolicyManager.getPasswordExpiration].
     */
    override suspend fun isPasswordExpired() =
        toResultBundle(dpmDatasource.dpmCall {
            // Both sides are epoch milliseconds; 0 means no expiration is set. A current time exactly
            // equal to the expiration counts as not yet expired.
            getPasswordExpiration(component).let { it != 0L && System.currentTimeMillis() > it }
        })

    /**
     * Gets the storage encryption status, put into the bundle under `"result"`.
     * Maps to [DevicePolicyManager.getStorageEncryptionStatus].
     */
    override suspend fun getStorageEncryptionStatus(): Bundle {
        val (bundle, status) = dpmDatasource.dpmCall {
            storageEncryptionStatus
        }
        // As in toResultBundle, a null status leaves "result" unset, and getInt then yields 0.
        status?.let { bundle.putInt("result", it) }
        return bundle
    }

    /**
     * Gets the user restrictions set by the admin component.
     * Maps to [DevicePolicyManager.getUserRestrictions].
     */
    override fun getUserRestrictions(): Bundle =
        dpmDatasource.dpm.getUserRestrictions(component)

    /**
     * Sets the required password quality.
     * Maps to [DevicePolicyManager.setPasswordQuality].
     */
    override suspend fun setPasswordQuality(quality: Int) =
        dpmDatasource.dpmCall {
            setPasswordQuality(component, quality)
        }.first

    /**
     * Sets the maximum number of failed password attempts before a wipe.
     * Maps to [DevicePolicyManager.setMaximumFailedPasswordsForWipe].
     */
    override suspend fun setMaximumFailedPasswordsForWipe(num: Int) =
        dpmDatasource.dpmCall {
            setMaximumFailedPasswordsForWipe(component, num)
        }.first

    /**
     * Sets the maximum time until the device locks.
     * Maps to [DevicePolicyManager.setMaximumTimeToLock].
     *
     * @param timeToLock Time in seconds.
     */
    override suspend fun setMaximumTimeToLock(timeToLock: Long) =
        dpmDatasource.dpmCall {
            // Seconds are turned into the milliseconds the platform expects: 300 s becomes 300,000
            // ms. As with the expiration timeout, inputs above Long.MAX_VALUE / 1000 wrap around
            // without an error.
            setMaximumTimeToLock(component, timeToLock * 1000)
        }.first

    /**
     * Wipes the data. Permanently erases all data.
     * Maps to [DevicePolicyManager.wipeData].
     */
    override suspend fun wipeData(flags: Int) =
        dpmDatasource.dpmCall {
            // Unlike the other calls, this one takes no admin component. The flags are passed to
            // the platform unchanged.
            wipeData(flags)
        }.first

    /**
     * Sets the always-on VPN package.
     * Maps to [DevicePolicyManager.setAlwaysOnVpnPackage].
     */
    override suspend fun setAlwaysOnVpnPackage(packageName: String?, lockdownEnabled: Boolean) =
        dpmDatasource.dpmCall {
            setAlwaysOnVpnPackage(component, packageName, lockdownEnabled)
        }.first

    /**
     * Installs a key pair with its certificate.
     * Maps to [DevicePolicyManager.installKeyPair].
     */
    override suspend fun installKeyPair(
        key: PrivateKey,
        certificate: X509Certificate,
        alias: String
    ) = dpmDatasource.dpmCall {
        // The boolean returned by installKeyPair is dropped, so only the bundle from dpmCall
        // reaches the caller.
        installKeyPair(component, key, certificate, alias)
    }.first

    /**
     * Installs a CA certificate as a trusted authority.
     * Maps to [DevicePolicyManager.installCaCert].
     */
    override suspend fun installCaCertificate(certBuffer: ByteArray) =
        dpmDatasource.dpmCall {
            // installCaCert's boolean result is dropped as well, and only the bundle is returned.
            installCaCert(component, certBuffer)
        }.first

    /**
     * Lets intents matching the filter in the parent profile reach the managed profile.
     * Maps to [DevicePolicyManager.addCrossProfileIntentFilter].
     */
    override suspend fun addCrossProfileIntentFilter(filter: IntentFilter) =
        dpmDatasource.dpmCall {
            // The flag is fixed. Intents sent from the parent profile are forwarded to the managed
            // profile, never the other way round.
            addCrossProfileIntentFilter(component, filter, DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED)
        }.first

    /**
     * Sets whether to hide an application from the user.
     * Maps to [DevicePolicyManager.setApplicationHidden].
     */
    override suspend fun setApplicationHidden(packageName: String, hidden: Boolean) =
        dpmDatasource.dpmCall {
            // setApplicationHidden's boolean result is dropped, and only the bundle is returned.
            setApplicationHidden(component, packageName, hidden)
        }.first

    /**
     * Enables the specified system application.
     * Maps to [DevicePolicyManager.enableSystemApp].
     */
    override suspend fun enableSystemApplication(packageName: String) =
        dpmDatasource.dpmCall {
            enableSystemApp(component, packageName)
        }.first

    /**
     * Suspends or unsuspends the given packages; the packages that could not be
     * changed are put into the bundle under `"result"`.
     * Maps to [DevicePolicyManager.setPackagesSuspended].
     */
    override suspend fun setApplicationsSuspended(packageNames: List<String>, suspended: Boolean) =
        dpmDatasource.dpmCall {
            // The pair is (bundle, packages that could not be changed). Unlike toResultBundle, a
            // null array is still put under "result" instead of being skipped. An empty list
            // becomes an empty array.
            setPackagesSuspended(component, packageNames.toTypedArray(), suspended)
        }.let { (bundle, result) ->
            bundle.putStringArray("result", result); bundle }

    /**
     * Checks if a package is suspended; `false` if the check fails.
     * Maps to [DevicePolicyManager.isPackageSuspended].
     */
    override fun isPackageSuspended(packageName: String): Boolean? =
        try {
            dpmDatasource.dpm.isPackageSuspended(component, packageName)
        } catch (e: Exception) {
            // Any exception from the check, not only a missing admin, is returned as false, so a
            // failed check reads the same as a package that is not suspended.
            false
        }

    /**
     * Sets the restrictions of an application.
     * Maps to [DevicePolicyManager.setApplicationRestrictions].
     */
    override suspend fun setApplicationRestrictions(packageName: String, settings: Bundle) =
        dpmDatasource.dpmCall {
            setApplicationRestrictions(component, packageName, settings)
        }.first

    /**
     * Sets the grant state of a runtime permission for an application.
     * Maps to [DevicePolicyManager.setPermissionGrantState].
     */
    override suspend fun setPermissionGrantState(packageName: String, permission: String, grantState: Int) =
        dpmDatasource.dpmCall {
            // setPermissionGrantState's boolean result is dropped too.
            setPermissionGrantState(component, packageName, permission, grantState)
        }.first

    /**
     * Whether MIUI's autostart permission still has to be granted: MIUI keeps it as app-op 10008,
     * read through the hidden AppOpsManager.checkOpNoThrow(op, uid, package). Where that op or
     * method is absent there is nothing to ask for.
     */
    override fun checkAutoStartPermission(): Boolean = try {
        val appOps = context.getSystemService(AppOpsManager::class.java)
        val mode = AppOpsManager::class.java
            .getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            .invoke(appOps, 10008, Process.myUid(), context.packageName) as Int
        mode != AppOpsManager.MODE_ALLOWED
    } catch (e: ReflectiveOperationException) {
        false
    }
}
