package app.download

import java.io.File

/** Download outcome: a finished file, a progress percent or an error message (Kotlin source of the compiled class). */
sealed class Result {
    data class Finish(@JvmField val file: File) : Result()

    data class Progress(@JvmField val percent: Int) : Result()

    data class Error(@JvmField val message: String) : Result()
}
