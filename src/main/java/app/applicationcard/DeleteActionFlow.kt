package app.applicationcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.applicationcard.ApplicationCardModel as ApplicationCardState
import app.applicationcard.ClearDataAction as KeyPairInstallContinuation

/**
 * Passes other states through unchanged; only a state with needDelete set gets its action, title
 * and enabled flag replaced.
 */
class DeleteActionFlow(
    private val source: Flow<ApplicationCardState>,
    private val viewModel: ApplicationCardViewModel,
) : Flow<ApplicationCardState> {
    override suspend fun collect(collector: FlowCollector<ApplicationCardState>) {
        source.collect(
            DeleteActionCollector(
                collector, viewModel
            )
        )
    }

    /**
     * One collector is created per collect call, so each collection forwards to its own
     * downstream.
     */
    private class DeleteActionCollector(
        private val collector: FlowCollector<ApplicationCardState>,
        private val viewModel: ApplicationCardViewModel,
    ) : FlowCollector<ApplicationCardState> {
        override suspend fun emit(value: ApplicationCardState) {
            // An application marked for deletion always offers an enabled delete button
            collector.emit(
                if (value.needDelete)
                    value.copy(
                        onPressButton = KeyPairInstallContinuation(viewModel),
                        buttonTitle = "Удалить",
                        buttonEnable = true
                    ) else value
            )
        }
    }
}
