/*
 * Declares the suspend-style contract for reading all device commands, inserting one, and deleting
 * one by id, each taking a Continuation and returning Object.
 */
package app.project.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import app.entity.DeviceCommandEntity;

public interface DeviceCommandDao {

    Object getAllCommands(Continuation<? super List<DeviceCommandEntity>> continuation);

    Object insertCommand(DeviceCommandEntity command, Continuation<? super Unit> continuation);

    Object deleteCommand(String commandId, Continuation<? super Unit> continuation);
}
