/*
 * Decides whether the device may go past the splash screen and publishes the outcome as one-shot
 * events. As profile owner, it waits for the ready preference and then checks the auto-start
 * permission. Otherwise it checks encryption status, root, hardware encryption and emulator once,
 * at creation. Events go through a channel read as a flow, so each event reaches a single
 * collector once.
 */
package app.splash

import android.app.admin.DevicePolicyManager
import android.util.Log
import androidx.lifecycle.ViewModel
import app.api.DeviceServiceClient
import app.datasource.DeviceDatasource
import app.datasource.PreferenceDatasource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val deviceDatasource: DeviceDatasource,
    private val dpmRepository: DeviceServiceClient,
    private val preferenceDatasource: PreferenceDatasource
) : ViewModel() {

    /**
     * Exposed so that the screen and the ready collector launch their checks here and not in
     * scopes of their own.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Buffered, so outcomes sent before the screen starts collecting are kept and not dropped.
     */
    private val eventChannel = Channel<DeviceState>(Channel.BUFFERED)

    val eventFlow: Flow<DeviceState> = eventChannel.receiveAsFlow()

    init {
        scope.launch {
            // Profile owners skip the hardware checks. Only true ready values pass the filter, so
            // while the preference stays false no event is sent and the spinner stays on screen.
            if (dpmRepository.isProfileOwner().getBoolean("result")) {
                preferenceDatasource.observeReady().filter { it }
                    .collect(
                        SplashReadyCollector(this@SplashViewModel)
                    )
            } else {
                // storage encryption status 0 and 1 mean unsupported or inactive
                val state =
                    !listOf(DevicePolicyManager.ENCRYPTION_STATUS_INACTIVE, DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED).contains(dpmRepository.getStorageEncryptionStatus().getInt("result"))
                val root = deviceDatasource.isRooted()
                val encryption = deviceDatasource.isHardwareEncryptionSupported()
                val emulator = deviceDatasource.isEmulator()
                Log.i("Precondition", "Сборка: release")
                Log.i("Precondition", "Файловое хранилище поддерживает шифрование: ${if (state) "Да" else "Нет"}")
                Log.i("Precondition", "На устройстве обнаружен root: ${if (root) "Да" else "Нет"}")
                Log.i("Precondition", "Устройство поддерживает аппаратное шифрование: ${if (encryption) "Да" else "Нет"}")
                Log.i("Precondition", "Устройство эмулятор: ${if (!emulator) "Нет" else "Да"}")
                // One failure is enough to block the device. For example, a rooted device with
                // encryption and no emulator still gets NOT_SUPPORT.
                if (!state || root || !encryption || emulator) {
                    Log.i("Precondition", "Устройство не поддерживается")
                    eventChannel.trySendBlocking(DeviceState.NOT_SUPPORT)
                } else {
                    eventChannel.trySendBlocking(DeviceState.ALL_OK)
                    Log.i("Precondition", "Устройство поддерживается")
                }
            }
        }
    }

    suspend fun checkDeviceState() {
        // The stored flag comes from one permission call and the sent event from a second call. A
        // true result sends AUTO_START, which opens the settings activity and later runs this
        // method again.
        if (deviceDatasource.isAutoStartPermissionAvailable()) {
            preferenceDatasource.putAutoStartPermission(dpmRepository.checkAutoStartPermission())
            eventChannel.trySend(if (dpmRepository.checkAutoStartPermission()) DeviceState.AUTO_START else DeviceState.ALL_OK)
        } else {
            // When the data source reports no auto-start permission option, the check ends in
            // ALL_OK.
            eventChannel.trySend(DeviceState.ALL_OK)
        }
    }

    /** The splash screen is gone: its ready-flow collection and checks end with it. */
    override fun onCleared() = scope.cancel()

}
