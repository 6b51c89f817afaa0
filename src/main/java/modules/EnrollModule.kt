package modules

import app.api.AuthService
import app.byod.EnrollRepositoryImpl
import app.keycloak.KeyCloakLoginViewModel
import app.notification.ContextHolder
import app.unenroll.Logger
import data.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pin.CreatePinViewModel
import presentation.selectproject.SelectProjectViewModel
import usecase.SelectProjectUseCase
import usecase.WatchProjectsUseCase

/**
 * Login, enrolment, the project choice, the PIN and unenrolment (what the compiled modules
 * ProfileModuleHolder, SettingsModuleHolder, ReaderModuleHolder and part of MainModuleHolder
 * registered).
 */
val enrollModule = module {
    factory<AuthService> { EnrollRepositoryImpl(get(), get(), get(), get(), get()) }
    factory { AuthRepository(get()) }
    single { CoroutineScope(Dispatchers.Default) }
    factory { Logger(get(), get()) }
    single { ContextHolder(androidContext()) }
    viewModel { KeyCloakLoginViewModel(get(), get(), get()) }
    factory { WatchProjectsUseCase(get()) }
    factory { SelectProjectUseCase(get()) }
    viewModel { SelectProjectViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { CreatePinViewModel(get(), get()) }
}
