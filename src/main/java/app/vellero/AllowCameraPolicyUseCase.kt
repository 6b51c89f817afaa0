package app.vellero

import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient

class AllowCameraPolicyUseCase(
    private val dpmRepository: DeviceServiceClient,
    private val devicePoliciesRepository: DevicePolicyRepository
) : TemplateApplyPolicy<Boolean>() {

    override val policyKey: String
        get() = "allow_camera"

    override suspend fun fetchCurrent(): Boolean {
        // Inverted on read: the policy value is the negation of getCameraDisabled().
        return dpmRepository.getCameraDisabled().not()
    }

    override fun fetchDefault(): Boolean = false

    override suspend fun apply() {
        // Negated before setCameraDisabled, matching the inverted read in fetchCurrent.
        val result = getRequired().not()
        dpmRepository.setCameraDisabled(result)
    }

    override suspend fun fetchRequired(): Boolean? {
        // Null when there is no default policy or no byodPolicy.
        return devicePoliciesRepository.getDefaultDevicePolicy()?.byodPolicy?.allowCamera
    }
}
