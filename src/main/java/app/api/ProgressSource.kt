package app.api

import app.download.Result
import kotlinx.coroutines.flow.Flow

/** An application version's APK download, as it goes (Kotlin source of the compiled interface). */
interface ProgressSource {
    fun observeProgress(versionCode: Int, appUid: String): Flow<Result>
}
