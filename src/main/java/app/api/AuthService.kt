package app.api

/** Enrolment of the device with the management server (Kotlin source of the compiled interface; EnrollRepositoryImpl). */
interface AuthService {
    suspend fun enroll(): AuthResult

    /** Unenrols: locally only the work profile is wiped; otherwise the server is told first and the user removed. */
    suspend fun unEnroll(isLocal: Boolean)

    /** Every result carries one fixed message. */
    sealed class AuthResult(@JvmField val message: String) {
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
