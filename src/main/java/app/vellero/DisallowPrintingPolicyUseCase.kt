package app.vellero

import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient

class DisallowPrintingPolicyUseCase(
    private val dpmRepository: DeviceServiceClient,
    private val devicePoliciesRepository: DevicePolicyRepository,
) : TemplateApplyPolicy<Boolean>() {

    private val key = "disallow_printing"

    override suspend fun fetchCurrent(): Boolean {
        return dpmRepository.getUserRestrictions().getBoolean("no_printing")
    }

    override fun fetchDefault(): Boolean {
        return true
    }

    override suspend fun fetchRequired(): Boolean? {
        val policy = devicePoliciesRepository.getDefaultDevicePolicy()
        return policy?.byodPolicy?.disallowPrinting
    }

    /**
     * Only the branch chosen here depends on the value: true calls addUserRestriction, false calls
     * clearUserRestriction, both on the same "no_printing" key that fetchCurrent reads.
     */
    override suspend fun apply() {
        val value = getRequired()
        if (value) {
            dpmRepository.addUserRestriction("no_printing")
        } else {
            dpmRepository.clearUserRestriction("no_printing")
        }
    }

    override fun getPolicyName(): String {
        return key
    }
}
