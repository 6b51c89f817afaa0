package app.api

/**
 * Enrolment with the management server (Kotlin source of the compiled interface AuthService.java):
 * the user's registration and the device's removal.
 */
interface AuthService {
    suspend fun enroll(): AuthResult
    suspend fun unEnroll(isLocal: Boolean)

    /** Every result carries one fixed Russian message. */
    sealed class AuthResult(val message: String) {
        object AuthError : AuthResult("Ошибка авторизации")
        object BadRequest : AuthResult("Неправильный запрос")
        // Spelled with ё; ProjectResult.Forbidden uses е, so the two strings are not equal.
        object Forbidden : AuthResult("Доступ запрещён")
        object NetworkError : AuthResult("Ошибка сети")
        object ServerError : AuthResult("Ошибка на сервере")
        object Success : AuthResult("Успешная авторизация")
        object UnknownError : AuthResult("Неизвестная ошибка")
    }
}
