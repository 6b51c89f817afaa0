package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.vellero.WebShortcutsPolicyUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Registered by AppModule for the web-shortcuts companion app's installation: hands the companion
 * the policy's web shortcuts at once instead of at the next policy sync.
 */
class WebShortcutsInstallReceiver : BroadcastReceiver(), KoinComponent {
    private val webShortcuts: WebShortcutsPolicyUseCase by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val result = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                webShortcuts()
            } finally {
                result.finish()
            }
        }
    }
}
