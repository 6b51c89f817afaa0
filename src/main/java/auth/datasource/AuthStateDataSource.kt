/*
 * Keeps one AppAuth AuthState as JSON in private shared preferences and caches it in memory.
 * getState loads lazily on first use, saveState writes to disk before updating the cache, and
 * stateFlow turns preference changes into a hot flow. Loading and saving share one lock.
 */
package auth.datasource

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.Dispatchers
import net.openid.appauth.AuthState
import org.json.JSONException

internal class AuthStateDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("authState", Context.MODE_PRIVATE)

    private val lock = ReentrantLock()
    private val currentState = AtomicReference<AuthState?>()

    // Publishes the loaded state unless another thread has already set one.
    fun getState(): AuthState =
        currentState.get() ?: loadState().also { state ->
            do {
                // If this compareAndSet loses a race, the loop returns the state the winning
                // thread stored, retrying only while the slot still reads null.
                if (currentState.compareAndSet(null, state)) {
                    return@also
                }
            } while (currentState.get()?.also { return it } == null)
        }

    /**
     * Sharing starts as soon as the object is built and keeps no replay, so collectors see only
     * changes made after they subscribe.
     */
    val stateFlow = prefs.onChangeFlow()
        .shareIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly)

    private fun loadState(): AuthState =
        lock.withLock {
            // A missing key yields a new empty AuthState rather than an error.
            val json = prefs.getString("json", null) ?: return AuthState()

            try {
                AuthState.jsonDeserialize(json)
            } catch (e: JSONException) {
                Log.w("AuthStateDataSource", "Failed to deserialize stored auth state - discarding")
                AuthState()
            }
        }

    fun saveState(state: AuthState) {
        lock.withLock {
            val editor = prefs.edit()
            editor.putString("json", state.jsonSerializeString())
            // commit writes synchronously; a failed write throws before the cache is touched, so
            // memory never runs ahead of disk.
            check(editor.commit()) { "Failed to write state to shared prefs" }
            currentState.set(state)
        }
    }

    private fun SharedPreferences.onChangeFlow() = callbackFlow {
        val listener = ChangeListener(this@AuthStateDataSource, this)
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
