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
import q9.d_2

internal class KeyCloakAuthDataSource(
    private val connectionBuilder: ConnectionBuilder,
    private val authState: AuthStateDataSource,
) : KoinComponent {
    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val serviceLazy by inject<AuthorizationService>()

    suspend fun getAuthorizationRequestIntent(): Intent {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setUrlBarHidingEnabled(true)
            .build()

        val authService = serviceLazy
        // Suspends on a network fetch of the issuer's discovery document on every call; a failed
        // fetch surfaces here as an exception.
        val request = getAuthorizationRequest()

        return authService.getAuthorizationRequestIntent(request, customTabsIntent)
    }

    /**
     * The scope includes offline_access, which asks the server for a refresh token.
     */
    private suspend fun getAuthorizationRequest(): d_2 =
        d_2
            .a_2(
                suspendCoroutine<AuthorizationServiceConfiguration> { continuation ->
                    AuthorizationServiceConfiguration.fetchFromIssuer(
                        Uri.parse("https://sso.example/byod"),
                        { configuration, exception ->
                            if (configuration != null) {
                                continuation.resume(configuration)
                            } else {
                                // Relies on AppAuth passing a non-null exception whenever
                                // configuration is null.
                                continuation.resumeWithException(exception!!)
                            }
                        },
                        connectionBuilder,
                    )
                },
                Uri.parse("com.example.byodagent://login_callback"),
            )
            .setScope("openid profile email offline_access")
            .build()
}
