package app.auth

import app.auth.keycloak.KeycloakAuthRepository
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the user's Keycloak access token, refreshed first when it is about to
 * expire. Without a token the request does not go out: the call fails as a connection failure.
 */
class AuthorizationInterceptor(private val keycloakAuthRepository: KeycloakAuthRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = try {
            runBlocking { keycloakAuthRepository.refreshAccessToken() }
        } catch (e: Exception) {
            throw IOException("No access token", e)
        }
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
