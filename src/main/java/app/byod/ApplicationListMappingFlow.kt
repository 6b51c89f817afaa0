package app.byod

import androidx.compose.ui.platform.w0_2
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
        // Each upstream list becomes a new list of the same size and order. An empty list is
        // emitted as an empty list, not skipped.
        upstream.collect { value: List<ApplicationEntity> ->
            val mapped: List<Application> = value.map { x: ApplicationEntity ->
                w0_2.s0(x)
            }
            collector.emit(mapped)
        }
    }

}
