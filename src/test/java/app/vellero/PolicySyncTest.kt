package app.vellero

import android.app.Application
import app.network.installBrowser
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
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
import app.api.UserRepository
import app.auth.keycloak.KeycloakAuthRepository
import app.network.UserApi
import app.sync.SyncApplicationsPoliciesUseCase
import auth.datasource.KeyCloakAuthDataSource
import emm.ManagementServer
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import modules.appModules
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * A policy sync as the sync loop runs it, for a signed-in user, against the management-server and
 * sign-in stand-ins: the server's device policy and per-app configuration reach DevicePolicyManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [PolicyDpm::class])
class PolicySyncTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dpm = app.getSystemService(DevicePolicyManager::class.java)!!
    private val admin = ComponentName(app, "ru.valvomex.byodagent.receivers.AdminReceiver")
    private val sso = SignInServer()
    private val emm = ManagementServer { sso.isValid(it) }

    @Before
    fun start() {
        System.setProperty("byod.sso.url", sso.issuer())
        System.setProperty("byod.emm.url", emm.url())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "udid-4711")
        shadowOf(dpm).setProfileOwner(admin)
        emm.put("devicePolicy", policy(allowCamera = false))
        emm.put("applicationPolicies", """[{"appUid": "ru.example.mail", "policies": {"login": "{{username}}", "port": 993}}]""")
        startKoin {
            androidContext(app)
            modules(appModules)
        }
    }

    @After
    fun stop() {
        stopKoin()
        emm.close()
        sso.close()
    }

    @Test
    fun theServersPolicyReachesTheWorkProfile() {
        signInAndEnroll()
        syncPolicies(acknowledgements = 1)

        assertTrue(dpm.getCameraDisabled(admin))
        assertTrue(dpm.getScreenCaptureDisabled(admin))
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC, dpm.getPasswordQuality(admin))
        assertEquals(8, dpm.getPasswordMinimumLength(admin))
        assertEquals("com.example.vpn", dpm.getAlwaysOnVpnPackage(admin))
        val restrictions = dpm.getApplicationRestrictions(admin, "ru.example.mail")
        assertEquals("ivanov", restrictions.getString("login"))
        assertEquals(993, restrictions.getInt("port"))
        assertEquals("status=1", emm.received().last { it.path().endsWith("policy/sync") }.query())

        emm.put("devicePolicy", policy(allowCamera = true))
        syncPolicies(acknowledgements = 2)
        assertFalse(dpm.getCameraDisabled(admin))
    }

    private fun policy(allowCamera: Boolean) = """{"id": 1, "whitelistedApps": [], "fetchDevicePoliciesInterval": 900,
        "passwordPolicy": {"password_quality": 1, "pw_min_length": 8},
        "byodPolicy": {"allow_camera": $allowCamera, "allow_screen_capture": false, "vpn_package": "com.example.vpn",
                       "web_shortcuts": []}, "extraApps": [], "appsCustomSettings": "[]"}"""

    /** What the sync loop runs: the device policy (applied in the background, then acknowledged) and the per-app ones. */
    private fun syncPolicies(acknowledgements: Int) {
        onBackground { get<SyncAllPoliciesUseCase>(SyncAllPoliciesUseCase::class.java)() }
        while (emm.received().count { it.path().endsWith("policy/sync") } < acknowledgements) idle()
        onBackground { get<SyncApplicationsPoliciesUseCase>(SyncApplicationsPoliciesUseCase::class.java)() }
    }

    /** Signs in through AppAuth as the login screen does, then stores the user the server knows, as enrolment does. */
    private fun signInAndEnroll() {
        installBrowser(app)
        val intent = onBackground { get<KeyCloakAuthDataSource>(KeyCloakAuthDataSource::class.java).getAuthorizationRequestIntent() }
        val request = AuthorizationRequest.jsonDeserialize(intent.getStringExtra("authRequest")!!)
        val browser = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        browser.instanceFollowRedirects = false
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(browser.getHeaderField("Location"))).build()
        onBackground { get<KeycloakAuthRepository>(KeycloakAuthRepository::class.java).handleAuthResponse(response.toIntent()) }
        onBackground {
            val user = get<UserApi>(UserApi::class.java).authenticate("byod", true).data
            get<UserRepository>(UserRepository::class.java).updateUser(user)
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }

    private fun <T> onBackground(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) idle()
        return runBlocking { call.await() }
    }

}
