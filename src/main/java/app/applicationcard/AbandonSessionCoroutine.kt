/*
 * Abandons the card's recorded install session on the IO dispatcher, if there is one, and then
 * clears the recorded id.
 */
package app.applicationcard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun abandonSession(viewModel: ApplicationCardViewModel) {
    viewModel.sessionId.value?.let { sessionId ->
        withContext(Dispatchers.IO) { viewModel.installPackage.abandonSession(sessionId) }
    }
    // The id is cleared even when none was set, so a repeated call does nothing more.
    viewModel.sessionId.value = null
}
