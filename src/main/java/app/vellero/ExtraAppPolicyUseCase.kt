/*
 * Hides and unhides launcher apps so that only the policy's extra_apps stay visible. fetchCurrent
 * finds launcher packages that resolve as system packages, fetchRequired narrows the policy list
 * to launcher packages that are installed, and apply combines the two.
 */
package app.vellero

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient
import app.util.isPackageInstalled

class ExtraAppPolicyUseCase(
    private val devicePoliciesRepository: DevicePolicyRepository,
    private val dpmRepository: DeviceServiceClient,
    private val context: Context,
) : TemplateApplyPolicy<Set<String>>() {

    private val key = "extra_apps"

    override suspend fun fetchCurrent(): Set<String> {
        val apps = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            0
        )
        // A package is kept only if its lookup with MATCH_SYSTEM_ONLY does not throw; toSet merges
        // packages that have several launcher activities.
        val availableApps = apps.mapNotNull {
            try {
                val packageName = it.activityInfo.packageName
                context.packageManager.getPackageInfo(packageName, PackageManager.MATCH_SYSTEM_ONLY)
                packageName
            } catch (e: Exception) {
                null
            }
        }.toSet()
        Log.e("", "Видимые системаные приложения РП: $availableApps")
        // Leaving this package out of the current set means apply does not hide it just for being
        // current.
        return availableApps.filter { it != "ru.valvomex.byodagent" }.toSet()
    }

    override fun fetchDefault(): Set<String> {
        return setOf()
    }

    override suspend fun fetchRequired(): Set<String>? {
        val apps = context.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            PackageManager.MATCH_UNINSTALLED_PACKAGES
        )
        val availableApps = apps.mapNotNull {
            val packageName = it.activityInfo.packageName
            try {
                if (isPackageInstalled(context, packageName)) {
                    packageName
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }.toSet()
        Log.e("", "Видимые системаные приложения на устройсвте: $availableApps")

        val policy = devicePoliciesRepository.getDefaultDevicePolicy()
        // Null when the policy or its extraApps is null; otherwise, entries not found on the
        // device are dropped, e.g. policy {a, b} with only a found gives {a}.
        return policy?.extraApps?.filter { availableApps.contains(it) }?.toSet()
    }

    override suspend fun apply() {
        val requiredApps = getRequired()
        val allApps = getCurrent() union requiredApps
        // All apps are hidden first and the required ones unhidden after, so current apps missing
        // from the policy stay hidden; in the other order the required apps would end hidden.
        for (item in allApps) {
            dpmRepository.setApplicationHidden(item, true)
        }
        for (item in requiredApps) {
            dpmRepository.enableSystemApplication(item)
            dpmRepository.setApplicationHidden(item, false)
        }
    }

    override fun getPolicyName(): String {
        return key
    }
}
