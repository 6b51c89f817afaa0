package ru.valvomex.byodagent.core.model

/**
 * Where an application stands on the device. Only DownloadInProgress carries a value, the download
 * progress in percent.
 */
sealed class ApplicationStatus {
    object IdleStatus : ApplicationStatus()
    object QueuedStatus : ApplicationStatus()
    object InstallingStatus : ApplicationStatus()
    data class DownloadInProgress(val progress: Int) : ApplicationStatus()
    object RemovedStatus : ApplicationStatus()
    object InstalledStatus : ApplicationStatus()
    object InstalledStatus2 : ApplicationStatus()
    object DisabledStatus : ApplicationStatus()
    object BlockedStatus : ApplicationStatus()
    object HiddenStatus : ApplicationStatus()
    object PendingStatus : ApplicationStatus()
    object UnknownStatus : ApplicationStatus()
}
