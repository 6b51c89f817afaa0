/*
 * Declares event handling in three forms. handleEvent takes a request object, dispatchEvent
 * suspends until an EventResult of Accepted or Rejected is available, and pollEvents takes a raw
 * continuation.
 */
package app.api;

import kotlin.coroutines.Continuation;

import java.io.Serializable;

import ru.valvomex.byodagent.core.model.Event;

public interface EventHandler {
    Object handleEvent(Event event, EventHandlerRequest eventHandlerRequest);
    Object dispatchEvent(Event event, Continuation<? super EventResult> continuation);

    Serializable pollEvents(Continuation continuation);

    /**
     * Neither outcome carries data; compare by instanceof or against the shared instance.
     */
    public static abstract class EventResult {

        public static final class Accepted extends EventResult {
            public static final Accepted instance = new Accepted();
        }

        public static final class Rejected extends EventResult {
            public static final Rejected instance = new Rejected();
        }
    }
}
