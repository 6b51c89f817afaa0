package workprofile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * The setup_work_profile destination: starts the system's managed-profile provisioning with the
 * agent as the profile's device admin; AdminReceiver takes over when it completes.
 */
@Composable
fun WorkProfileScreen(viewModel: WorkProfileViewModel) {
    val context = LocalContext.current
    val provisioning = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Button(onClick = { provisioning.launch(viewModel.provisioningIntent(context)) }) {
            Text("Создать рабочий профиль")
        }
    }
}
