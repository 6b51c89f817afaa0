package app.project.db;

import app.byod.EventsFlow;
import app.entity.EventEntity;

/**
 * Operations on tbl_event. Events are deleted by matching their exact eventTime.
 */
public interface EventDao {
    Object insertEvent(EventEntity event,
            p6.c_2 $completion);

    Object getAllEvents(EventsFlow $completion);

    Object deleteEventByTime(long time, DeleteEventUpdate $completion);
}
