package modules

import app.keycloak.KeyCloakLoginViewModel
import data.AuthRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pin.CreatePinViewModel
import presentation.selectproject.SelectProjectViewModel
import usecase.SelectProjectUseCase
import usecase.WatchProjectsUseCase

/**
 * Login, the project choice and the PIN (what the compiled modules ProfileModuleHolder,
 * SettingsModuleHolder, ReaderModuleHolder and part of MainModuleHolder registered); enrolment's
 * AuthService, the unenroll use case and ContextHolder are in WorkModule.kt.
 */
val enrollModule = module {
    factory { AuthRepository(get()) }
    viewModel { KeyCloakLoginViewModel(get(), get(), get()) }
    factory { WatchProjectsUseCase(get()) }
    factory { SelectProjectUseCase(get()) }
    viewModel { SelectProjectViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { CreatePinViewModel(get(), get()) }
}
