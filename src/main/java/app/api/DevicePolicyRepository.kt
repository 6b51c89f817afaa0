package app.api

import ru.valvomex.byodagent.core.model.ApplicationPolicy
import ru.valvomex.byodagent.core.model.DevicePolicy

/** The device policy: the server's and the one stored on the device (Kotlin source of the compiled interface). */
interface DevicePolicyRepository {
    suspend fun getRemoteDevicePolicies(): DevicePolicy?
    suspend fun getCurrentDevicePolicies(): DevicePolicy?
    suspend fun syncPolicy()
    suspend fun savePolicy(policy: DevicePolicy)
    suspend fun loadPolicy(): List<ApplicationPolicy>

    /** getCurrentDevicePolicies under the name the policy use cases and receivers use. */
    suspend fun getDefaultDevicePolicy(): DevicePolicy? = getCurrentDevicePolicies()
}
