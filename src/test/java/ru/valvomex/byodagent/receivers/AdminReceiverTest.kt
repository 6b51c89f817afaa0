/*
 * Drives the agent's device-admin receiver under Robolectric by calling its callbacks directly.
 * The agent is set as profile owner, and the app's Koin modules are started fresh for each test.
 * Each test fires one callback, then polls with waitUntil, which idles the main looper between
 * checks, because the receiver's effects land asynchronously. The results are then read from the
 * shadowed DevicePolicyManager, WorkManager and NotificationManager, and from the Koin-provided
 * repositories.
 */
package ru.valvomex.byodagent.receivers

import android.app.Application
import android.app.NotificationManager
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.Configuration
import app.api.ApplicationApi
import app.datasource.PreferenceDatasource
import app.vellero.PolicyDpm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import modules.appModules
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadow.api.Shadow

/** The device-admin callbacks of the work profile, as the system delivers them to the agent's receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [PolicyDpm::class])
class AdminReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dpm = app.getSystemService(DevicePolicyManager::class.java)!!
    private val admin = ComponentName(app, AdminReceiver::class.java)

    @Before
    fun start() {
        // The admin component registered here is the one the assertions below pass to dpm.
        shadowOf(dpm).setProfileOwner(admin)
        startKoin {
            androidContext(app)
            modules(appModules)
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun provisioningCompleteEnablesTheProfileAndSchedulesTheSync() {
        // WorkManager.initialize throws if it is called twice in one process, hence the guard.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        AdminReceiver().onProfileProvisioningComplete(app, Intent(DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE))
        waitUntil { Shadow.extract<PolicyDpm>(dpm).profileEnabled }

        val sync = WorkManager.getInstance(app).getWorkInfosByTag("ru.valvomex.byodagent.workers.InfiniteSyncWork").get()
            .filter { it.periodicityInfo != null } // the round it runs queues its next one-time request
        // Exactly one periodic request under the worker's tag means provisioning scheduled the
        // sync once.
        assertEquals(1, sync.size)
        assertTrue(dpm.isApplicationHidden(admin, "com.android.vending"))
        // The catalogue is read on Dispatchers.IO and must hold just the agent's own package;
        // single() fails on zero entries or on several.
        assertEquals("ru.valvomex.byodagent", runBlocking(Dispatchers.IO) { get<ApplicationApi>(ApplicationApi::class.java).listApplications() }.single().appUid)
        assertTrue(get<PreferenceDatasource>(PreferenceDatasource::class.java).isSetupDone())
    }

    @Test
    fun anExpiredPasswordPostsTheChangeRequest() {
        // An expiry one minute in the past makes the password already expired when the callback
        // runs.
        shadowOf(dpm).setPasswordExpiration(admin, System.currentTimeMillis() - 60_000)
        AdminReceiver().onPasswordExpiring(app, Intent(DeviceAdminReceiver.ACTION_PASSWORD_EXPIRING), Process.myUserHandle())

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitUntil { notifications.getNotification(4) != null }
        assertEquals("PIN-код устарел", notifications.getNotification(4).extras.getString("android.title"))
    }

    @Test
    fun aNewPasswordThatMeetsThePolicyGetsItsExpiry() {
        shadowOf(dpm).setActivePasswordSufficient(true)
        AdminReceiver().onPasswordChanged(app, Intent(DeviceAdminReceiver.ACTION_PASSWORD_CHANGED), Process.myUserHandle())

        // no policy stored yet: a day
        waitUntil { dpm.getPasswordExpirationTimeout(admin) == 86_400_000L }
    }

    /**
     * Polls condition every 5 ms for up to 10 s, idling the main looper each round so work posted
     * there can run; past the deadline, check throws IllegalStateException with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
