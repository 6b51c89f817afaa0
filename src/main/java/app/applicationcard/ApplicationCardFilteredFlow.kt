/*
 * Wraps a flow of applications and forwards only those whose status is InstallingStatus, checking
 * each upstream item as it is collected and dropping the rest.
 */
package app.applicationcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus

/**
 * The card view model wraps its uid watch in this flow as statusChanges.
 */
class ApplicationCardFilteredFlow(
    private val upstream: Flow<Application>,
) : Flow<Application> {
    override suspend fun collect(collector: FlowCollector<Application>) {
        upstream.collect { application ->
            if (application.status is ApplicationStatus.InstallingStatus) {
                collector.emit(application)
            }
        }
    }
}
