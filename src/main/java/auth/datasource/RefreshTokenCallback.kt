package auth.datasource

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException

/**
 * Receives the access token from AuthState.performActionWithFreshTokens. A token other than
 * [accessToken], the one held before, means a refresh ran: the updated state is saved.
 */
internal class RefreshTokenCallback(
    private val accessToken: String?,
    private val source: KeyCloakAuthDataSource,
    private val state: AuthState,
    private val continuation: Continuation<String>,
) : AuthState.AuthStateAction {
    override fun execute(token: String?, idToken: String?, ex: AuthorizationException?) {
        if (ex != null || token == null) {
            continuation.resumeWithException(ex ?: IllegalStateException("No access token"))
            return
        }
        if (token != accessToken) {
            source.authState.saveState(state)
        }
        continuation.resume(token)
    }
}
