package app.api

import ru.valvomex.byodagent.core.model.User

/** The signed-in user as stored on the device (Kotlin source of the compiled interface). */
interface UserRepository {
    suspend fun updateUser(user: User)
    suspend fun logout()
    suspend fun getCurrentUser(): User
}
