/*
 * Wraps a flow of entity lists so that each upstream list is converted element by element into a
 * list of domain Application objects and emitted in the same order; an empty list is emitted as an
 * empty list.
 */
package app.byod

import app.entity.ApplicationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Application

/**
 * <p>Maps incoming lists of [ApplicationEntity] into lists of
 * [ru.valvomex.byodagent.core.model.Application]</p>
 */
class ApplicationListMappingFlow(
    private val upstream: Flow<List<ApplicationEntity>>
) : Flow<List<Application>> {

    override suspend fun collect(collector: FlowCollector<List<Application>>) {
        upstream.collect { value: List<ApplicationEntity> ->
            val mapped: List<Application> = value.map { x: ApplicationEntity ->
                x.toApplication()
            }
            collector.emit(mapped)
        }
    }

}
