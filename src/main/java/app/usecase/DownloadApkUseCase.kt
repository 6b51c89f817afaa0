package app.usecase

import app.api.ApplicationApi
import app.api.ProgressSource
import kotlinx.coroutines.Job
import ru.valvomex.byodagent.core.model.Application
import usecase.event.EventUseCase

/**
 * Downloads an application's APK, keeping its stored status in step (DownloadApkUseCaseInvoke). The
 * card keeps the running download in job, so it can cancel it.
 */
class DownloadApkUseCase(
    val downloadApkService: ProgressSource,
    val repository: ApplicationApi,
    val sendEvent: EventUseCase,
) {
    var job: Job? = null

    suspend operator fun invoke(application: Application) {
        DownloadApkUseCaseInvoke(this, application).invokeSuspend()
    }
}
