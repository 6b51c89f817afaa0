/*
 * Refreshes the stored device policy from the remote source, then runs ten policy use cases in a
 * fixed order on a background coroutine and finishes with a repository sync. invoke waits only for
 * the save, not for the policy steps.
 */
package app.vellero

import app.api.DevicePolicyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncAllPoliciesUseCase(
    private val devicePoliciesRepository: DevicePolicyRepository,
    private val whitelistApplicationPolicyUseCase: WhitelistApplicationPolicyUseCase,
    private val allowCameraPolicyUseCase: AllowCameraPolicyUseCase,
    private val allowDebugPolicyUseCase: AllowDebugPolicyUseCase,
    private val allowScreenCapturePolicyUseCase: AllowScreenCapturePolicyUseCase,
    private val alwaysOnVpnPackagePolicyUseCase: AlwaysOnVpnPackagePolicyUseCase,
    private val disallowConfigVpnPolicyUseCase: DisallowConfigVpnPolicyUseCase,
    private val disallowPrintingPolicyUseCase: DisallowPrintingPolicyUseCase,
    private val passwordPolicyUseCase: PasswordPolicyUseCase,
    private val extraAppPolicyUseCase: ExtraAppPolicyUseCase,
    private val webShortcutsPolicyUseCase: WebShortcutsPolicyUseCase
){
    suspend operator fun invoke() {
        // A null remote result skips the save; the policy steps below still run.
        devicePoliciesRepository.getRemoteDevicePolicies()
            ?.let {
                devicePoliciesRepository.savePolicy(it)
            }

        // Policies are applied one after another in the background
        CoroutineScope(Dispatchers.IO).launch {
            whitelistApplicationPolicyUseCase()
            allowCameraPolicyUseCase()
            allowDebugPolicyUseCase()
            allowScreenCapturePolicyUseCase()
            alwaysOnVpnPackagePolicyUseCase()
            disallowConfigVpnPolicyUseCase()
            disallowPrintingPolicyUseCase()
            passwordPolicyUseCase()
            extraAppPolicyUseCase()
            webShortcutsPolicyUseCase()

            // Reached only if every step above returns normally; an exception ends the coroutine
            // first.
            devicePoliciesRepository.syncPolicy()
        }
    }
}
