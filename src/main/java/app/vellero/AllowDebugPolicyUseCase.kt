package app.vellero

import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient

class AllowDebugPolicyUseCase(
    private val dpmRepository: DeviceServiceClient,
    private val devicePoliciesRepository: DevicePolicyRepository,
) : TemplateApplyPolicy<Boolean>() {

    override val policyKey: String
        get() = "allow_debug"

    override suspend fun fetchCurrent(): Boolean {
        // The policy value is the negation of the "no_debugging_features" flag.
        return dpmRepository.getUserRestrictions().getBoolean(
            "no_debugging_features"
        ).not()
    }

    override fun fetchDefault(): Boolean = false

    override suspend fun apply() {
        // A true value calls clearUserRestriction and a false value calls addUserRestriction.
        // DisallowConfigVpnPolicyUseCase maps them the other way round, because its flag is not
        // negated.
        if (getRequired()) {
            dpmRepository.clearUserRestriction("no_debugging_features")
        } else
            dpmRepository.addUserRestriction("no_debugging_features")
    }

    override suspend fun fetchRequired(): Boolean? {
        return devicePoliciesRepository.getDefaultDevicePolicy()?.byodPolicy?.allowDebug
    }
}
