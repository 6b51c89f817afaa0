package app.api

import ru.valvomex.byodagent.core.model.ApplicationPolicy
import ru.valvomex.byodagent.core.model.DevicePolicy

/** The server's device policy and the stored one (Kotlin source of the compiled interface; DevicePoliciesRepositoryImpl). */
interface DevicePolicyRepository {
    suspend fun getRemoteDevicePolicies(): DevicePolicy?
    suspend fun getCurrentDevicePolicies(): DevicePolicy?
    suspend fun syncPolicy()
    suspend fun savePolicy(policy: DevicePolicy)
    suspend fun loadPolicy(): List<ApplicationPolicy>

    /** The stored policy and the server's, under the names their callers use. */
    suspend fun getDefaultDevicePolicy(): DevicePolicy? = getCurrentDevicePolicies()
    suspend fun getDevicePolicy(): DevicePolicy? = getRemoteDevicePolicies()
}
