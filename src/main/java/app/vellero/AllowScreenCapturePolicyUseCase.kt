package app.vellero

import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient

class AllowScreenCapturePolicyUseCase(
    private val dpmRepository: DeviceServiceClient,
    private val devicePoliciesRepository: DevicePolicyRepository,
) : TemplateApplyPolicy<Boolean>() {

    override val policyKey: String
        get() = "allow_screen_capture"

    override suspend fun fetchCurrent(): Boolean {
        // Inverted on read: the policy value is the negation of getScreenCaptureDisabled().
        return dpmRepository.getScreenCaptureDisabled().not()
    }

    override fun fetchDefault(): Boolean = false

    override suspend fun apply() {
        // Negated before setScreenCaptureDisabled, matching the inverted read in fetchCurrent.
        val result = getRequired().not()
        dpmRepository.setScreenCaptureDisabled(result)
    }

    override suspend fun fetchRequired(): Boolean? {
        return devicePoliciesRepository.getDefaultDevicePolicy()?.byodPolicy?.allowScreenCapture
    }
}
