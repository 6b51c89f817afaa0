/*
 * Declares the store of the user's projects: selecting a project by id gives a ProjectResult whose
 * message is fixed per outcome, and the project list can be observed, saved, and the current
 * project read.
 */
package app.api

import kotlinx.coroutines.flow.Flow
import ru.valvomex.byodagent.core.model.Project

/** The user's projects and the chosen one (Kotlin source of the compiled interface). */
interface ProjectRepository {
    suspend fun selectProject(projectId: String): ProjectResult
    fun observeProjects(): Flow<List<Project>>
    suspend fun saveProjects(projects: List<Project>)
    suspend fun getCurrentProject(): Project?

    sealed class ProjectResult(val message: String) {
        object Selected : ProjectResult("Проект выбран успешно")
        object BadRequest : ProjectResult("Неправильный запрос")
        object Forbidden : ProjectResult("Доступ запрещен")
        // NotFound, ServerError and UnknownError are plain classes without equals, so each is a
        // separate instance; test for them with is, not ==.
        class NotFound : ProjectResult("Проект не найден")
        class ServerError : ProjectResult("Ошибка на сервере")
        class UnknownError : ProjectResult("Неизвестная ошибка")
        object NetworkError : ProjectResult("Ошибка сети")
    }
}
