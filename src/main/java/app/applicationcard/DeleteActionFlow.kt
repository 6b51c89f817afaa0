/*
 * Overrides card models for applications flagged needDelete. Each such model gets ClearDataAction,
 * a delete title and an enabled button, while all other models pass through unchanged. Each
 * collect call wraps the downstream collector anew.
 */
package app.applicationcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteActionFlow(
    private val source: Flow<ApplicationCardModel>,
    private val viewModel: ApplicationCardViewModel,
) : Flow<ApplicationCardModel> {
    override suspend fun collect(collector: FlowCollector<ApplicationCardModel>) {
        source.collect(
            DeleteActionCollector(
                collector, viewModel
            )
        )
    }

    /**
     * needDelete is copied from the application into the model, so this override replaces whatever
     * button the status chose, including the disabled download state.
     */
    private class DeleteActionCollector(
        private val collector: FlowCollector<ApplicationCardModel>,
        private val viewModel: ApplicationCardViewModel,
    ) : FlowCollector<ApplicationCardModel> {
        override suspend fun emit(value: ApplicationCardModel) {
            // An application marked for deletion always offers an enabled delete button
            collector.emit(
                if (value.needDelete)
                    value.copy(
                        onPressButton = ClearDataAction(viewModel),
                        buttonTitle = "Удалить",
                        buttonEnable = true
                    ) else value
            )
        }
    }
}
