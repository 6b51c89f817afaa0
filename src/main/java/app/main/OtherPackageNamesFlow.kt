/*
 * Maps each list of applications from upstream to the appUid values of those applications, keeping
 * their order and dropping the agent's own identifier.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.valvomex.byodagent.core.model.Application

class OtherPackageNamesFlow(private val upstream: Flow<List<Application>>) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(OtherPackageNamesCollector(collector))
    }

    private class OtherPackageNamesCollector(
        private val collector: FlowCollector<List<String>>
    ) : FlowCollector<List<Application>> {
        override suspend fun emit(value: List<Application>) {
            // An empty upstream list still produces an empty-list emission.
            collector.emit(value.map { it.appUid }.filter { it != "ru.valvomex.byodagent" })
        }
    }
}
