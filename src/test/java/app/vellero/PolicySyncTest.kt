/*
 * Takes one signed-in user through the policy sync the agent runs and checks what lands in
 * DevicePolicyManager. It uses AgentFixture's server, with PolicyDpm supplying the state
 * Robolectric lacks. Each test stores the server's device and per-app policies and signs in. It
 * then runs the device-policy use case and pumps the main looper until the server has logged the
 * expected number of policy/sync acknowledgements. Only after that does it run the per-app use
 * case. The acknowledgement count adds up over a test, so a second sync must wait for 2.
 */
package app.vellero

import android.app.Application
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.Looper
import app.api.UserRepository
import app.network.UserApi
import app.sync.SyncApplicationsPoliciesUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvomex.byodagent.workers.AgentFixture

/**
 * A policy sync as the sync loop runs it, for a signed-in user, against the management-server and
 * sign-in stand-ins: the server's device policy and per-app configuration reach DevicePolicyManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [PolicyDpm::class])
class PolicySyncTest {
    /**
     * Provides the app, the server and the device policy manager, and is closed in stop.
     */
    private val agent = AgentFixture()
    private val emm = agent.emm
    private val dpm = agent.dpm
    /**
     * The admin component under which every assertion reads policy.
     */
    private val admin = ComponentName(agent.app, "ru.valvomex.byodagent.receivers.AdminReceiver")

    @Before
    fun start() {
        // Runs before each test, so a test that needs another device policy must overwrite this
        // entry before it signs in.
        emm.put("devicePolicy", policy(allowCamera = false))
        // The login value is a template, and the first test expects the signed-in user's name in
        // its place. The port stays a number.
        emm.put("applicationPolicies", """[{"appUid": "ru.example.mail", "policies": {"login": "{{username}}", "port": 993}}]""")
    }

    @After
    fun stop() = agent.close()

    @Test
    fun theServersPolicyReachesTheWorkProfile() {
        signInAndEnroll()
        // This is the first sync in the test, so one acknowledgement is enough.
        syncPolicies(acknowledgements = 1)

        assertTrue(dpm.getCameraDisabled(admin))
        assertTrue(dpm.getScreenCaptureDisabled(admin))
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC, dpm.getPasswordQuality(admin))
        assertEquals(8, dpm.getPasswordMinimumLength(admin))
        assertEquals("com.example.vpn", dpm.getAlwaysOnVpnPackage(admin))
        val restrictions = dpm.getApplicationRestrictions(admin, "ru.example.mail")
        assertEquals("ivanov", restrictions.getString("login"))
        assertEquals(993, restrictions.getInt("port"))
        // The newest acknowledgement reports status=1 for this apply.
        assertEquals("status=1", emm.received().last { it.path().endsWith("policy/sync") }.query())

        emm.put("devicePolicy", policy(allowCamera = true))
        // Waits for 2, because the first acknowledgement is still in the server's log.
        syncPolicies(acknowledgements = 2)
        assertFalse(dpm.getCameraDisabled(admin))
    }

    @Test
    fun aComplexPasswordPolicyOnceAppliedAsksForNoNewPassword() {
        // The test expects password_quality 3 to arrive as PASSWORD_QUALITY_COMPLEX, just as the
        // default 1 arrives as ALPHANUMERIC in the other test.
        emm.put("devicePolicy", policy(allowCamera = false, password = """{"password_quality": 3, "pw_min_length": 8}"""))
        signInAndEnroll()
        syncPolicies(acknowledgements = 1)
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_COMPLEX to 8, dpm.getPasswordQuality(admin) to dpm.getPasswordMinimumLength(admin))
        val notifications = agent.app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(shadowOf(notifications).getNotification(4)) // the change request
        // Cleared so that the check after the second sync can only see a notification that sync
        // posted.
        notifications.cancelAll()

        syncPolicies(acknowledgements = 2)
        // The same policy is already in force, so the second sync posts no new change request.
        assertNull(shadowOf(notifications).getNotification(4))
    }

    /**
     * Only the camera flag and the password policy vary. appsCustomSettings is a JSON string that
     * holds an empty array.
     */
    private fun policy(allowCamera: Boolean, password: String = """{"password_quality": 1, "pw_min_length": 8}""") = """{"id": 1, "whitelistedApps": [], "fetchDevicePoliciesInterval": 900,
        "passwordPolicy": $password,
        "byodPolicy": {"allow_camera": $allowCamera, "allow_screen_capture": false, "vpn_package": "com.example.vpn",
                       "web_shortcuts": []}, "extraApps": [], "appsCustomSettings": "[]"}"""

    /** What the sync loop runs: the device policy (applied in the background, then acknowledged) and the per-app ones. */
    private fun syncPolicies(acknowledgements: Int) {
        // Whether the apply has finished is judged by the server's acknowledgement log, not by
        // this call.
        agent.onBackground { get<SyncAllPoliciesUseCase>(SyncAllPoliciesUseCase::class.java)() }
        // Has no deadline of its own. Each pass lets main-looper work run before counting again.
        while (emm.received().count { it.path().endsWith("policy/sync") } < acknowledgements) idle()
        agent.onBackground { get<SyncApplicationsPoliciesUseCase>(SyncApplicationsPoliciesUseCase::class.java)() }
    }

    /** Signs in as the login screen does, then stores the user the server knows, as enrolment does. */
    private fun signInAndEnroll() {
        agent.signIn()
        agent.onBackground {
            // The stored user is the one the sign-in API returns for these fixed arguments.
            val user = get<UserApi>(UserApi::class.java).authenticate("byod", true).data
            get<UserRepository>(UserRepository::class.java).updateUser(user)
        }
    }

    private fun idle() {
        // Runs queued main-looper work, then sleeps briefly so background threads can move on
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }

}
