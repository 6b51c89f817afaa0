/*
 * Declares how Koin builds the app's start-up objects and lists every module Koin is started with.
 * Each get() is resolved by the parameter type the constructor expects.
 */
package modules

import app.api.DeviceServiceClient
import app.api.ProjectRepository
import app.api.UserRepository
import app.byod.DpmRepositoryImpl
import app.byod.ProjectRepositoryImpl
import app.byod.UserRepositoryImpl
import app.datasource.DpmDatasource
import app.di.auth.AuthModuleHolder
import app.di2.DatabaseModules
import app.di3.NetworkModule
import app.navigation.Navigator
import app.notification.AppNotifier
import app.splash.SplashViewModel
import app.usecase.IsAuthorizedUserUseCase
import di.AppModule
import datasource.DevicePolicyDatasourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import workprofile.WorkProfileViewModel

/**
 * The definitions the app's compiled Koin modules (app/di, app/di/modules, app/di/network, left out
 * of the build) made, in Koin's DSL.
 */
val startModule = module {
    // A single keeps one instance for the whole Koin context. A factory, as used for the use case
    // and the two repositories below, makes a new instance on every resolution.
    single { AppModule.INSTANCE }
    single { Navigator(get(), get(), get()) }
    factory { IsAuthorizedUserUseCase(get(), get(), get()) }
    single<UserRepository> { UserRepositoryImpl(get()) }
    factory<ProjectRepository> { ProjectRepositoryImpl(get(), get()) }
    // androidContext() is the application context Koin was started with, and resolving it fails if
    // none was given.
    factory<DeviceServiceClient> { DpmRepositoryImpl(androidContext(), get(), get()) }
    single<DpmDatasource> { DevicePolicyDatasourceImpl(androidContext()) }
    single { AppNotifier(androidContext()) }
    // viewModel ties each instance to its ViewModelStoreOwner, so the instance survives
    // configuration changes.
    viewModel { SplashViewModel(get(), get(), get()) }
    viewModel { WorkProfileViewModel() }
}

/** Every module of the app, as ByodAndroidApp starts Koin with them. */
val appModules = listOf(DatabaseModules.databaseModule, NetworkModule.networkModule, AuthModuleHolder.module, startModule, policiesModule, workModule, applicationsModule, enrollModule)
