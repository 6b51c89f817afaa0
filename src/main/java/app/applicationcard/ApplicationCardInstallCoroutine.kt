/*
 * Installs the card's current application on the IO dispatcher and records the session id that
 * comes back.
 */
package app.applicationcard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applicationCardInstallCoroutine(viewModel: ApplicationCardViewModel) {
    viewModel.application.value?.let { app ->
        val sessionId = withContext(Dispatchers.IO) { viewModel.installPackage.install(app) }
        // abandonSession later reads this id to abandon the session.
        viewModel.sessionId.value = sessionId
    }
}
