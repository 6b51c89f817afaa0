/*
 * Declares fetching, submitting, running by id, retrying and listing device commands. Every method
 * except fetchCommands is a compiled suspend function completing with Unit or a command list.
 */
package app.api;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.io.Serializable;
import java.util.List;

import ru.valvomex.byodagent.core.model.DeviceCommand;

public interface CommandService {
    Serializable fetchCommands(Continuation continuation);
    Object submitCommand(DeviceCommand deviceCommand, Continuation<? super Unit> continuation);

    /**
     * The command is selected by its string id rather than by a DeviceCommand object.
     */
    Object runCommandById(String str, Continuation<? super Unit> continuation);
    Object retryCommand(DeviceCommand deviceCommand, Continuation<? super Unit> continuation);
    Object getCommands(Continuation<? super List<DeviceCommand>> continuation);
}
