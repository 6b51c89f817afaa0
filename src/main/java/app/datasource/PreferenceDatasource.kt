package app.datasource

import java.util.Date
import kotlinx.coroutines.flow.SharedFlow

/** The app's stored flags, dates and the management server's access token (device/info/PreferencesDatasourceImpl). */
interface PreferenceDatasource {
    fun isSetupDone(): Boolean
    fun setSetupDone()
    fun observeSetupDone(): SharedFlow<Boolean>
    fun setPinCodeEnabled(enabled: Boolean)
    fun isPinCodeEnabled(): Boolean
    fun observePinCodeEnabled(): SharedFlow<Boolean>
    fun enableMiuiAutostart()
    fun isMiuiAutostartEnabled(): Boolean
    fun setLastSyncDate(date: Date?)
    fun getLastSyncDate(): Date
    fun setCachedDate(cachedDate: Date?)
    fun getCachedDate(): Date?
    fun getAccessToken(): String
    fun setAccessToken(token: String)

    fun putAutoStartPermission(granted: Boolean)

    /** The same settings under the names the splash screen and the navigator use. */
    fun observeReady(): SharedFlow<Boolean> = observeSetupDone()
    fun isAppDeletionRequired(): Boolean = isSetupDone()
    fun hasPin(): Boolean = isPinCodeEnabled()
    fun observeAuthorized(): SharedFlow<Boolean> = observePinCodeEnabled()

    /** Set while the user has been asked for a new work-profile password and has not set one yet. */
    fun setPasswordChangeRequired(required: Boolean)

    /** The admin receiver's names: the work profile is set up (setup_done), and the time it came online. */
    fun setProvisioningCompleted(completed: Boolean) {
        if (completed) setSetupDone()
    }
    fun onSetupFinished() = setLastSyncDate(Date())

    /** The VPN client certificate's expiry (the cached date) and the access token, under the names the sync, the VPN setup and the enrolment use. */
    val expirationDate: Date? get() = getCachedDate()
    fun saveCertificateExpiry(date: Date?) = setCachedDate(date)
    fun saveAccessToken(token: String) = setAccessToken(token)

    /** The last time a server call ended (the last sync date), as the offline timeout reads it. */
    fun getLastOnlineDate(): Date = getLastSyncDate()

    /**
     * The VPN client certificate's key alias ("client", under which SetupVpnUseCase installs it) once
     * one is installed, which its stored expiry marks; null before. MainViewModel reads it.
     */
    fun getCertificateAlias(): String? = expirationDate?.let { "client" }
}
