/*
 * Replaces the update dialog view model's stored application with the given one.
 */
package app.applicationcard

import ru.valvomex.byodagent.core.model.Application

internal suspend fun updateDialogFlowSetter(viewModel: UpdateDialogViewModel, application: Application) {
    viewModel.application.value = application
}
