/*
 * Turns one SharedPreferences key that holds a JSON boolean into a stream of values sent to a
 * callbackFlow producer. When invoked, it may first send the current parsed value. It then
 * registers a listener that re-reads the key and sends it on each change. Finally it suspends in
 * awaitClose until the channel closes, and then the unregister object removes the listener.
 */
package device.info

import android.content.SharedPreferences
import app.json.MoshiKt.fromJson
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal class PinCodeFlow(
  private val readInitial: Boolean,
  private val defaultValue: Boolean,
  private val preferences: SharedPreferences,
  private val key: String
) {

  suspend operator fun invoke(collector: ProducerScope<Boolean>): Unit {
    if (readInitial) {
      val currentValue =
          try {
            // A missing key reads as an empty string. If parsing throws or yields null, the elvis
            // falls back to defaultValue.
            fromJson(Boolean::class.java, preferences.getString(key, "") ?: "")
          } catch (e: Exception) {
            null
          } ?: defaultValue
      collector.send(currentValue)
    }

    val listener =
        PinCodeListener(
            key = key,
            defaultValue = defaultValue,
            collector = collector,
            preferences = preferences)
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Without awaitClose the block would return at once and callbackFlow would fail with an
    // IllegalStateException. While suspended here, the listener stays registered.
    collector.awaitClose(PinCodeUnregister(preferences = preferences, listener = listener))
  }

  private class PinCodeListener(
    private val key: String,
    private val defaultValue: Boolean,
    private val collector: ProducerScope<Boolean>,
    private val preferences: SharedPreferences
  ) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?): Unit {
      // The listener fires for changes to every key in the file, and only this key passes. A null
      // key never matches.
      if (this@PinCodeListener.key == key) {
        val nextValue =
            try {
              fromJson(Boolean::class.java, preferences.getString(this@PinCodeListener.key, "") ?: "")
            } catch (e: Exception) {
              null
            } ?: defaultValue
        // The callback cannot suspend, so trySendBlocking blocks the calling thread while the
        // channel buffer is full.
        collector.trySendBlocking(nextValue)
      }
    }
  }

  private class PinCodeUnregister(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
  ) : () -> Unit {
    override fun invoke(): Unit {
      preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
  }
}
