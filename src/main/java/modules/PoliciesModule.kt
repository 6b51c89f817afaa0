/*
 * Binds the device-policy and per-app policy types in Koin, each as a single, so every injection
 * shares one instance per started Koin. Each get() is resolved by parameter type when the
 * definition is first needed. The order of lines therefore does not matter. The number of get()
 * calls must match the constructor, and each type must be bound in some module loaded with this
 * one. androidContext() works only when startKoin was given a context.
 */
package modules

import app.api.ApplicationPolicySource
import app.api.DevicePolicyRepository
import app.byod.ApplicationPolicyRepositoryImpl
import app.byod.DevicePoliciesRepositoryImpl
import app.datasource.ApplicationDatasource
import app.notification.PasswordChangeNotification
import app.sync.SyncApplicationsPoliciesUseCase
import app.usecase.WorkProfilePasswordUseCase
import app.vellero.AllowCameraPolicyUseCase
import app.vellero.AllowDebugPolicyUseCase
import app.vellero.AllowScreenCapturePolicyUseCase
import app.vellero.AlwaysOnVpnPackagePolicyUseCase
import app.vellero.DisallowConfigVpnPolicyUseCase
import app.vellero.DisallowPrintingPolicyUseCase
import app.vellero.ExtraAppPolicyUseCase
import app.vellero.WhitelistApplicationPolicyUseCase
import app.vellero.SyncAllPoliciesUseCase
import app.vellero.PasswordPolicyUseCase
import app.vellero.WebShortcutsPolicyUseCase
import datasource.ApplicationDatasourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The device policy and the per-app managed configurations: the policy use cases the compiled
 * FeatureModule registered (app/di, out of the build), their repositories and the work-profile
 * password use case.
 */
val policiesModule = module {
    // Bound under the interface: a request for DevicePolicyRepository gets this instance, while a
    // request for DevicePoliciesRepositoryImpl itself finds no definition here.
    single<DevicePolicyRepository> { DevicePoliciesRepositoryImpl(get(), get()) }
    single<ApplicationPolicySource> { ApplicationPolicyRepositoryImpl(get(), get()) }
    single<ApplicationDatasource> { ApplicationDatasourceImpl(androidContext()) }
    single { PasswordChangeNotification(androidContext()) }
    single { WorkProfilePasswordUseCase(get(), get(), get(), get(), get()) }
    // Eleven arguments, all resolved by type; adding a constructor parameter means adding a get()
    // here.
    single { SyncAllPoliciesUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { SyncApplicationsPoliciesUseCase(get(), get(), get(), get()) }
    single { AllowCameraPolicyUseCase(get(), get()) }
    single { AllowDebugPolicyUseCase(get(), get()) }
    single { AllowScreenCapturePolicyUseCase(get(), get()) }
    single { AlwaysOnVpnPackagePolicyUseCase(get(), get()) }
    single { DisallowConfigVpnPolicyUseCase(get(), get()) }
    single { DisallowPrintingPolicyUseCase(get(), get()) }
    single { WhitelistApplicationPolicyUseCase(get(), get(), androidContext(), get()) }
    single { PasswordPolicyUseCase(get(), get(), get()) }
    single { ExtraAppPolicyUseCase(get(), get(), androidContext()) }
    single { WebShortcutsPolicyUseCase(get(), get()) }
}
