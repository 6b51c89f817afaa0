/*
 * Holds the main screen's use cases and, when created, starts an application sync and a
 * certificate check. With a stored certificate alias, it deletes the VPN certificate notification
 * channel and loads certificates. Otherwise it runs the VPN setup and reports progress and the
 * outcome through a message channel that the screen collects.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CertificateStore
import app.datasource.PreferenceDatasource
import app.unenroll.UnEnrollUseCase
import app.notification.VpnCertificateNotification
import androidx.core.app.NotificationManagerCompat
import app.sync.SyncApplicationsUseCase
import app.sync.WatchApplicationByUidUseCase
import app.sync.WatchApplicationsUseCase
import app.usecase.SetupVpnUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainViewModel(
    val watchApplicationsUseCase: WatchApplicationsUseCase,
    val watchApplicationByUidUseCase: WatchApplicationByUidUseCase,
    unEnrollUseCase: UnEnrollUseCase,
    val syncApplicationsUseCase: SyncApplicationsUseCase,
    private val preferenceDatasource: PreferenceDatasource,
    private val setupVpn: SetupVpnUseCase,
    private val certificateRepository: CertificateStore,
    private val vpnCertificateNotification: VpnCertificateNotification,
) : ViewModel() {

    /**
     * Buffered, so messages sent before the screen begins collecting wait in the channel instead
     * of being lost. receiveAsFlow delivers each message to only one collector.
     */
    private val messageChannel = Channel<String>(Channel.BUFFERED)
    val messages = messageChannel.receiveAsFlow()

    fun refresh() {
        // Launched in a new scope rather than viewModelScope, so clearing the view model does not
        // cancel the sync.
        CoroutineScope(Dispatchers.Default).launch {
            syncApplicationsUseCase()
        }
    }

    init {
        refresh()
        viewModelScope.launch {
            if (preferenceDatasource.getCertificateAlias() != null) {
                NotificationManagerCompat.from(vpnCertificateNotification.context).deleteNotificationChannel("VPN_CERTIFICATE_NOTIFICATION")
                certificateRepository.getCertificates()
                // Returning here means the setup and both messages below run only when no alias is
                // saved.
                return@launch
            }

            messageChannel.trySendBlocking("Получение личного сертификата")
            val certificateReceived = setupVpn()
            val message = when {
                certificateReceived -> "Сертификат получен"
                else -> "Не удалось получить сертификат..."
            }
            messageChannel.trySendBlocking(message)
        }
    }
}
