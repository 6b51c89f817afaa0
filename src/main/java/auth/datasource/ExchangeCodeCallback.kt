/*
 * Bridges AppAuth's token-request callback into a suspended coroutine. The response or error is
 * folded into the stored auth state, and then the waiting caller resumes.
 */
package auth.datasource

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse

/** Stores the tokens the authorization code was exchanged for, or the error, then resumes the caller. */
internal class ExchangeCodeCallback(
    private val source: KeyCloakAuthDataSource,
    private val continuation: Continuation<Unit>,
) : AuthorizationService.TokenResponseCallback {
    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) {
        // The state is updated and saved before the continuation resumes, so code running after
        // the resume reads the new tokens or the recorded error from storage.
        val state = source.authState.getState()
        state.update(response, ex)
        source.authState.saveState(state)
        if (ex != null) {
            continuation.resumeWithException(ex)
        } else {
            continuation.resume(Unit)
        }
    }
}
