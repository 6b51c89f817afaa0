package app.keycloak

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The login destination (Kotlin source of the compiled LoginColumnContent, LoginComposables,
 * LoginItemContent, LoginButtonContent and OpenAuthPageAction): the notice, a 52dp gap and the
 * "Войти" button, which shows a spinner while signing in. The sign-in page is started for its
 * result, which goes back to the view model.
 */
@Composable
fun KeyCloakLoginScreen(viewModel: KeyCloakLoginViewModel) {
    val isLoggingIn = viewModel.isLoggingIn
    val signIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onAuthResult(it.data)
    }
    LaunchedEffect(viewModel) {
        viewModel.authPageRequests.collect { signIn.launch(it) }
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
            item { Text("Для продолжения требуется выполнить авторизацию", fontSize = 32.sp, textAlign = TextAlign.Center) }
            item { Spacer(Modifier.height(52.dp)) }
            item {
                Button(
                    onClick = viewModel::onLoginClick,
                    modifier = Modifier.height(56.dp).fillMaxWidth().padding(horizontal = 16.dp),
                    enabled = !isLoggingIn.value,
                ) {
                    if (isLoggingIn.value) CircularProgressIndicator() else Text("Войти")
                }
            }
        }
    }
}
