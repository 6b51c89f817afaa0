package modules

import app.api.ApplicationApi
import app.api.EventHandler
import app.api.ProgressSource
import app.applicationcard.ApplicationCardViewModel
import app.applicationcard.UpdateDialogViewModel
import app.byod.ApplicationRepositoryImpl
import app.byod.EventRepositoryImpl
import app.datasource.ClientConfig
import app.datasource.ClientLogger
import app.files.DownloadFileDatasource
import app.install.InstallPackageUseCase
import app.install.Reporter
import app.logs.ApplicationRepository
import app.logs.DownloadFileDatasourceImpl
import app.main.MainViewModel
import app.notification.ContextBox
import app.sync.SendApplicationStatusesUseCase
import app.sync.SyncApplicationsUseCase
import app.sync.WatchApplicationByUidUseCase
import app.sync.WatchApplicationsUseCase
import app.usecase.DownloadApkUseCase
import datasource.PackageDatasourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import usecase.event.EventUseCase

/**
 * The managed applications: their store and the server's list, the APK download, PackageInstaller,
 * the events, the sync and the main screen's, card's and update dialog's view models (the compiled
 * app/di Catalog, Feature, Profile and Report modules, ExportFactory, modules.MainModuleHolder and
 * the di3 download definitions, in Koin's DSL).
 */
val applicationsModule = module {
    single<ApplicationApi> { ApplicationRepositoryImpl(get(), get(), get()) }
    single<ClientConfig> { PackageDatasourceImpl(androidContext()) }
    single { ClientLogger(androidContext()) }
    single<DownloadFileDatasource> { DownloadFileDatasourceImpl(get()) }
    single<ProgressSource> { ApplicationRepository(get(), get()) }
    single<EventHandler> { EventRepositoryImpl(get(), get()) }
    factory { EventUseCase(get()) }
    single { SendApplicationStatusesUseCase(get(), get()) }
    single { SyncApplicationsUseCase(get(), get(), get(), get()) }
    factory { WatchApplicationsUseCase(get()) }
    factory { WatchApplicationByUidUseCase(get()) }
    factory { DownloadApkUseCase(get(), get(), get()) }
    factory { InstallPackageUseCase(get(), get()) }
    factory { Reporter(get()) }
    factory { ContextBox(androidContext()) }
    viewModel { MainViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (appUid: String) -> ApplicationCardViewModel(appUid, get(), get(), get(), get()) }
    viewModel { (appUid: String) -> UpdateDialogViewModel(appUid, get(), get(), get()) }
}
