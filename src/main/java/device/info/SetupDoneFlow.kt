/*
 * Streams the boolean stored as JSON under one SharedPreferences key into a callbackFlow producer.
 * When invoked, it may first send the current value, then registers a listener for later changes.
 * awaitClose keeps the producer suspended until the channel closes, then unregisters that
 * listener. The listener stays active for as long as the flow is collected.
 */
package device.info

import android.content.SharedPreferences
import app.json.MoshiKt.fromJson
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal class SetupDoneFlow(
  private val readInitial: Boolean,
  private val defaultValue: Boolean,
  private val preferences: SharedPreferences,
  private val key: String
) {

  suspend operator fun invoke(collector: ProducerScope<Boolean>): Unit {
    if (readInitial) {
      val currentValue =
          try {
            // A null string becomes empty. A parse failure or a null result is replaced by
            // defaultValue.
            fromJson(Boolean::class.java, preferences.getString(key, "") ?: "")
          } catch (e: Exception) {
            null
          } ?: defaultValue
      // send can suspend when the buffer is full. The key is read before the listener is
      // registered, so a change landing between the two steps is not delivered.
      collector.send(currentValue)
    }

    val listener =
        SetupDoneListener(
            key = key,
            defaultValue = defaultValue,
            collector = collector,
            preferences = preferences)
    preferences.registerOnSharedPreferenceChangeListener(listener)
    collector.awaitClose(SetupDoneUnregister(preferences = preferences, listener = listener))
  }

  private class SetupDoneListener(
    private val key: String,
    private val defaultValue: Boolean,
    private val collector: ProducerScope<Boolean>,
    private val preferences: SharedPreferences
  ) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?): Unit {
      // Changes to any other key in the same file are dropped, and so is a null key.
      if (this@SetupDoneListener.key == key) {
        val nextValue =
            try {
              fromJson(Boolean::class.java, preferences.getString(this@SetupDoneListener.key, "") ?: "")
            } catch (e: Exception) {
              null
            } ?: defaultValue
        // trySendBlocking is used because this callback is not a coroutine. It waits on the
        // calling thread when the channel buffer is full.
        collector.trySendBlocking(nextValue)
      }
    }
  }

  private class SetupDoneUnregister(
    private val preferences: SharedPreferences,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener
  ) : () -> Unit {
    override fun invoke(): Unit {
      preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
  }
}
