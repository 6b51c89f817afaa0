/*
 * Shows a centred prompt and one button that opens the view model's password intent through an
 * activity-result launcher. Whatever the settings screen returns, the launcher's callback hands
 * control back to the view model. The view model checks the password itself and so decides whether
 * the user stays here.
 */
package pin

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The create_pin destination: asks for the work profile's password through the system's settings. */
@Composable
fun CreatePinScreen(viewModel: CreatePinViewModel) {
    // The ActivityResult is ignored: a cancelled settings screen and a set password both lead to
    // the same check in onPasswordRequestDone.
    val setPassword = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onPasswordRequestDone()
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Для продолжения требуется задать PIN-код рабочего профиля", fontSize = 32.sp, textAlign = TextAlign.Center)
            Spacer(Modifier.height(52.dp))
            // fillMaxWidth comes before padding, so the button stands 16dp in from each edge of
            // the screen.
            Button(
                onClick = { setPassword.launch(viewModel.passwordRequest()) },
                modifier = Modifier.height(56.dp).fillMaxWidth().padding(horizontal = 16.dp),
            ) { Text("Задать PIN-код") }
        }
    }
}
