package app.sync

import app.api.ApplicationApi

/** One stored application as it changes; nothing while it has no row. */
class WatchApplicationByUidUseCase(private val applicationsRepository: ApplicationApi) {
    operator fun invoke(appUid: String) = applicationsRepository.findStatus(appUid)
}
