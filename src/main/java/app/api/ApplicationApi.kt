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
    fun saveApplication(application: Application)
    suspend fun getRemoteApplications(): List<Application>?
    fun deleteApplication(appUid: String)
    suspend fun updateApplicationState(appUid: String, state: ApplicationStatus)
}
