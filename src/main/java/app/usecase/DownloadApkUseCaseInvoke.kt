/*
 * Collects the download progress flow for one application and turns each emitted Result into a
 * stored application state. invokeSuspend subscribes to the service's flow by version code and app
 * uid, and then suspends until that flow completes. The nested collector handles each kind of
 * Result. Progress stores the percentage, Finish moves the app to the queued state, and Error
 * sends an event and then sets the installing state.
 */
package app.usecase

import app.download.Result
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus
import ru.valvomex.byodagent.core.model.Event

class DownloadApkUseCaseInvoke(
    private val useCase: DownloadApkUseCase,
    private val application: Application
) {

    suspend fun invokeSuspend() {
        useCase.downloadApkService
            .observeProgress(application.versionCode, application.appUid)
            .collect(DownloadApkCollector(useCase, application))
    }

    /**
     * Обновляет статус приложения по ходу скачивания.
     */
    class DownloadApkCollector(
        private val useCase: DownloadApkUseCase,
        private val application: Application
    ) : FlowCollector<Result> {
        override suspend fun emit(value: Result) {
            when (value) {
                is Result.Finish -> {
                    useCase.repository.updateApplicationState(
                        appUid = application.appUid,
                        state = ApplicationStatus.QueuedStatus
                    )
                }
                is Result.Error -> {
                    // The event message carries the app uid, and it is sent before the state
                    // change below.
                    useCase.sendEvent(
                        Event(
                            eventCode = "error_downloading_app_event",
                            message = "Ошибка скачивания приложения ${application.appUid}"
                        )
                    )
                    useCase.repository.updateApplicationState(
                        appUid = application.appUid,
                        state = ApplicationStatus.InstallingStatus
                    )
                }
                is Result.Progress -> {
                    // Each progress emission writes a new state, so a flow emitting 10, 20 and 30
                    // percent causes three repository writes.
                    useCase.repository.updateApplicationState(
                        appUid = application.appUid,
                        state = ApplicationStatus.DownloadInProgress(
                            progress = value.percent
                        )
                    )
                }
            }
        }
    }
}
