/*
 * Keeps a local store of device commands and reports each status change to the server. Every
 * status change is first written through the DAO, then reportCommand reads the stored copy back by
 * id and sends it only if it is not yet marked reported. The send result sets the reported flag,
 * and a later call on an already reported command in a final status deletes it. reportCommand
 * therefore depends on the insert that comes before it, because it finds the command only through
 * the DAO.
 */
package app.byod

import android.util.Log
import app.api.CommandService
import app.api.DeviceCommandApi
import app.api.DeviceCommandApi.ExecutionResult
import app.project.db.DeviceCommandDao
import ru.valvomex.byodagent.core.model.DeviceCommand

class DeviceCommandRepositoryImpl(
    private val deviceCommandDataSource: DeviceCommandApi,
    private val deviceCommandDao: DeviceCommandDao
) : CommandService {

    override suspend fun reportCommandUnsuccessful(command: DeviceCommand) {
        Log.i("DeviceCommandRepositoryImpl", "Команда ${command.id} не выполнена")
        // The new status is not reported yet, whatever the server had of the command before.
        val failedCommand = DeviceCommand(
            command.id,
            command.tag,
            command.data,
            "unsuccessful",
            false
        )
        deviceCommandDao.insertCommand(failedCommand.toEntity())
        reportCommand(failedCommand.id)
    }

    override suspend fun fetchCommands(): List<DeviceCommand> {
        return deviceCommandDao.getAllCommands().map { command ->
            DeviceCommand(
                command.id,
                command.tag,
                command.data,
                command.status,
                command.reported
            )
        }
    }

    override suspend fun reportCommand(commandId: String) {
        // Loads every stored command and searches them in order; an id that is not stored makes
        // the whole call do nothing.
        fetchCommands().find { it.id == commandId }?.let { command ->
            if (!command.reported) {
                // On Failed the reported flag stays false, so the next reportCommand call for this
                // id sends it again; on Executed it is stored as true.
                when (deviceCommandDataSource.sendDeviceCommand(command)) {
                    ExecutionResult.Failed -> {
                        deviceCommandDao.insertCommand(command.toEntity().copyWithReported(false))
                    }

                    ExecutionResult.Executed -> {
                        deviceCommandDao.insertCommand(command.toEntity().copyWithReported(true))
                    }
                }
            } else {
                // Already reported commands in a final state are removed locally
                if (listOf("completed", "unsuccessful").contains(command.status)) {
                    // Deletion needs a second call: completing a command and sending it
                    // successfully leaves it stored with reported true until reportCommand runs
                    // again for that id.
                    deviceCommandDao.deleteCommand(command.id)
                }
            }
        }
    }

    override suspend fun reportCommandCompleted(command: DeviceCommand) {
        Log.i("DeviceCommandRepositoryImpl", "Команда ${command.id} выполнена")
        val successfulCommand = DeviceCommand(
            command.id,
            command.tag,
            command.data,
            "completed",
            false
        )
        deviceCommandDao.insertCommand(successfulCommand.toEntity())
        reportCommand(successfulCommand.id)

    }

    override suspend fun getRemoteDeviceCommands(): List<DeviceCommand> {
        val commands = deviceCommandDataSource.getDeviceCommands() ?: return emptyList()
        // A null response returns an empty list and stores nothing; otherwise each command is
        // stored as "received" and reported, while the returned list keeps the statuses the server
        // sent.
        commands.forEach { reportCommandReceived(it) }
        return commands
    }

    suspend fun reportCommandReceived(command: DeviceCommand) {
        // Unlike the completed and unsuccessful paths, the incoming reported flag is kept, so a
        // command that arrives already marked reported is stored as received but not sent again.
        val receivedCommand = DeviceCommand(
            command.id,
            command.tag,
            command.data,
            "received",
            command.reported
        )
        deviceCommandDao.insertCommand(receivedCommand.toEntity())
        reportCommand(receivedCommand.id)
    }
}
