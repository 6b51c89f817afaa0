package app.vellero

import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient

class DisallowConfigVpnPolicyUseCase(
    private val dpmRepository: DeviceServiceClient,
    private val devicePoliciesRepository: DevicePolicyRepository,
) : TemplateApplyPolicy<Boolean>() {

    override val policyKey: String
        get() = "disallow_config_vpn"

    override suspend fun fetchCurrent(): Boolean {
        // Unlike the allow_* policies, this flag is read without negation and defaults to true.
        return dpmRepository.getUserRestrictions().getBoolean("no_config_vpn")
    }

    override fun fetchDefault(): Boolean = true

    override suspend fun apply() {
        // A true value calls addUserRestriction and a false value calls clearUserRestriction. This is
        // the reverse of the debug policy, whose flag is stored negated.
        if (getRequired()) {
            dpmRepository.addUserRestriction("no_config_vpn")
        } else dpmRepository.clearUserRestriction("no_config_vpn")
    }

    override suspend fun fetchRequired(): Boolean? {
        return devicePoliciesRepository.getDefaultDevicePolicy()?.byodPolicy?.disallowConfigVPN
    }
}
