/*
 * Decides whether the user may proceed by checking the auth state, then a registered current user,
 * then a selected project. It stops at the first check that fails, so later repositories are not
 * queried. shouldCheckOfflineTimeout reuses the registration check.
 */
package app.usecase

import app.auth.keycloak.KeycloakAuthRepository
import app.api.ProjectRepository
import app.api.UserRepository
import ru.valvomex.byodagent.core.model.User

/**
 * Usecase для проверки авторизации пользователя.
 */
class IsAuthorizedUserUseCase(
    val userRepository: UserRepository,
    val keyCloakAuthRepository: KeycloakAuthRepository,
    val projectRepository: ProjectRepository
) {
    /**
     * Проверка авторизации пользователя.
     */
    suspend operator fun invoke(): Boolean {
        val isLoginned =
            keyCloakAuthRepository.getAuthState().isAuthorized

        if (!isLoginned) return false

        val isRegistered = registration()

        return if (isRegistered)
            projectSelected()
        else
            false
    }

    suspend fun projectSelected(): Boolean {
        // Any non-null current project counts as selected.
        return projectRepository.getCurrentProject()?.let {
            true
        } ?: false
    }

    suspend fun registration(): Boolean {
        // A user is registered whenever the current user differs from User.EMPTY.
        return userRepository.getCurrentUser() != User.EMPTY
    }

    /** The offline timeout applies to a device registered with the server. */
    suspend fun shouldCheckOfflineTimeout(): Boolean = registration()
}
