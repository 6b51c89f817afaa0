package app.mapper

import app.entity.ApplicationStatusEntity
import ru.valvomex.byodagent.core.model.ApplicationStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.BlockedStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.DisabledStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.DownloadInProgress
import ru.valvomex.byodagent.core.model.ApplicationStatus.HiddenStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.IdleStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.InstalledStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.InstalledStatus2
import ru.valvomex.byodagent.core.model.ApplicationStatus.InstallingStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.PendingStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.QueuedStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.RemovedStatus
import ru.valvomex.byodagent.core.model.ApplicationStatus.UnknownStatus

/**
 * An application's status as the flags of its tbl_application row, and back. One meaning per status,
 * as the writers set them (the download, the PackageInstaller results, the package broadcasts, the
 * sync) and the readers show and report them (the card, the update dialog, the server report):
 *
 * | status             | meaning                           | flags                       |
 * |--------------------|-----------------------------------|-----------------------------|
 * | RemovedStatus      | on the server, not on the device  | none                        |
 * | IdleStatus         | an update is available            | canUpdate                   |
 * | DownloadInProgress | downloading (progress in percent) | download, process, progress |
 * | InstallingStatus   | the download failed               | download, fail              |
 * | QueuedStatus       | downloaded, ready to install      | download, done              |
 * | DisabledStatus     | installing, awaiting the user     | install, process            |
 * | InstalledStatus2   | the install failed                | install, fail               |
 * | InstalledStatus    | installed                         | install, done               |
 * | PendingStatus      | uninstalling                      | uninstall, process          |
 * | HiddenStatus       | the uninstall failed              | uninstall, fail             |
 * | BlockedStatus      | removed from the device           | uninstall, done             |
 * | UnknownStatus      | any other combination             | fail                        |
 */
object ApplicationStatusMapper {
    @JvmStatic
    fun toEntity(status: ApplicationStatus): ApplicationStatusEntity = when (status) {
        RemovedStatus -> ApplicationStatusEntity()
        IdleStatus -> ApplicationStatusEntity(canUpdate = true)
        is DownloadInProgress -> ApplicationStatusEntity(download = true, process = true, progress = status.progress)
        InstallingStatus -> ApplicationStatusEntity(download = true, fail = true)
        QueuedStatus -> ApplicationStatusEntity(download = true, done = true)
        DisabledStatus -> ApplicationStatusEntity(install = true, process = true)
        InstalledStatus2 -> ApplicationStatusEntity(install = true, fail = true)
        InstalledStatus -> ApplicationStatusEntity(install = true, done = true)
        PendingStatus -> ApplicationStatusEntity(uninstall = true, process = true)
        HiddenStatus -> ApplicationStatusEntity(uninstall = true, fail = true)
        BlockedStatus -> ApplicationStatusEntity(uninstall = true, done = true)
        UnknownStatus -> ApplicationStatusEntity(fail = true)
    }

    @JvmStatic
    fun toStatus(entity: ApplicationStatusEntity): ApplicationStatus = with(entity) {
        when {
            download && process -> DownloadInProgress(progress)
            download && fail -> InstallingStatus
            download && done -> QueuedStatus
            install && process -> DisabledStatus
            install && fail -> InstalledStatus2
            install && done -> InstalledStatus
            uninstall && process -> PendingStatus
            uninstall && fail -> HiddenStatus
            uninstall && done -> BlockedStatus
            canUpdate -> IdleStatus
            !install && !uninstall && !download && !process && !fail && !done -> RemovedStatus
            else -> UnknownStatus
        }
    }
}
