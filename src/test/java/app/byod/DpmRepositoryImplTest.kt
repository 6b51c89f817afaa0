/*
 * Runs DpmRepositoryImpl under Robolectric with the PolicyDpm shadow. It checks both sides of the
 * facade: its policy setters land on the DevicePolicyManager, and its getters read the values
 * back. JUnit builds a new test instance for every method, so each test gets its own repository
 * over the application context. Order matters within a test: the admin component is registered as
 * profile owner before any setter runs. Without that step the platform refuses the call, which is
 * the case the second test depends on.
 */
package app.byod

import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.api.DeviceServiceClient
import app.notification.AppNotifier
import app.vellero.PolicyDpm
import datasource.DevicePolicyDatasourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The DevicePolicyManager facade through DeviceServiceClient, under the names its callers use
 * (the device-policy use cases): each call reaches the DevicePolicyManager call it stands for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [PolicyDpm::class])
class DpmRepositoryImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dpm: DevicePolicyManager = context.getSystemService(DevicePolicyManager::class.java)!!
    /**
     * Used both to register the profile owner on the shadow and as the admin argument when reading
     * policies back, so the two must be the same ComponentName.
     */
    private val admin = ComponentName(context, "ru.valvomex.byodagent.receivers.AdminReceiver")
    private val client: DeviceServiceClient =
        DpmRepositoryImpl(context, DevicePolicyDatasourceImpl(context), AppNotifier(context))

    @Test
    fun profileOwnerPoliciesReachDevicePolicyManager() = runBlocking {
        shadowOf(dpm).setProfileOwner(admin)
        val restrictions = Bundle().apply { putString("server", "mail.example") }

        // Only setCameraDisabled's result Bundle is checked here; the other setters are verified
        // through the DevicePolicyManager reads below.
        assertTrue(client.setCameraDisabled(true).getBoolean("success")) // setCameraDisabled
        client.setScreenCaptureDisabled(true) // setScreenCaptureDisabled
        client.setPasswordQuality(DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC) // setPasswordQuality
        client.setPasswordMinimumLength(8) // setPasswordMinimumLength
        client.setAlwaysOnVpnPackage("com.example.vpn", true) // setAlwaysOnVpnPackage
        client.setApplicationRestrictions("com.example.mail", restrictions) // setApplicationRestrictions

        // These reads go straight to the shadowed manager for the same admin, so they pass only if
        // the facade forwarded each value to the platform with that component.
        assertTrue(dpm.getCameraDisabled(admin))
        assertTrue(dpm.getScreenCaptureDisabled(admin))
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC, dpm.getPasswordQuality(admin))
        assertEquals(8, dpm.getPasswordMinimumLength(admin))
        assertEquals("com.example.vpn", dpm.getAlwaysOnVpnPackage(admin))
        assertEquals("mail.example", dpm.getApplicationRestrictions(admin, "com.example.mail").getString("server"))
        // and the facade's getters read them back
        assertEquals(true, client.getCameraDisabled())
        assertEquals(8, client.getPasswordMinimumLength())
        // isProfileOwner answers in a Bundle under "result", while the setters report under
        // "success".
        assertTrue(client.isProfileOwner().getBoolean("result"))
    }

    @Test
    fun aFailingPolicyCallComesBackAsTheErrorBundle() = runBlocking {
        // Not an admin: the platform refuses, the facade reports it instead of throwing.
        val result = client.setCameraDisabled(true)

        assertFalse(result.getBoolean("success"))
        assertNotNull(result.getString("error"))
        // getCameraDisabled(null) asks across all admins, so false shows that no admin received
        // the camera policy.
        assertFalse(dpm.getCameraDisabled(null))
    }

    @Test
    fun aPasswordIsExpiredOnlyOnceASetExpirationHasPassed() = runBlocking {
        shadowOf(dpm).setProfileOwner(admin)
        assertFalse(client.isPasswordExpired().getBoolean("result")) // no expiration set: 0

        // Sets an expiration one minute in the past; together with the earlier check, an
        // expiration of 0 must read as not expired and a passed time as expired.
        shadowOf(dpm).setPasswordExpiration(admin, System.currentTimeMillis() - 60_000)
        assertTrue(client.isPasswordExpired().getBoolean("result"))
    }
}
