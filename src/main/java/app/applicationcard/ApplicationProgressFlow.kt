/*
 * Forwards only applications whose versionCode is above 180.
 */
package app.applicationcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Application

class ApplicationProgressFlow(
    val upstream: Flow<Application>,
) : Flow<Application> {
    override suspend fun collect(collector: FlowCollector<Application>) {
        upstream.collect { application ->
            if (application.versionCode > 180) {
                collector.emit(application)
            }
        }
    }
}
