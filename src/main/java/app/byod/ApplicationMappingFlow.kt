/*
 * Wraps a flow of single entities and emits each one converted to a domain Application, one
 * emission per upstream value, with the upstream collected anew for each collector.
 */
package app.byod

import app.entity.ApplicationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Application

/**
 * <p>Maps incoming [ApplicationEntity] values into [ru.valvomex.byodagent.core.model.Application]</p>
 */
class ApplicationMappingFlow(
    private val upstream: Flow<ApplicationEntity>
) : Flow<Application> {

    override suspend fun collect(collector: FlowCollector<Application>) {
        upstream.collect { value: ApplicationEntity ->
            val mapped: Application = value.toApplication()
            collector.emit(mapped)
        }
    }

}
