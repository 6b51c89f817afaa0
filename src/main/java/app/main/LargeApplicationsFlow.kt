/*
 * Wraps an upstream flow of applications and forwards only those whose versionCode exceeds 180,
 * checking each item as it arrives.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Application

class LargeApplicationsFlow(private val upstream: Flow<Application>) : Flow<Application> {

    override suspend fun collect(collector: FlowCollector<Application>) {
        upstream.collect(LargeApplicationsCollector(collector))
    }

    private class LargeApplicationsCollector(
        private val collector: FlowCollector<Application>
    ) : FlowCollector<Application> {
        override suspend fun emit(value: Application) {
            // The bound is strict: a versionCode of 181 is passed on, while 180 or lower is
            // silently dropped.
            if (value.versionCode>180)collector.emit(value)
        }
    }
}
