package app.vellero

import app.api.ApplicationApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus

/**
 * Test double for the managed-apps store (app.byod.ApplicationRepositoryImpl, built with the main
 * screen's work, not here): no apps assigned; it keeps the rows it is given.
 */
class NoApplications : ApplicationApi {
    val stored = mutableListOf<Application>()
    override fun listApplications() = ArrayList(stored)
    override fun getApplicationState(): Flow<List<Application>> = flowOf(stored)
    override fun findStatus(appUid: String): Flow<Application> = flowOf(*stored.filter { it.appUid == appUid }.toTypedArray())
    override fun getApplication(appUid: String) = stored.find { it.appUid == appUid }
    override fun observeApplication(application: Application) { stored += application }
    override suspend fun loadSettings(): List<Application>? = emptyList()
    override fun observeApplicationById(appUid: String) { stored.removeAll { it.appUid == appUid } }
    override suspend fun updateApplicationState(appUid: String, status: ApplicationStatus) {}
}
