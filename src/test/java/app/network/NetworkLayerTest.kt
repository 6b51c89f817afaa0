/*
 * Starts a sign-in server and a management server, points the app at them through system
 * properties, and builds the real network and auth Koin modules, so DeviceApi calls go through the
 * app's own client. signIn walks AppAuth's flow by hand: it gets the authorization intent, opens
 * the browser URL without following redirects, reads the code from Location, and hands the
 * response to KeycloakAuthRepository. Calls run through onBackground because AppAuth posts its
 * results to the main looper, which Robolectric only runs when idled. After each test, Koin, both
 * servers and the properties are torn down, so no test sees another's graph or server addresses.
 */
package app.network

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.auth.keycloak.KeycloakAuthRepository
import app.datasource.PreferenceDatasource
import app.di.auth.AuthModuleHolder
import app.di3.NetworkModule
import auth.datasource.AuthStateDataSource
import auth.datasource.KeyCloakAuthDataSource
import emm.ManagementServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sso.SignInServer

/**
 * The device API through the app's own OkHttp client, as the di3 and auth modules build it, against
 * the management-server and sign-in stand-ins; the user signs in through AppAuth first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var sso: SignInServer
    private lateinit var emm: ManagementServer

    @Before
    fun start() {
        sso = SignInServer()
        // The management server accepts a token only when the sign-in server reports it valid,
        // which is how revokeAccessTokens later produces a 401.
        emm = ManagementServer { sso.isValid(it) }
        System.setProperty("byod.sso.url", sso.issuer())
        System.setProperty("byod.emm.url", emm.url())
        // Fixes ANDROID_ID so the request path can be asserted as device/udid-4711/policy.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "udid-4711")
        installBrowser(app)
        // Koin starts after the properties and ANDROID_ID are set, so any module reading them when
        // it is created sees the servers' addresses.
        startKoin {
            androidContext(app)
            modules(NetworkModule.networkModule, AuthModuleHolder.module)
        }
    }

    @After
    fun stop() {
        stopKoin()
        emm.close()
        sso.close()
        System.clearProperty("byod.sso.url")
        System.clearProperty("byod.emm.url")
    }

    @Test
    fun deviceApiCallCarriesTheUdidAndTheUsersToken() {
        signIn()
        val policy = onBackground { get<DeviceApi>(DeviceApi::class.java).getPolicy() }

        assertTrue(policy.isSuccessful())
        assertEquals(900, policy.data.devicePolicies.fetchDevicePoliciesInterval)
        val request = emm.received().last()
        assertEquals("device/udid-4711/policy", request.path())
        assertEquals("Bearer " + accessToken(), request.headers()["Authorization"]!!.single())
        // Only one grant so far: signing in used the code exchange, and the policy call needed no
        // refresh.
        assertEquals(listOf("authorization_code"), sso.grants())
        // The sync date shows that a successful call also updates preferences; the one-minute
        // window absorbs the test's own running time.
        assertTrue(get<PreferenceDatasource>(PreferenceDatasource::class.java).getLastSyncDate().time > System.currentTimeMillis() - 60_000)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedBeforeTheCall() {
        sso.expiresIn = 30 // inside AppAuth's one-minute margin: the token counts as expired at once
        signIn()
        val signedIn = accessToken()
        val applications = onBackground { get<DeviceApi>(DeviceApi::class.java).getApplications() }

        assertEquals(listOf("ru.example.mail", "ru.example.notes"), applications.data.map { it.appUid })
        // The second grant shows a refresh ran before getApplications, and the header asserted
        // below carries the new token rather than the one from sign-in.
        assertEquals(listOf("authorization_code", "refresh_token"), sso.grants())
        assertNotEquals(signedIn, accessToken())
        assertEquals("Bearer " + accessToken(), emm.received().last().headers()["Authorization"]!!.single())
    }

    @Test
    fun aRejectedTokenReachesTheCallerAsAFailedResponse() {
        signIn()
        sso.revokeAccessTokens()
        val rejected = onBackground { get<DeviceApi>(DeviceApi::class.java).getPolicy() }

        assertFalse(rejected.isSuccessful())
        assertEquals(401, rejected.code)
        assertNull(rejected.data)
        // With the management server closed, the call gets no HTTP response at all and is reported
        // as code 0 instead of throwing.
        emm.close()
        assertEquals(0, onBackground { get<DeviceApi>(DeviceApi::class.java).getPolicy() }.code)
    }

    /** Signs in as the login screen does: AppAuth's request to the browser, the redirect back, the code exchange. */
    private fun signIn() {
        val intent = onBackground { get<KeyCloakAuthDataSource>(KeyCloakAuthDataSource::class.java).getAuthorizationRequestIntent() }
        // The authorization intent carries AppAuth's serialized request in the "authRequest"
        // extra, which is rebuilt here to form the browser URL.
        val request = AuthorizationRequest.jsonDeserialize(intent.getStringExtra("authRequest")!!)
        val browser = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header carrying the authorization code back
        // to the redirect URI can be read directly.
        browser.instanceFollowRedirects = false
        val redirect = Uri.parse(browser.getHeaderField("Location"))
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
        onBackground { get<KeycloakAuthRepository>(KeycloakAuthRepository::class.java).handleAuthResponse(response.toIntent()) }
    }

    private fun accessToken() = get<AuthStateDataSource>(AuthStateDataSource::class.java).getState().accessToken

    /** Runs a call off the main thread while the main looper delivers AppAuth's results. */
    private fun <T> onBackground(block: suspend () -> T): T {
        // The block runs on IO while this thread idles the main looper every 5 ms; blocking here
        // in runBlocking straight away would leave the AppAuth results posted to that looper
        // undelivered.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The call is already complete, so await returns at once, or rethrows the exception the
        // block threw.
        return runBlocking { call.await() }
    }

}
