/*
 * Selects a project by calling the device API first and, only if that call succeeds, storing the
 * locally known copy of the project as selected. The other methods read and write projects through
 * the DAO, converting between entities and the Project model.
 */
package app.byod

import app.api.ProjectRepository
import app.project.db.ProjectDao
import app.network.DeviceApi
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import ru.valvomex.byodagent.core.model.Project

class ProjectRepositoryImpl(
    private val projectsDao: ProjectDao,
    private val deviceApi: DeviceApi
) : ProjectRepository {
    override suspend fun selectProject(projectId: String): ProjectRepository.ProjectResult {
        val result = deviceApi.selectProject(projectId)
        // The remote call has already run by now, so a projectId missing from the local list
        // returns NotFound whatever the server answered.
        val currentProjects = getAllProjects()
        val selected = currentProjects.find { it.projectId == projectId }
            ?: return ProjectRepository.ProjectResult.NotFound()
        if (!result.isSuccessful()) {
            // Failed responses are mapped by their code
            return when (result.code) {
                0 -> ProjectRepository.ProjectResult.NetworkError
                5 -> ProjectRepository.ProjectResult.ServerError()
                HttpURLConnection.HTTP_BAD_REQUEST -> ProjectRepository.ProjectResult.BadRequest
                HttpURLConnection.HTTP_FORBIDDEN -> ProjectRepository.ProjectResult.Forbidden
                else -> {
                    // Codes not matched above split at 500: for example, 503 becomes ServerError
                    // and 404 becomes UnknownError.
                    if (result.code >= 500) {
                        ProjectRepository.ProjectResult.ServerError()
                    } else {
                        ProjectRepository.ProjectResult.UnknownError()
                    }
                }
            }
        }
        // This is reached only on success. It stores the local copy with its selected flag set,
        // which getCurrentProject later reads back through getSelectedProject.
        projectsDao.insertProject(selected.toEntity().copy(selected = true))
        return ProjectRepository.ProjectResult.Selected
    }

    override fun observeProjects(): Flow<List<Project>> =
        WatchedProjectsFlow(projectsDao.observeAllProjects())

    override suspend fun saveProjects(projects: List<Project>) =
        projectsDao.insertProjects(projects.map { it.toEntity() })

    override suspend fun getCurrentProject(): Project? = projectsDao.getSelectedProject()?.toProject()
    private suspend fun getAllProjects() = projectsDao.getAllProjects().map { it.toProject() }
}
