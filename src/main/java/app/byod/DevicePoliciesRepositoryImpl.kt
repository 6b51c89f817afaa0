/*
 * Reads the device policy from the server and adjusts its app lists, and saves and loads the
 * policy through the DAO. getRemoteDevicePolicies adds the fixed exempt packages to both app lists
 * before returning. savePolicy and getCurrentDevicePolicies copy the same seven fields between the
 * model and the entity in the same order. loadPolicy parses only the appsCustomSettings JSON of
 * the stored policy into per-app settings.
 */
package app.byod

import android.util.Log
import app.network.DeviceApi
import app.api.DevicePolicyRepository
import app.json.MoshiKt
import app.project.db.DevicePolicyDao
import app.entity.DevicePolicyEntity
import ru.valvomex.byodagent.core.model.ApplicationPolicy
import ru.valvomex.byodagent.core.model.DevicePolicy

class DevicePoliciesRepositoryImpl(
    private val devicePoliciesDao: DevicePolicyDao,
    private val deviceApi: DeviceApi
) : DevicePolicyRepository {

    override suspend fun getRemoteDevicePolicies(): DevicePolicy? {
        return deviceApi.getPolicy().data?.devicePolicies?.let { devicePolicies ->
            val defaultApps = devicePolicies.whitelistedApps
            val customApps = devicePolicies.extraApps
            // Example: with extraApps ["a"] and whitelistedApps ["b"], extraApps becomes the five
            // exempt packages then "a", and whitelistedApps becomes "a", the five exempt packages,
            // then "b"; distinct keeps the first occurrence of a repeat. A null data or
            // devicePolicies returns null.
            val manuallyExcluded = (exemptPackages + customApps).distinct()
            val markedWhitelisted = (customApps + (exemptPackages + defaultApps)).distinct()
            devicePolicies.copy(whitelistedApps = markedWhitelisted, extraApps = manuallyExcluded)
        }
    }

    override suspend fun getCurrentDevicePolicies(): DevicePolicy? {
        return devicePoliciesDao.getPolicies()?.let { policy ->
            DevicePolicy(
                policy.id,
                policy.whitelistedApps,
                policy.passwordPolicy,
                policy.fetchDevicePoliciesInterval,
                policy.byodPolicy,
                policy.extraApps,
                policy.appsCustomSettings
            )
        }
    }

    override suspend fun syncPolicy() {
        deviceApi.syncPolicy(1)
    }

    override suspend fun savePolicy(policy: DevicePolicy) {
        devicePoliciesDao.insertPolicies(
            DevicePolicyEntity(
                policy.id,
                policy.whitelistedApps,
                policy.passwordPolicy,
                policy.fetchDevicePoliciesInterval,
                policy.byodPolicy,
                policy.extraApps,
                policy.appsCustomSettings
            )
        )
    }

    override suspend fun loadPolicy(): List<ApplicationPolicy> {
        // No stored policy, or no settings string, gives an empty list without parsing.
        val json = devicePoliciesDao.getPolicies()?.appsCustomSettings
            ?: return emptyList()

        // JSON whose top level is not a list gives an empty list through the safe cast, not
        // through the catch.
        return try {
            // Any malformed element makes the whole settings list fall back to empty
            @Suppress("UNCHECKED_CAST")
            (MoshiKt.fromJson(List::class.java, json) as? List<Map<String, Any>>)?.map { app ->
                ApplicationPolicy(
                    app["appUid"] as String,
                    app["policies"] as Map<String, Any>
                )
            } ?: emptyList()
        } catch (e: Exception) {
            Log.e("DevicePoliciesRepository", "Не удалось преобразовать политику appsCustomSettings")
            emptyList()
        }
    }

    companion object {
        /**
         * These packages are always added to both app lists of every policy fetched from the
         * server.
         */
        private val exemptPackages = listOf(
            "com.miui.securitycenter",
            "com.android.chrome",
            "com.huawei.browser",
            "com.mi.globalbrowser",
            "com.touchtype.swiftkey"
        )
    }
}
