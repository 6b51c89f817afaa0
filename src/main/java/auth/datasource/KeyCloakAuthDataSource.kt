/*
 * Builds the browser intent that starts an OpenID authorization-code login. The issuer's discovery
 * document is fetched through the given connection builder and its callback is turned into a
 * suspension. The AuthorizationService comes lazily from Koin.
 */
package auth.datasource

import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.ResponseTypeValues

internal class KeyCloakAuthDataSource(
    private val connectionBuilder: ConnectionBuilder,
    @JvmField val authState: AuthStateDataSource,
) : KoinComponent {
    /**
     * Resolved from Koin on first access; the delegated property below reads through this same
     * Lazy.
     */
    @JvmField val authService: Lazy<AuthorizationService> = inject()
    private val serviceLazy by authService

    suspend fun getAuthorizationRequestIntent(): Intent {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setUrlBarHidingEnabled(true)
            .build()

        // Reading the delegate here is what first resolves the service.
        val authService = serviceLazy
        val request = getAuthorizationRequest()

        return authService.getAuthorizationRequestIntent(request, customTabsIntent)
    }

    /**
     * Discovery repeats on every call. The issuer URL can be overridden by the byod.sso.url system
     * property, and offline_access asks for a refresh token.
     */
    private suspend fun getAuthorizationRequest(): AuthorizationRequest =
        AuthorizationRequest
            .Builder(
                suspendCoroutine<AuthorizationServiceConfiguration> { continuation ->
                    AuthorizationServiceConfiguration.fetchFromIssuer(
                        Uri.parse(System.getProperty("byod.sso.url", "https://sso.example/byod")),
                        { configuration, exception ->
                            if (configuration != null) {
                                continuation.resume(configuration)
                            } else {
                                // AppAuth passes an exception whenever configuration is null, so a
                                // discovery failure is rethrown at the suspension point.
                                continuation.resumeWithException(exception!!)
                            }
                        },
                        connectionBuilder,
                    )
                },
                "byodagent",
                ResponseTypeValues.CODE,
                Uri.parse("com.example.byodagent://login_callback"),
            )
            .setScope("openid profile email offline_access")
            .build()
}
