/*
 * Filters a flow of nullable entities, passing each non-null value downstream unchanged and
 * skipping nulls, so a collector may receive nothing until a value appears.
 */
package app.byod

import app.entity.ApplicationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * <p>{@link Flow} wrapper for non {@code null} [ApplicationEntity]</p>
 */
class NonNullEntityFlow(
    private val upstream: Flow<ApplicationEntity?>
) : Flow<ApplicationEntity> {

    override suspend fun collect(collector: FlowCollector<ApplicationEntity>) {
        upstream.collect { value: ApplicationEntity? ->
            if (value != null)
                collector.emit(value)
        }
    }

}
