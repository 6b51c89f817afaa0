/*
 * Turns a stream of possibly-null applications into card models. Each collection of this flow
 * wraps the downstream collector in ApplicationStateCollector. That collector builds a base model
 * from the application's name, description, version and deletion flag, then picks a button action,
 * title and enabled flag from its status. Null values are skipped without emitting anything, and
 * every action is built around the same view model.
 */
package app.applicationcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus

/**
 * Maps the application's status to the card state; nothing is emitted while the application is absent
 */
class ApplicationStateFlow(
    private val source: Flow<Application?>,
    private val viewModel: ApplicationCardViewModel
) : Flow<ApplicationCardModel> {

    /**
     * Each collect call starts a fresh collection of source with a new collector wrapper; nothing
     * is kept between collections.
     */
    override suspend fun collect(collector: FlowCollector<ApplicationCardModel>) {
        source.collect(ApplicationStateCollector(collector, viewModel))
    }

    private class ApplicationStateCollector(
        private val collector: FlowCollector<ApplicationCardModel>,
        private val viewModel: ApplicationCardViewModel
    ) : FlowCollector<Application?> {

        override suspend fun emit(value: Application?) {
            if (null != value) {
                // Defaults are an empty button title, zero progress, an enabled button and an
                // empty press handler; each status branch below overrides only the fields that
                // differ.
                val baseState = ApplicationCardModel(
                    onPressButton = {},
                    title = value.appName,
                    description = value.appDescription,
                    version = value.versionName,
                    buttonTitle = "",
                    progress = 0,
                    buttonEnable = true,
                    needDelete = value.needDelete,
                )

                // The when is used as an expression without an else branch, so it must cover every
                // ApplicationStatus value; a new status fails to compile until it gets a branch
                // here.
                val stateWithAction = when (value.status) {
                    ApplicationStatus.IdleStatus -> baseState.copy(
                        onPressButton = DeleteAppAction(viewModel),
                        buttonTitle = "Обновить"
                    )

                    ApplicationStatus.QueuedStatus -> baseState.copy(
                        onPressButton = DownloadAppAction(viewModel),
                        buttonTitle = "Установить"
                    )

                    ApplicationStatus.InstallingStatus -> baseState.copy(
                        onPressButton = CancelAppAction(viewModel),
                        buttonTitle = "Возобновить"
                    )

                    // Download in progress → shows progress, button disabled
                    is ApplicationStatus.DownloadInProgress -> baseState.copy(
                        onPressButton = ConfirmAppAction(viewModel),
                        progress = value.status.progress,
                        buttonTitle = "Загрузка...",
                        buttonEnable = false
                    )

                    ApplicationStatus.RemovedStatus -> baseState.copy(
                        onPressButton = OpenSettingsAction(viewModel),
                        buttonTitle = "Загрузить"
                    )

                    ApplicationStatus.InstalledStatus -> baseState.copy(
                        onPressButton = RemoveAppAction(viewModel),
                        buttonTitle = "Удалить"
                    )

                    ApplicationStatus.InstalledStatus2 -> baseState.copy(
                        onPressButton = ReinstallAppAction(viewModel),
                        buttonTitle = "Установить"
                    )

                    // This branch and PendingStatus keep the base empty handler and disable the
                    // button, so the card shows a title with nothing to press.
                    ApplicationStatus.DisabledStatus -> baseState.copy(
                        buttonTitle = "Установка...",
                        buttonEnable = false
                    )

                    ApplicationStatus.BlockedStatus -> baseState.copy(
                        onPressButton = ToggleAppAction(viewModel),
                        buttonTitle = "Загрузить"
                    )

                    ApplicationStatus.HiddenStatus -> baseState.copy(
                        onPressButton = ClearCacheAction(viewModel),
                        buttonTitle = "Удалить"
                    )

                    ApplicationStatus.PendingStatus -> baseState.copy(
                        buttonTitle = "Удаляем...",
                        buttonEnable = false
                    )

                    // Unlike the disabled states, the button stays enabled here but keeps the base
                    // empty handler, so pressing it has no effect.
                    ApplicationStatus.UnknownStatus -> baseState.copy(
                        buttonTitle = "Удалить"
                    )

                }

                // Emitted inside the source's collect call, so downstream processing suspends the
                // source until it returns.
                collector.emit(stateWithAction)


            }
        }
    }
}
