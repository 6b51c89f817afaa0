/*
 * Shows a centred progress spinner while device check events from the view model drive navigation.
 * The launcher is created before collection starts so that the navigation collector can open the
 * auto-start settings activity. When that activity returns, its result is ignored and the check
 * runs again.
 */
package app.splash

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation.Navigator
import kotlinx.coroutines.launch
import ru.valvomex.byodagent.utils.compose.rememberFlowWithLifecycle

@Composable
fun SplashScreen(viewModel: SplashViewModel, navigator: Navigator) {
    val autoStart = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.scope.launch { viewModel.checkDeviceState() }
    }
    val events = rememberFlowWithLifecycle(viewModel.eventFlow)
    // Because the key is a constant, collection starts once when the screen enters composition.
    // Events sent before that wait in the channel buffer.
    LaunchedEffect(true) {
        events.collect(SplashNavigationCollector(autoStart, navigator))
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
        }
    }
}
