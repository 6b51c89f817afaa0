/*
 * Keeps device events in the local database and sends them to the server. Each event is removed
 * from the database once the server accepts it.
 */
package app.byod

import app.api.EventHandler
import app.project.db.EventDao
import app.network.DeviceApi
import ru.valvomex.byodagent.core.model.Event

class EventRepositoryImpl(
    private val eventDao: EventDao,
    private val deviceApi: DeviceApi
) : EventHandler {
    override suspend fun handleEvent(event: Event) {
        eventDao.insertEvent(event.toEntity())
    }

    override suspend fun sendEvent(event: Event): EventHandler.EventResult {
        // The row is marked isSending before the network call. If the server rejects the event,
        // the row is written again with isSending false.
        eventDao.insertEvent(event.toEntity().copy(isSending = true))
        val data = deviceApi.sendEvent(event)
        return if (!data.isSuccessful()){
            eventDao.insertEvent(event.toEntity().copy(isSending = false))
            EventHandler.EventResult.Rejected
        } else {
            // Deletion goes by eventTime, so the event time identifies the stored row.
            eventDao.deleteEventByTime(event.eventTime)
            EventHandler.EventResult.Accepted
        }
    }

    override suspend fun pollEvents(): List<Event> {
        return eventDao.getAllEvents().map {
            it.toEvent()
        }
    }
}
