package usecase

import app.api.ProjectRepository
import ru.valvomex.byodagent.core.model.Project

/** Sends the chosen project to the server and, once it accepts, stores it as selected. */
class SelectProjectUseCase(private val projectRepository: ProjectRepository) {
    suspend operator fun invoke(project: Project) = projectRepository.selectProject(project.projectId)
}
