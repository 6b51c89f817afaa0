package app.vellero

import android.content.Context
import android.content.pm.ApplicationInfo
import app.api.ApplicationApi
import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient

/**
 * The app whitelist ("whitelisted_apps"): apps the user installed in the work profile that are
 * neither on the policy's whitelist nor among the apps the server assigns are suspended; suspended
 * apps that are allowed again are let go. System apps are left to the extra-apps policy.
 */
class WhitelistApplicationPolicyUseCase(
    private val devicePoliciesRepository: DevicePolicyRepository,
    private val dpmRepository: DeviceServiceClient,
    private val context: Context,
    private val applicationRepository: ApplicationApi,
) : TemplateApplyPolicy<Set<String>>() {

    override val policyKey = "whitelisted_apps"

    /** The user-installed apps that are suspended now. */
    override suspend fun fetchCurrent(): Set<String> =
        installedApps().filter { dpmRepository.isPackageSuspended(it) == true }.toSet()

    override fun fetchDefault(): Set<String> = emptySet()

    /** The user-installed apps the policy does not allow; null while no policy is stored. */
    override suspend fun fetchRequired(): Set<String>? {
        val policy = devicePoliciesRepository.getDefaultDevicePolicy() ?: return null
        val allowed = policy.whitelistedApps.toSet() + context.packageName +
            applicationRepository.listApplications().map { it.appUid }
        return installedApps().filterNot { it in allowed }.toSet()
    }

    override suspend fun apply() {
        dpmRepository.setApplicationsSuspended((getCurrent() - getRequired()).toList(), false)
        dpmRepository.setApplicationsSuspended(getRequired().toList(), true)
    }

    private fun installedApps(): List<String> =
        context.packageManager.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
            .map { it.packageName }
}
