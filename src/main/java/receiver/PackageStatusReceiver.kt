/*
 * Handles PackageInstaller results for installs and removals that the agent starts, turning each
 * result status into a stored application state, an optional error event and a short toast. Each
 * broadcast is handled in a coroutine on the IO dispatcher: it looks up the application record,
 * branches on the status code and the action, and switches to the main dispatcher only to show
 * toasts. Intents with another action, no extras or no matching record are dropped before any
 * state is written. After any status is handled, the application list is synced.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.widget.Toast
import app.api.ApplicationApi
import usecase.event.EventUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.valvomex.byodagent.core.model.ApplicationStatus
import ru.valvomex.byodagent.core.model.Event
import app.sync.SyncApplicationsUseCase

class PackageStatusReceiver : BroadcastReceiver(), KoinComponent {
    val appRepository: ApplicationApi by inject()
    val syncService: SyncApplicationsUseCase by inject()
    val eventLogger: EventUseCase by inject()

    /**
     * onReceive returns as soon as the coroutine is launched, so all repository lookups, writes
     * and the sync run later on this IO scope.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        scope.launch {
            val extras = intent.extras
            // Removal results carry the package name, install results carry the app uid
            val application = if (intent.action == "ru.valvomex.byodagent.PACKAGE_REMOVED") {
                extras?.getString(PackageInstaller.EXTRA_PACKAGE_NAME)?.let { appRepository.getApplication(it) }
            } else {
                extras?.getString("app_uid")?.let { appRepository.getApplication(it) }
            }
            // The action is checked only after the lookup, so for any other action the app_uid
            // lookup has already run, but nothing is written, logged or shown.
            if (intent.action !in listOf("ru.valvomex.byodagent.PACKAGE_INSTALLED", "ru.valvomex.byodagent.PACKAGE_REMOVED") || application == null || extras == null) return@launch

            // getInt returns 0 when the key is absent, and 0 equals STATUS_SUCCESS, so a result
            // with no status follows the success branch.
            val status = extras.getInt(PackageInstaller.EXTRA_STATUS)
            val message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE)
            val appUid = application.appUid

            when (status) {
                // The system returns a confirmation intent here. It is started with
                // FLAG_ACTIVITY_NEW_TASK because the receiver's context is not an activity. A
                // pending install is marked DisabledStatus, while a pending removal leaves the
                // stored state unchanged.
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    val confirmIntent = extras.get(Intent.EXTRA_INTENT) as Intent?

                    context.startActivity(confirmIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    if (intent.action == "ru.valvomex.byodagent.PACKAGE_INSTALLED") {
                        appRepository.updateApplicationState(appUid, ApplicationStatus.DisabledStatus)
                    }
                }
                // Success writes no state and only shows a toast, which leaves the final
                // syncService call to refresh the record.
                PackageInstaller.STATUS_SUCCESS -> {
                    if (intent.action == "ru.valvomex.byodagent.PACKAGE_INSTALLED") {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                "Приложение установлено",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                "Приложение удалено",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                // For any listed failure code, a failed install is stored as InstalledStatus2 and
                // logged as an event with the uid and system message. A failed removal is stored
                // as HiddenStatus and is not logged.
                PackageInstaller.STATUS_FAILURE,
                PackageInstaller.STATUS_FAILURE_CONFLICT,
                PackageInstaller.STATUS_FAILURE_STORAGE,
                PackageInstaller.STATUS_FAILURE_INVALID,
                PackageInstaller.STATUS_FAILURE_ABORTED,
                PackageInstaller.STATUS_FAILURE_BLOCKED,
                PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> {
                    if (intent.action == "ru.valvomex.byodagent.PACKAGE_INSTALLED") {
                        appRepository.updateApplicationState(appUid, ApplicationStatus.InstalledStatus2)
                        val event = Event(eventCode = "error_install_app_event", message = "Ошибка установка приложения $appUid $message")
                        eventLogger(event)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                "Установка завершилась ошибкой",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        appRepository.updateApplicationState(appUid, ApplicationStatus.HiddenStatus)

                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                "Удаление завершилась ошибкой",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                else -> {
                    // Unrecognised status codes get the same writes and event as the listed
                    // failures. The only difference is that the toast shows the raw code, for
                    // example "Неизвестная ошибка установки: 7".
                    if (intent.action == "ru.valvomex.byodagent.PACKAGE_INSTALLED") {
                        appRepository.updateApplicationState(appUid, ApplicationStatus.InstalledStatus2)
                        val event = Event(eventCode = "error_install_app_event", message = "Ошибка установка приложения $appUid $message")
                        eventLogger(event)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                "Неизвестная ошибка установки: $status",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        appRepository.updateApplicationState(appUid, ApplicationStatus.HiddenStatus)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                "Неизвестная ошибка удаления: $status",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                }
            }
            // This runs after every status branch, including pending user action, but never after
            // the early return.
            syncService()
        }
    }
}
