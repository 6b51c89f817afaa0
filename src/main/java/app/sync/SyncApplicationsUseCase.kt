/*
 * Reconciles the stored application list with the server's application settings and the packages
 * installed on the device, then reports statuses. invoke raises syncing, runs the agent check,
 * marks apps missing from the server settings for deletion, and removes stored records of marked
 * apps whose package is gone. It then decides for each server entry whether to save it and with
 * which status, and sends statuses last. When the server list is null, only the agent check and
 * the status send run.
 */
package app.sync

import app.api.ApplicationApi
import app.datasource.PackageDatasource
import ru.valvomex.byodagent.core.model.ApplicationStatus
import ru.valvomex.byodagent.core.model.Event
import usecase.event.EventUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class SyncApplicationsUseCase(
    private val applicationsRepository: ApplicationApi,
    private val packageDatasource: PackageDatasource,
    private val sendApplicationStatusesUseCase: SendApplicationStatusesUseCase,
    private val event: EventUseCase,
) {
    /**
     * Reads true while invoke runs and is set back to false only after statuses have been sent.
     */
    val syncing = MutableStateFlow(false)

    suspend operator fun invoke() {
        syncing.value = true

        checkAgentUpdate()

        //1. load server settings and stored applications
        val applicationNetworkSettings = applicationsRepository.getRemoteApplications()
        // Read before any change, so step 2 compares against the stored state as it was when this
        // run started.
        val existUseCaseApplications = applicationsRepository.listApplications()

        if (applicationNetworkSettings != null) {
            //2. remove old apps from server settings
            val obtainedApps = existUseCaseApplications.filterNot { it.needDelete }
                .map { it.appUid }
            val newApps = applicationNetworkSettings.map { it.appUid }
            // For example, stored non-deleted apps {a, b} and server apps {b, c} give {a}, which
            // is re-saved with needDelete set.
            val noMoreSettingsApps = obtainedApps.subtract(newApps)

            noMoreSettingsApps.forEach { appToDelete ->
                existUseCaseApplications.first { it.appUid == appToDelete }
                    .copy(needDelete = true)
                    .run(applicationsRepository::saveApplication)
            }

            //3. remove absent apps from device
            val applicationsToDelete = applicationsRepository.listApplications()
                .filter { it.needDelete }
            // deleteApplication runs only when the package is no longer installed on the
            // device.
            applicationsToDelete.forEach { appToDelete ->
                packageDatasource.getPackageInfo(appToDelete.appUid)
                    ?: applicationsRepository.deleteApplication(appToDelete.appUid)
            }

            //4. exist and new app status matrix checks
            applicationNetworkSettings.forEach { u ->
                val packageInfo = packageDatasource.getPackageInfo(u.appUid)
                val appFromDatabase = applicationsRepository.getApplication(u.appUid)
                // Branches are tried in order and the first match wins; an entry matching none is
                // left as stored.
                when {
                    packageInfo != null && packageInfo.versionCode == u.versionCode -> {
                        // Only the agent's own record is saved as Installed when versions match;
                        // other installed apps at the server version are not saved.
                        if (u.appUid == "ru.valvomex.byodagent") {
                            u.copy(status = ApplicationStatus.InstalledStatus)
                                .run(applicationsRepository::saveApplication)
                        }
                    }
                    // A missing stored record also matches, because null differs from any
                    // versionCode, so new apps are saved as received.
                    packageInfo == null && appFromDatabase?.versionCode != u.versionCode -> {
                        u.run(applicationsRepository::saveApplication)
                    }
                    // For example, installed 5, server 7, stored Installed gives a save with
                    // IdleStatus.
                    packageInfo != null
                            && packageInfo.versionCode < u.versionCode
                            && appFromDatabase != null
                            && (appFromDatabase.status is ApplicationStatus.InstalledStatus || appFromDatabase.status is ApplicationStatus.IdleStatus) -> {
                        u.copy(status = ApplicationStatus.IdleStatus)
                            .run(applicationsRepository::saveApplication)
                    }
                }
            }
        }
        //5. Sending device status
        sendApplicationStatusesUseCase()

        syncing.value = false
    }

    private suspend fun checkAgentUpdate() {
        val app = applicationsRepository.getApplication("ru.valvomex.byodagent") ?: return
        // The event fires only for a stored agent record with DisabledStatus and versionCode 180;
        // a missing record returns early.
        if (app.status == ApplicationStatus.DisabledStatus && app.versionCode == 180) {
            val event = Event(message = "BYOD: Приложение ${app.appUid} установлено", eventCode = "install_app_event")
            this.event(event)
        }
    }
}
