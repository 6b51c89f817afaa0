/*
 * Handles package broadcasts for an authorized user by reading the package name from the intent
 * URI and checking whether that app is present on the device. It also checks the name against the
 * default device policy's whitelist. Whitelisted or installed apps have their server-side state
 * set to installed or blocked. Any other app that gets installed blocks the device. Every handled
 * event logs an event and then reapplies the whitelist policy and resyncs applications, in that
 * order.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.api.ApplicationApi
import app.api.DevicePolicyRepository
import app.network.DeviceApi
import app.vellero.WhitelistApplicationPolicyUseCase
import app.sync.SyncApplicationsUseCase
import app.usecase.IsAuthorizedUserUseCase
import app.util.isAppInstalled
import usecase.event.EventUseCase
import ru.valvomex.byodagent.core.model.ApplicationStatus
import ru.valvomex.byodagent.core.model.Event
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BroadcastReceiver class responsible for handling package installation-related events.
 * Implements KoinComponent to inject dependencies.
 */
class PackageReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Each dependency is resolved from Koin on first access, not when the receiver is constructed.
     */
    val applicationApi: ApplicationApi by inject()
    val applicationSyncUseCase: SyncApplicationsUseCase by inject()
    val devicePolicyRepo: DevicePolicyRepository by inject()
    val deviceApi: DeviceApi by inject()
    val isAuthorizedUserUseCase: IsAuthorizedUserUseCase by inject()
    val eventUseCase: EventUseCase by inject()
    val whitelistApplicationPolicyUseCase: WhitelistApplicationPolicyUseCase by inject()

    /**
     * Called when a package installation-related intent is received.
     *
     * @param context Context in which the receiver is running.
     * @param intent The intent being received.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val TAG = "PackageReceiver"
        Log.e("onReceive: Intent = ", intent.toString())
        // The work runs on a new IO coroutine scope, so onReceive returns before any of the
        // suspend calls complete.
        CoroutineScope(Dispatchers.IO).launch {
            // Nothing is logged or reported when the user is not authorized.
            if (!isAuthorizedUserUseCase()) return@launch
            // Only intents with no explicit target package are processed.
            if (intent.getPackage() != null) return@launch
            try {
                val action = intent.action
                val data = intent.data
                if (data != null && action != null) {
                    val uriString = data.toString()
                    // The package name is the last non-empty segment of "package:<name>"
                    val listPackage = uriString.split(":")
                    // For "package:com.example.app", the split gives ["package",
                    // "com.example.app"] and position is 1, so the name is "com.example.app". For
                    // "package:foo:", the trailing empty segment is dropped and the name is "foo".
                    // If every segment is empty, the sublist is empty and last() throws, which the
                    // catch below logs.
                    val position = listPackage.indexOfLast { it.isNotEmpty() }
                    val resultPackage = listPackage.subList(0, position + 1)

                    val packageName = resultPackage.last()
                    val isAppInstalled = context.isAppInstalled(packageName)

                    // The return only ends the coroutine after handling, so the else branch is
                    // never reached from here.
                    handlePackageEvent(action, packageName, isAppInstalled).also {
                        return@launch
                    }
                } else {
                    // Reached when the intent carries no data URI or no action.
                    Log.e(TAG, "URI $data action $action")
                }
            } catch (e: Exception) {
                Log.e(TAG, "error in package receiver ", e)
            }
        }
    }

    private suspend fun handlePackageEvent(action: String, packageName: String, isInstalled: Boolean) {
        val TAG = "PackageReceiver"
        Log.d(TAG, "onReceive")
        // With no default policy, the whitelist is empty, so only the installed check decides the
        // branch.
        val devicePolicy = devicePolicyRepo.getDefaultDevicePolicy()
        val whitelisted = devicePolicy?.whitelistedApps ?: emptyList()

        when {
            // Whitelisted or currently installed packages are treated as permitted.
            packageName in whitelisted || isInstalled -> {
                when (action) {
                    Intent.ACTION_PACKAGE_ADDED -> {
                        applicationApi.updateApplicationState(packageName, ApplicationStatus.InstalledStatus)
                        eventUseCase(Event(eventCode = "install_app_event", message = "Приложение $packageName установлено"))
                    }
                    Intent.ACTION_PACKAGE_REMOVED -> {
                        applicationApi.updateApplicationState(packageName, ApplicationStatus.BlockedStatus)
                        eventUseCase(Event(eventCode = "uninstall_app_event", message = "Приложение $packageName удалено"))
                    }
                }
            }
            else -> {
                when (action) {
                    Intent.ACTION_PACKAGE_ADDED -> {
                        // Installing a package that is neither whitelisted nor installed blocks
                        // the whole device.
                        deviceApi.setBlocked(true)
                        eventUseCase(Event(eventCode = "unauthorized_installation_event", message = "Несанкционированная установка приложения $packageName"))
                    }
                    Intent.ACTION_PACKAGE_REMOVED -> {
                        eventUseCase(Event(eventCode = "uninstall_app_event", message = "Удаление несанкционированного приложения $packageName"))
                    }
                }
            }
        }
        // Runs for every action that reaches this method, including actions matched by neither
        // inner when.
        whitelistApplicationPolicyUseCase()
        applicationSyncUseCase()
    }
}
