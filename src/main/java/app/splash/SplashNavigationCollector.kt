/*
 * Maps each device check outcome to one navigation step. The launcher comes from the splash
 * screen, and its result callback runs the check again, so an AUTO_START outcome leads back here
 * with a new outcome once the opened activity returns.
 */
package app.splash

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import app.navigation.Navigator
import app.navigation.Screen
import kotlinx.coroutines.flow.FlowCollector

class SplashNavigationCollector(
    private val autoStart: ActivityResultLauncher<Intent>,
    private val navigator: Navigator
) : FlowCollector<DeviceState> {
    override suspend fun emit(value: DeviceState) {
        when (value) {
            DeviceState.NOT_SUPPORT -> {
                Log.d("Проверка", "Устройство не поддерживается")
                navigator.navigate(Screen.DeleteAppScreen.instance)
            }
            DeviceState.AUTO_START -> {
                // The intent names an explicit package and activity, so this launch depends on
                // that system component being installed on the device.
                autoStart.launch(
                    Intent().setComponent(
                        ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                    )
                )
            }
            DeviceState.ALL_OK -> {
                Log.d("Проверка", "Проверка завершена, навигация на следующий экран")
                navigator.navigate(navigator.getStartScreen())
            }
        }
    }
}
