/*
 * Maps each application from the upstream flow to one card state, chosen by its status. Each state
 * carries an action that is bound to the update dialog view model. Upstream order is kept, and
 * nothing is skipped or deduplicated.
 */
package app.applicationcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus

class ApplicationCardStateFlow(
    val upstream: Flow<Application>,
    val viewModel: UpdateDialogViewModel,
) : Flow<ApplicationCardState> {
    override suspend fun collect(collector: FlowCollector<ApplicationCardState>) {
        // Each upstream emission yields exactly one emitted state.
        upstream.collect { application ->
            val state = when (application.status) {
                // IdleStatus and RemovedStatus both give ConfirmInstallState, but with a reset
                // action and an update action respectively.
                ApplicationStatus.IdleStatus ->
                    ApplicationCardState.ConfirmInstallState(StateResetAction(viewModel))
                ApplicationStatus.QueuedStatus ->
                    ApplicationCardState.UpdateAvailableState(LaunchUpdateAction(viewModel))
                // InstallingStatus gives an error state with a refresh action. A
                // DownloadInProgress status passes its progress value straight into Process.
                ApplicationStatus.InstallingStatus ->
                    ApplicationCardState.UpdateErrorState(StateRefreshAction(viewModel))
                is ApplicationStatus.DownloadInProgress ->
                    ApplicationCardState.Process(application.status.progress)
                ApplicationStatus.RemovedStatus ->
                    ApplicationCardState.ConfirmInstallState(StateUpdateAction(viewModel))
                // DisabledStatus gives an InstallingState with no action. Every status not listed
                // falls to the retry action.
                ApplicationStatus.DisabledStatus ->
                    ApplicationCardState.InstallingState()
                else ->
                    ApplicationCardState.ConfirmInstallState(StateRetryAction(viewModel))
            }
            collector.emit(state)
        }
    }
}
