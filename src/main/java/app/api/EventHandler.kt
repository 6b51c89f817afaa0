package app.api

import ru.valvomex.byodagent.core.model.Event

/** The event queue: stored on the device, sent to the server (Kotlin source of the compiled interface; EventRepositoryImpl). */
interface EventHandler {
    suspend fun handleEvent(event: Event)
    suspend fun sendEvent(event: Event): EventResult
    suspend fun pollEvents(): List<Event>

    sealed class EventResult {
        object Accepted : EventResult()
        object Rejected : EventResult()
    }
}
