package app.unenroll

import app.api.AuthService
import kotlinx.coroutines.CoroutineScope

/**
 * The unenroll use case. [unEnroll] tells the server, removes the user and wipes the work
 * profile; [logoutBlock], for an unenroll the server itself asked for (the DELETE_WORK_PROFILE
 * command), only wipes the work profile. [scope] is where callers launch it so that it outlives
 * them.
 */
class UnEnrollUseCase(
    private val authService: AuthService,
    val scope: CoroutineScope,
) {
    suspend fun unEnroll() = authService.unEnroll(isLocal = false)

    suspend fun logoutBlock() = authService.unEnroll(isLocal = true)
}
