package app.project.db;

import app.byod.CommandsFlow;
import app.entity.DeviceCommandEntity;

/**
 * Operations on tbl_device_command. Each method takes a continuation as its last parameter.
 */
public interface DeviceCommandDao {

    Object getAllCommands(CommandsFlow continuation);

    Object insertCommand(DeviceCommandEntity command, p6.c_2 continuation);

    Object deleteCommand(String commandId, DeleteCommandUpdate continuation);
}
