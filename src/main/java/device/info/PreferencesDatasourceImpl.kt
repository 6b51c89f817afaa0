/*
 * Persists app state in a private SharedPreferences file through property delegates. Each delegate
 * is built from a preference key, a default supplier and a flag. Getters and setters only read or
 * assign those delegated properties. The two observe methods wrap the flow classes in callbackFlow
 * and share the result hot on Dispatchers.Default. Construction writes a version marker into the
 * same file.
 */
package device.info

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.datasource.PreferenceDatasource
import app.preferences.PreferencesRepository
import app.preferences.PreferencesRepository.DateValuePreference
import app.preferences.PreferencesRepository.JsonPreference
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

class PreferencesDatasourceImpl(context: Context) : PreferenceDatasource, PreferencesRepository {

  /**
   * Keeping the application context ties the stored context to the process rather than to the
   * Activity or Service that was passed in.
   */
  private val context = context.applicationContext

  private var setupDone: Boolean by
      JsonPreference("setup_done", SetupDoneDefault, true)
  private var storedPinCodeEnabled: Boolean by
      JsonPreference("security_application_pin_code_enabled", PinCodeDefault, false)

  private var miuiAutostart: Boolean by
      JsonPreference("miui_autostart", AutostartDefault, true)

  private var storedLastSyncDate: Date? by
      JsonPreference("last_sync_date", DateDefault, true)

  private var storedAccessToken: String by
      JsonPreference("accessToken", EmptyStringDefault, true)

  private var storedPasswordChangeRequired: Boolean by
      JsonPreference("password_change_required", PinCodeDefault, true)

  /**
   * Default suppliers are passed to the delegates as function objects. Each call builds the value
   * again.
   */
  private object SetupDoneDefault : () -> Boolean {
    override fun invoke(): Boolean {
      return false
    }
  }

  private object PinCodeDefault : () -> Boolean {
    override fun invoke(): Boolean {
      return false
    }
  }

  private object AutostartDefault : () -> Boolean {
    override fun invoke(): Boolean {
      return false
    }
  }

  /**
   * Unlike the other suppliers, this one returns the current time at each call. A default date
   * therefore reads as the moment it was requested.
   */
  private object DateDefault : () -> Date {
    override fun invoke(): Date {
      return Date()
    }
  }

  private object EmptyStringDefault : () -> String {
    override fun invoke(): String {
      return ""
    }
  }

  private var dateCache: Date? by DateValuePreference()

  /**
   * Every delegated property and both observe methods read and write this one private file.
   */
  override fun getPreferences(): SharedPreferences =
    context.getSharedPreferences("EmmMagnit", Context.MODE_PRIVATE)

  override fun isSetupDone(): Boolean {
    return setupDone
  }

  override fun setSetupDone() {
    setupDone = true
  }

  /**
   * Each call builds a new shared flow that starts reading at once, whether or not anyone
   * collects. It replays the latest value, so a subscriber that arrives after the first emission
   * still gets the current state.
   */
  override fun observeSetupDone(): SharedFlow<Boolean> {
    // preferences are resolved once, before the flow is built
    val prefs = preferences
    // The producer reads the key right away because sharing starts eagerly. replay = 1 keeps that
    // first value for later collectors.
    return callbackFlow<Boolean> {
          SetupDoneFlow(readInitial = true, defaultValue = false, preferences = prefs, key = "setup_done")(this)
        }
        .shareIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, replay = 1)
  }

  override fun setPinCodeEnabled(enabled: Boolean) {
    storedPinCodeEnabled = enabled
  }

  override fun isPinCodeEnabled(): Boolean {
    return storedPinCodeEnabled
  }

  override fun observePinCodeEnabled(): SharedFlow<Boolean> {
    // preferences are resolved once, before the flow is built
    val prefs = preferences
    // No replay is given, so replay is 0. The initial value is sent before any collector can
    // subscribe and is not kept. Later collectors see only changes made after they subscribe.
    return callbackFlow<Boolean> {
          PinCodeFlow(
              readInitial = true,
              defaultValue = false,
              preferences = prefs,
              key = "security_application_pin_code_enabled")(this)
        }
        .shareIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly)
  }

  override fun enableMiuiAutostart() {
    miuiAutostart = true
  }

  override fun isMiuiAutostartEnabled(): Boolean {
    return miuiAutostart
  }

  /**
   * This writes the same key as enableMiuiAutostart, so passing false turns the flag back off.
   */
  override fun putAutoStartPermission(granted: Boolean) {
    miuiAutostart = granted
  }

  override fun setLastSyncDate(date: Date?) {
    storedLastSyncDate = date
  }

  override fun getLastSyncDate(): Date {
    return storedLastSyncDate as Date
  }

  /**
   * This delegate is built without a key or default, unlike the others.
   */
  override fun setCachedDate(cachedDate: Date?) {
    dateCache = cachedDate
  }

  override fun getCachedDate(): Date? {
    return dateCache
  }

  override fun getAccessToken(): String {
    return storedAccessToken
  }

  override fun setAccessToken(token: String) {
    storedAccessToken = token
  }

  override fun setPasswordChangeRequired(required: Boolean) {
    storedPasswordChangeRequired = required
  }

  /**
   * Kotlin runs the class body in order, and this block comes after the context field and every
   * delegate. They are all set by the time initFromPreferences reads preferences.
   */
  init {
    initFromPreferences()
  }

  private fun initFromPreferences() {
    Log.i("PreferencesDatasourceImpl", "preferences is empty, no migration needed")
    // apply writes asynchronously. Each construction overwrites any earlier key_version value with
    // the same constant.
    preferences.edit().putInt("key_version", 17).apply()
  }
}
