/*
 * Declares a suspending read of pending device commands and a suspending execution that yields a
 * CommandResult.
 */
package app.api;

import kotlin.coroutines.Continuation;

import java.util.List;

import ru.valvomex.byodagent.core.model.DeviceCommand;

public interface DeviceCommandApi {
    Object getCommands(Continuation<? super List<DeviceCommand>> continuation);
    Object executeCommand(DeviceCommand deviceCommand, Continuation<? super CommandResult> continuation);

    /**
     * There are two outcomes, Completed and Rejected, and neither has fields. Compare them by
     * instanceof or against their shared instance.
     */
    public static abstract class CommandResult {

        public static final class Completed extends CommandResult {
            public static final Completed instance = new Completed();
        }

        public static final class Rejected extends CommandResult {
            public static final Rejected instance = new Rejected();
        }
    }
}
