/*
 * Builds one status record per application from the application list and sends all of them to the
 * device API in a single call. Each record starts with the application's appUid and versionCode
 * and all flags at their defaults. The `when` on the application's status then sets at most one
 * flag. The whole list is built before anything is sent, so one failing read stops the send
 * entirely.
 */
package app.sync

import app.api.ApplicationApi
import app.network.DeviceApi
import ru.valvomex.byodagent.core.model.ApplicationStatus.BlockedStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.DisabledStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.DownloadInProgress
import ru.valvomex.byodagent.core.model.ApplicationStatus.HiddenStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.IdleStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.InstalledStatus2
import ru.valvomex.byodagent.core.model.ApplicationStatus.InstalledStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.InstallingStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.PendingStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.QueuedStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.RemovedStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.UnknownStatus
import ru.valvomex.byodagent.core.network.model.NetworkApplicationStatus

class SendApplicationStatusesUseCase(
    private val applicationsRepository: ApplicationApi,
    private val deviceApi: DeviceApi,
) {

    suspend operator fun invoke() {
        // The map keeps the order of listApplications and yields exactly one record per
        // application, so an empty list produces an empty list.
        val appStatuses = applicationsRepository.listApplications().map { application ->
            var appStatus = NetworkApplicationStatus(
                appUid = application.appUid,
                versionCode = application.versionCode,
            )
            // statuses without a flag are sent with the default flags
            when (application.status) {
                IdleStatus -> {
                }
                InstalledStatus -> {
                    // Exactly one of needDelete or isInstalled is set here: an installed
                    // application marked for deletion reports needDelete = true with isInstalled
                    // left at its default.
                    if (application.needDelete) {
                        appStatus = appStatus.copy(needDelete = true)
                    } else {
                        appStatus = appStatus.copy(isInstalled = true)
                    }
                }
                RemovedStatus -> {
                }
                QueuedStatus -> {
                    // A queued application and a downloading one both report only isDownloadNow,
                    // so the receiver cannot tell them apart.
                    appStatus = appStatus.copy(isDownloadNow = true)
                }
                InstallingStatus -> {
                    appStatus = appStatus.copy(isDownloadFailed = true)
                }
                is DownloadInProgress -> {
                    // Matched by type, so every progress value reports isDownloadNow.
                    appStatus = appStatus.copy(isDownloadNow = true)
                }
                DisabledStatus -> {
                    appStatus = appStatus.copy(isInstallingNow = true)
                }
                InstalledStatus2 -> {
                    appStatus = appStatus.copy(isInstallFailed = true)
                }
                BlockedStatus -> {
                }
                HiddenStatus -> {
                }
                PendingStatus -> {
                }
                UnknownStatus -> {
                }
            }
            // Each copy keeps appUid and versionCode, so the record returned here carries the
            // identity fields plus whatever flag the branch set.
            appStatus
        }
        // This is the only network call, made once with the complete list, including when the list
        // is empty.
        deviceApi.sendApplicationStatuses(appStatuses)
    }
}
