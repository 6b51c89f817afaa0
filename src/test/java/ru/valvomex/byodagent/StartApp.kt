package ru.valvomex.byodagent

import android.app.Application
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import emm.ManagementServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import device.info.PreferencesDatasourceImpl
import ru.valvomex.byodagent.receivers.AdminReceiver
import sso.SignInServer

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the server and sign-in stand-ins,
 * launches the app under Robolectric and saves a screenshot of what shows (start.png in target/, or
 * -Dstart.screenshot=FILE). The host's part: storage encrypted and a hardware keystore; with
 * -Dstart.workProfile=true the agent runs inside a work profile it has just set up, with -Dstart.rooted=true on a
 * rooted device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val sso = SignInServer()
        val emm = ManagementServer { sso.isValid(it) }
        System.setProperty("byod.sso.url", sso.issuer())
        System.setProperty("byod.emm.url", emm.url())
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dpm = app.getSystemService(DevicePolicyManager::class.java)
        shadowOf(dpm).setStorageEncryptionStatus(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE, true)
        ShadowBuild.setFingerprint("vendor/phone/phone:15/AP/1:user/release-keys")
        ShadowBuild.setTags(if (java.lang.Boolean.getBoolean("start.rooted")) "test-keys" else "release-keys")
        if (java.lang.Boolean.getBoolean("start.workProfile")) {
            shadowOf(dpm).setProfileOwner(ComponentName(app, AdminReceiver::class.java))
            // The profile is set up: the admin receiver has recorded it.
            PreferencesDatasourceImpl(app).setSetupDone()
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                println("The app shows: " + activity.shownTexts().joinToString(" | "))
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val file = File(System.getProperty("start.screenshot", "target/start.png"))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: " + file.absolutePath)
            }
        }
        emm.close()
        sso.close()
    }
}
