/*
 * Launches MainActivity on a device the agent supports and checks, by the texts shown, which first
 * screen the splash check picks. supportedDevice runs before each test and sets encrypted storage,
 * a hardware keystore and release-keys build tags. Each test then changes one condition: rooted
 * tags, or a profile owner with setup marked done. It compares the whole list of shown texts, so
 * any extra text fails the test.
 */
package ru.valvomex.byodagent

import android.app.Application
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import device.info.PreferencesDatasourceImpl
import ru.valvomex.byodagent.receivers.AdminReceiver

/** The start: MainActivity's splash check routes the device to its first screen. */
@RunWith(RobolectricTestRunner::class)
class StartRoutesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun supportedDevice() {
        val dpm = context.getSystemService(DevicePolicyManager::class.java)
        shadowOf(dpm).setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE, true)
        ShadowBuild.setFingerprint("vendor/phone/phone:15/AP/1:user/release-keys")
        // rootedDeviceIsNotSupported changes these to test-keys after this method runs.
        ShadowBuild.setTags("release-keys")
    }

    @Test
    fun deviceWithoutWorkProfileGoesToSetup() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { assertEquals(listOf("Создать рабочий профиль"), it.shownTexts()) }
        }
    }

    @Test
    fun rootedDeviceIsNotSupported() {
        // Set after supportedDevice, so the tags are the only difference from a supported device.
        ShadowBuild.setTags("test-keys")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { assertEquals(listOf("Устройство не поддерживается"), it.shownTexts()) }
        }
    }

    @Test
    fun workProfileWithoutUserGoesToLogin() {
        val dpm = context.getSystemService(DevicePolicyManager::class.java)
        shadowOf(dpm).setProfileOwner(ComponentName(context, AdminReceiver::class.java))
        // Both the profile owner and the setup flag are set. With no stored user, the login screen
        // follows.
        PreferencesDatasourceImpl(context).setSetupDone()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { assertEquals(listOf("Для продолжения требуется выполнить авторизацию", "Войти"), it.shownTexts()) }
        }
    }
}
