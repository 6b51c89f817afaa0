/*
 * Stores the latest application seen, so that startDownload and the install coroutine can read it.
 */
package app.applicationcard

import ru.valvomex.byodagent.core.model.Application

internal suspend fun cardModelFlowCoroutine(viewModel: ApplicationCardViewModel, application: Application) {
    viewModel.application.value = application
}
