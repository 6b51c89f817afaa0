package app.sync

import app.api.ApplicationApi

/** The stored applications, for the main screen's list. */
class WatchApplicationsUseCase(val applicationsRepository: ApplicationApi)
