package modules

import app.api.ApplicationApi
import app.api.ProgressSource
import app.applicationcard.ApplicationCardViewModel
import app.applicationcard.UpdateDialogViewModel
import app.byod.ApplicationRepositoryImpl
import app.datasource.PackageDatasource
import app.install.InstallPackageUseCase
import app.install.UninstallPackageUseCase
import app.logs.ApplicationRepository
import app.main.MainViewModel
import app.sync.SendApplicationStatusesUseCase
import app.sync.SyncApplicationsUseCase
import app.sync.WatchApplicationByUidUseCase
import app.sync.WatchApplicationsUseCase
import app.usecase.DownloadApkUseCase
import datasource.PackageDatasourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The managed applications: their store and the server's list, the APK download, PackageInstaller,
 * the sync and the main screen's, card's and update dialog's view models (the compiled app/di
 * Catalog, Feature, Profile and Report modules, ExportFactory, modules.MainModuleHolder and the di3
 * application download definition, in Koin's DSL). The event queue, the file downloader and its
 * store are in WorkModule.
 */
val applicationsModule = module {
    single<ApplicationApi> { ApplicationRepositoryImpl(get(), get(), get()) }
    single<PackageDatasource> { PackageDatasourceImpl(androidContext()) }
    single<ProgressSource> { ApplicationRepository(get(), get()) }
    single { SendApplicationStatusesUseCase(get(), get()) }
    single { SyncApplicationsUseCase(get(), get(), get(), get()) }
    factory { WatchApplicationsUseCase(get()) }
    factory { WatchApplicationByUidUseCase(get()) }
    factory { DownloadApkUseCase(get(), get(), get()) }
    factory { InstallPackageUseCase(get(), get()) }
    factory { UninstallPackageUseCase(get()) }
    viewModel { MainViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (appUid: String) -> ApplicationCardViewModel(appUid, get(), get(), get(), get()) }
    viewModel { (appUid: String) -> UpdateDialogViewModel(appUid, get(), get(), get()) }
}
