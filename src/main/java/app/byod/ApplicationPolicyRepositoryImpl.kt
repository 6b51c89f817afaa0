/*
 * Supplies application policies from the device API; a response whose data is null yields an empty
 * list rather than null.
 */
package app.byod

import app.api.ApplicationPolicySource
import app.network.DeviceApi
import app.project.db.ApplicationPolicyDao
import ru.valvomex.byodagent.core.model.ApplicationPolicy

class ApplicationPolicyRepositoryImpl(
    private val deviceApi: DeviceApi,
    private val applicationPolicyDao: ApplicationPolicyDao
) : ApplicationPolicySource {

    override suspend fun getApplicationPolicies(): List<ApplicationPolicy> {
        return deviceApi.getApplicationPolicies().data ?: emptyList()
    }

}
