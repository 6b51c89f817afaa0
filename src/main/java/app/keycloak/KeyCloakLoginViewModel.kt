package app.keycloak

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.keycloak.KeycloakAuthRepository
import app.navigation.Navigator
import app.notification.ContextHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The login destination's model: the button opens the Keycloak sign-in page through AppAuth; the
 * page's answer is exchanged for tokens, which AuthStateDataSource keeps, and the next screen
 * follows.
 */
class KeyCloakLoginViewModel(
    private val keycloakAuthRepository: KeycloakAuthRepository,
    private val navigator: Navigator,
    private val contextHolder: ContextHolder,
) : ViewModel() {
    private val loggingIn = mutableStateOf(false)

    /** True from the press until the sign-in ends; the button is disabled and spins meanwhile. */
    val isLoggingIn: State<Boolean> = loggingIn

    private val authPages = Channel<Intent>(Channel.BUFFERED)

    /** The sign-in pages to open; the screen starts each for its result. */
    val authPageRequests = authPages.receiveAsFlow()

    /** The login button (OpenAuthPageAction, StartAuthCoroutine). */
    fun onLoginClick() {
        viewModelScope.launch { openAuthPage() }
    }

    /** Builds the sign-in request from the server's discovery document and hands it to the screen. */
    suspend fun openAuthPage(): Result<Intent> {
        loggingIn.value = true
        return runCatching { keycloakAuthRepository.dataSource.getAuthorizationRequestIntent() }
            .onSuccess { authPages.send(it) }
            .onFailure(::fail)
    }

    /** The sign-in page's result as AppAuth returns it; no data means it was closed. */
    fun onAuthResult(data: Intent?) {
        viewModelScope.launch {
            if (data != null) {
                runCatching {
                    keycloakAuthRepository.handleAuthResponse(data)
                    navigator.navigate(navigator.getNextAuthorizedScreen())
                }.onFailure(::fail)
            }
            loggingIn.value = false
        }
    }

    private fun fail(error: Throwable) {
        Log.e("KeyCloakLoginViewModel", "Ошибка авторизации", error)
        Toast.makeText(contextHolder.context, "Ошибка авторизации", Toast.LENGTH_LONG).show()
        loggingIn.value = false
    }
}
