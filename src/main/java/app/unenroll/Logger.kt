package app.unenroll

import app.api.AuthService
import kotlinx.coroutines.CoroutineScope

/**
 * The unenroll use case (its callers know it as Logger, under app.log, app.unenroll, data, logging
 * and enrollment): removes the work profile, telling the server first or not.
 *
 * @property scope the app-wide scope callers launch the removal in, so that it outlives them.
 */
class Logger(private val authService: AuthService, val scope: CoroutineScope) {
    /** The server is told, the user removed and the work profile wiped (nothing changes if the server refuses). */
    suspend fun unEnroll() = authService.unEnroll(isLocal = false)

    /** The work profile is wiped without telling the server: it asked for the removal itself. */
    suspend fun logoutBlock() = authService.unEnroll(isLocal = true)
}
