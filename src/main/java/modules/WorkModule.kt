package modules

import app.api.AuthService
import app.api.CertificateStore
import app.api.CommandService
import app.api.DeviceCommandApi
import app.api.EventHandler
import app.api.FileSource
import app.byod.CertificateRepositoryImpl
import app.byod.CertificateVpnRepositoryImpl
import app.byod.DeviceCommandDataSourceImpl
import app.byod.DeviceCommandRepositoryImpl
import app.byod.EnrollRepositoryImpl
import app.byod.EventRepositoryImpl
import app.datasource.DownloadedFiles
import app.files.DownloadFileDatasource
import app.logs.CertificateVpnNetworkDatasourceImpl
import app.logs.DownloadFileDatasourceImpl
import app.logs.LogSessionNetworkDatasourceImpl
import app.notification.VpnCertificateNotification
import app.notification.ContextHolder
import app.unenroll.UnEnrollUseCase
import app.usecase.SetupVpnUseCase
import app.usecase.SyncDeviceCommandUseCase
import app.vellero.OfflineTimeoutPolicyUseCase
import app.vpn.CertificateVpnDatasource
import datasource.LogSessionNetworkDatasource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import usecase.event.EventUseCase

/**
 * What the background work rests on (ru.valvomex.byodagent.workers, the crash chain): the device
 * commands, the event queue, the log uploads and the VPN and CA certificates, as the app's compiled
 * Koin modules (app/di, app/di3) made them. The workers themselves are made by WorkManager and
 * take their parts from Koin.
 */
val workModule = module {
    single { OfflineTimeoutPolicyUseCase(get(), get(), get()) }
    single { SyncDeviceCommandUseCase(get(), get(), androidContext(), get()) }
    factory<CommandService> { DeviceCommandRepositoryImpl(get(), get()) }
    factory<DeviceCommandApi> { DeviceCommandDataSourceImpl(get()) }
    factory { EventUseCase(get()) }
    factory<EventHandler> { EventRepositoryImpl(get(), get()) }
    single<LogSessionNetworkDatasource> { LogSessionNetworkDatasourceImpl(get()) }
    factory { SetupVpnUseCase(get(), get(), get(), get(), get(), get(), get()) }
    factory<CertificateStore> { CertificateRepositoryImpl(get(), get(), get()) }
    factory<FileSource> { CertificateVpnRepositoryImpl(get()) }
    single<CertificateVpnDatasource> { CertificateVpnNetworkDatasourceImpl(get(), get()) }
    single<DownloadFileDatasource> { DownloadFileDatasourceImpl(get()) }
    single { DownloadedFiles(androidContext()) }
    single { VpnCertificateNotification(androidContext()) }
    single { ContextHolder(androidContext()) }

    // The unenroll use case and the enrolment behind it.
    factory { UnEnrollUseCase(get(), get()) }
    single<CoroutineScope> { CoroutineScope(Dispatchers.Default) }
    factory<AuthService> { EnrollRepositoryImpl(get(), get(), get(), get(), get()) }
}
