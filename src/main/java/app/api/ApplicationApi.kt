package app.api

import kotlinx.coroutines.flow.Flow
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus

/** The managed applications as stored on the device (Kotlin source of the compiled interface). */
interface ApplicationApi {
    fun listApplications(): ArrayList<Application>
    fun getApplicationState(): Flow<List<Application>>
    fun findStatus(appUid: String): Flow<Application>
    fun getApplication(appUid: String): Application?
    fun observeApplication(application: Application)
    suspend fun loadSettings(): List<Application>?
    fun observeApplicationById(appUid: String)
    suspend fun updateApplicationState(app_uid: String, state: ApplicationStatus)

    /** The same calls under the names the main screen and the update dialog use. */
    fun watchApplications(): Flow<List<Application>> = getApplicationState()
    suspend fun updateStatus(appUid: String, status: ApplicationStatus) = updateApplicationState(appUid, status)
}
