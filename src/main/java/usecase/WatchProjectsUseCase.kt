package usecase

import app.api.ProjectRepository

/** The user's projects as stored, again on every change. */
class WatchProjectsUseCase(private val projectRepository: ProjectRepository) {
    operator fun invoke() = projectRepository.observeProjects()
}
