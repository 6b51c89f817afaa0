/*
 * Handles device-admin callbacks for the work profile. When provisioning finishes, one coroutine
 * applies every setup step in a fixed order: it schedules a periodic sync, grants the app's
 * dangerous permissions, enables browser packages, and sets the cross-profile filter, restrictions
 * and hidden apps through DeviceServiceClient. It then records the agent as installed and marks
 * setup finished. Password change and expiry callbacks delegate to WorkProfilePasswordUseCase.
 * Each callback starts a new IO coroutine scope, so the receiver method returns at once, and the
 * private helpers reach devicePolicy through the receiver passed to them.
 */
package ru.valvomex.byodagent.receivers

import android.annotation.SuppressLint
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.net.Uri
import android.os.UserHandle
import android.util.Log
import androidx.core.net.toUri
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.time.Duration
import app.datasource.DeviceDatasource
import app.datasource.PreferenceDatasource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus
import app.api.ApplicationApi
import app.api.DeviceServiceClient
import app.usecase.WorkProfilePasswordUseCase
import util.PackageChecker
import ru.valvomex.byodagent.workers.InfiniteSyncWork
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdminReceiver : DeviceAdminReceiver(), KoinComponent {

    /**
     * Koin resolves these lazily on first access, and that access happens inside the launched
     * coroutines rather than on the broadcast thread.
     */
    private val preferenceDatasource: PreferenceDatasource by inject()
    private val devicePolicy: DeviceServiceClient by inject()
    private val applicationRepository: ApplicationApi by inject()
    private val passwordPolicy: WorkProfilePasswordUseCase by inject()
    private val deviceDatasource: DeviceDatasource by inject()

    override fun onChoosePrivateKeyAlias(
        context: Context,
        intent: Intent,
        uid: Int,
        uri: Uri?,
        alias: String?
    ): String {
        // Every key-alias request gets the fixed alias "client", whatever uid, uri or suggested
        // alias arrives.
        return "client"
    }

    override fun onProfileProvisioningComplete(context: Context, intent: Intent) {
        Log.i(TAG, "Завершилась подготовка рабочего профиля")

        // The steps run one after another in this coroutine, so the order below is the order in
        // which the policies are applied.
        CoroutineScope(Dispatchers.IO).launch {
            // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
            val work = PeriodicWorkRequest.Builder(InfiniteSyncWork::class.java, Duration.ofMinutes(15)).build()

            WorkManager.getInstance(context).enqueue(work)

            grantDangerousPermissions(context, this@AdminReceiver)

            applyToBrowserPackages(context, this@AdminReceiver)

            devicePolicy.addCrossProfileIntentFilter(IntentFilter("ru.valvomex.byodagent.INTENT"))

            devicePolicy.clearUserRestriction("no_install_unknown_sources")

            // This keeps the work profile lock separate from the device lock, so the password
            // callbacks below concern the profile's own password.
            devicePolicy.addUserRestriction("no_unified_password")

            // This hides the Play Store package inside the profile.
            devicePolicy.setApplicationHidden("com.android.vending", true)

            if (deviceDatasource.isXiaomi()) {
                devicePolicy.enableSystemApplication("com.miui.securitycenter")
            }

            if (deviceDatasource.isHuawei()) {
                devicePolicy.enableSystemApplication("com.huawei.browser")
                devicePolicy.setApplicationHidden("com.huawei.search", true)
            }

            withContext(Dispatchers.IO) {
                // Records the agent itself as installed, using fixed version values 180 and
                // "1.2.1" and an empty name and description.
                applicationRepository.saveApplication(
                    Application(
                        appUid = "ru.valvomex.byodagent",
                        versionCode = 180,
                        versionName = "1.2.1",
                        appName = "",
                        appDescription = "",
                        status  = ApplicationStatus.InstalledStatus,
                        false
                    ),
                )
            }

            // If any earlier step throws, the coroutine ends here, so the provisioning flag,
            // profile enabling and setup-finished state are never recorded.
            preferenceDatasource.setProvisioningCompleted(true)

            devicePolicy.setProfileEnable()
            preferenceDatasource.onSetupFinished()
        }
    }

    override fun onPasswordChanged(context: Context, intent: Intent, user: UserHandle) {
        Log.i(TAG, "Пользователь изменил пароль рабочего профиля")

        CoroutineScope(Dispatchers.IO).launch {
            // The expiration timeout is reset only when the new password matches policy; a
            // password that does not match is only logged.
            if (passwordPolicy.isMatches()) {
                Log.i(TAG, "Пароль рабочего профиля соответсвует требованиям политик")

                passwordPolicy.setPasswordExpirationTimeoutByPolicy()
            } else {
                Log.i(TAG, "Пароль рабочего профиля НЕ соответсвует требованиям политик")
            }
        }
    }

    override fun onPasswordExpiring(context: Context, intent: Intent, user: UserHandle) {
        CoroutineScope(Dispatchers.IO).launch {
            // The expiring broadcast alone does not force a change; a change is requested only
            // when the use case reports the password as expired.
            if (passwordPolicy.isExpired()) {
                passwordPolicy.requestPasswordChange()
            }
        }
    }

    companion object {
        private const val TAG = "AdminReceiver"
    }

    /**
     * Выдаёт все запрашиваемые приложением опасные разрешения в рабочий профиль.
     */
    @SuppressLint("InlinedApi")
    private suspend fun grantDangerousPermissions(context: Context, receiver: AdminReceiver) {
        val packageName = context.packageName
        val packageManager = context.packageManager

        // Any failure reading the package info, including null requestedPermissions hitting the
        // !!, yields an empty list, so no permissions are granted.
        val deniedPermissions = try {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_PERMISSIONS
            ).requestedPermissions!!.filter { permissionName ->
                try {
                    // Permissions whose info cannot be found count as not dangerous, so CAMERA is
                    // kept while INTERNET, a normal permission, is dropped.
                    packageManager.getPermissionInfo(permissionName, 0).protection == PermissionInfo.PROTECTION_DANGEROUS
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }
        } catch (e: Exception) {
            emptyList()
        }

        // Выдаём разрешение внутри рабочего профиля
        for (permission in deniedPermissions) {
            receiver.devicePolicy.setPermissionGrantState(
                packageName,
                permission,
                DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED
            )
        }
    }

    /**
     * Применить политики для всех имеющихся на устройстве браузерных приложений.
     */
    private suspend fun applyToBrowserPackages(context: Context, receiver: AdminReceiver) {
        // Any activity that can VIEW an http URI counts as a browser. MATCH_UNINSTALLED_PACKAGES
        // also finds packages that are not installed for this profile's user, which is why each
        // one is then enabled.
        val browserIntent = Intent(Intent.ACTION_VIEW, "http://".toUri())
        val packages = context.packageManager.queryIntentActivities(
            browserIntent, PackageManager.MATCH_UNINSTALLED_PACKAGES
        ).map {
            // A package with several matching activities appears more than once, so it may be
            // enabled repeatedly.
            it.activityInfo.packageName
        }.filter { packageName ->
            PackageChecker.isSuitable(context, packageName)
        }

        for (packageName in packages) {
            receiver.devicePolicy.enableSystemApplication(packageName)
        }
    }
}
