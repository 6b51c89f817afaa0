package usecase.event

import app.api.EventHandler
import ru.valvomex.byodagent.core.model.Event

class EventUseCase(
    private val eventRepository: EventHandler
) {
    // Stamps the event with the app id and version code, then stores and sends it
    suspend operator fun invoke(event: Event) {
        // Both calls get this stamped copy, handled first, then dispatched; the passed-in event
        // itself is not modified here.
        event.copy(
            appUid = "com.example.byodagent",
            versionCode = 180
        ).let {
            eventRepository.handleEvent(it)
            eventRepository.sendEvent(it)
        }
    }

    // Re-sends every stored event that is not already being sent
    suspend fun syncEvents() {
        // Events flagged isSending are skipped.
        eventRepository.pollEvents()
            .filterNot { it.isSending }
            .forEach { event ->
                eventRepository.sendEvent(event)
            }
    }
}
