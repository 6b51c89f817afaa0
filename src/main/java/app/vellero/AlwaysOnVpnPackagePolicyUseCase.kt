/*
 * Keeps the always-on VPN package matching the default device policy's byod vpnPackage, reading it
 * from and writing it to the device service.
 */
package app.vellero

import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient

class AlwaysOnVpnPackagePolicyUseCase(
    private val dpmRepository: DeviceServiceClient,
    private val devicePoliciesRepository: DevicePolicyRepository,
) : TemplateApplyPolicy<String>() {

    override val policyKey: String
        get() = "vpn_package"

    override suspend fun fetchCurrent(): String {
        return dpmRepository.getAlwaysOnVpnPackage()
    }

    override fun fetchDefault(): String {
        return ""
    }

    override suspend fun apply() {
        // The literal text "null" or an empty string both clear the package by passing null
        // instead of a package name.
        val result = listOf("null", "").contains(getRequired())
        if (result) {
            dpmRepository.setAlwaysOnVpnPackage(null, true)
        } else
            dpmRepository.setAlwaysOnVpnPackage(getRequired(), true)
    }

    override suspend fun fetchRequired(): String? {
        return devicePoliciesRepository.getDefaultDevicePolicy()?.byodPolicy?.vpnPackage
    }
}
