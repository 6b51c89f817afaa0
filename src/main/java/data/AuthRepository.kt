package data

import app.api.AuthService

/** The user's registration with the management server, as the select-project screen asks for it. */
class AuthRepository(private val authService: AuthService) {
    /** Authenticates with the server; the user, the projects and the access token are stored. */
    suspend fun enroll(): AuthService.AuthResult = authService.enroll()
}
