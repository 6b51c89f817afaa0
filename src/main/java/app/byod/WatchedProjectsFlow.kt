/*
 * Wraps a Flow of entity lists so that each list the upstream emits is mapped to Project models
 * and re-emitted to the collector.
 */
package app.byod

import app.entity.ProjectEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Project

class WatchedProjectsFlow(private val upstream: Flow<List<ProjectEntity>>) : Flow<List<Project>> {
    override suspend fun collect(collector: FlowCollector<List<Project>>) {
        upstream.collect { list ->
            collector.emit(list.map { it.toProject() })
        }
    }
}
