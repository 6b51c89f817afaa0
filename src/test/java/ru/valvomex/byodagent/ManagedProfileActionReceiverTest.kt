/*
 * Registers ManagedProfileActionReceiver for ACTION_MANAGED_PROFILE_ADDED, passing the app's
 * package manager and MainActivity's component, then sends that broadcast. It checks that the
 * component ends up disabled. Idling the main looper between send and check is what delivers the
 * broadcast under Robolectric.
 */
package ru.valvomex.byodagent

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The receiver as the app registers it for the managed-profile broadcasts (AppModule's filter). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagedProfileActionReceiverTest {
    @Test
    fun aManagedProfileAddedDisablesTheComponent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = ComponentName(app, MainActivity::class.java)
        // The receiver is given the component to disable through its constructor.
        app.registerReceiver(ManagedProfileActionReceiver(app.packageManager, launcher), IntentFilter(Intent.ACTION_MANAGED_PROFILE_ADDED))

        app.sendBroadcast(Intent(Intent.ACTION_MANAGED_PROFILE_ADDED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(launcher))
    }
}
