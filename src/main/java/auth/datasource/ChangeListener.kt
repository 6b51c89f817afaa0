package auth.datasource

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import net.openid.appauth.AuthState
import org.json.JSONException

/**
 * Emits whether the user is signed in each time the stored auth state changes. It reads the state
 * just written rather than the data source's cache, which is set only after the write.
 */
internal class ChangeListener(
    private val source: AuthStateDataSource,
    private val scope: ProducerScope<Boolean>,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key != "json") return
        val json = prefs.getString("json", null)
        val authorized = try {
            json != null && AuthState.jsonDeserialize(json).isAuthorized
        } catch (e: JSONException) {
            false
        }
        scope.trySend(authorized)
    }
}
