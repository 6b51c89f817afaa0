/*
 * Installs the dialog's stored application on the IO dispatcher and discards the result. It does
 * nothing while no application is stored.
 */
package app.applicationcard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateDialogInstallCoroutine(viewModel: UpdateDialogViewModel) {
    viewModel.application.value?.let { app ->
        withContext(Dispatchers.IO) { viewModel.installPackageUseCase.install(app) }
    }
}
