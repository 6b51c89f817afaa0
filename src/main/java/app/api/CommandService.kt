package app.api

import ru.valvomex.byodagent.core.model.DeviceCommand

/**
 * The server's device commands, kept on the device until the server has their final status
 * (Kotlin source of the compiled interface; DeviceCommandRepositoryImpl implements it).
 */
interface CommandService {
    /** The server's commands, each stored and reported as received. */
    suspend fun getRemoteDeviceCommands(): List<DeviceCommand>

    /** The commands stored on the device. */
    suspend fun fetchCommands(): List<DeviceCommand>

    /** Reports a stored command's status if the server lacks it; drops it once final and reported. */
    suspend fun reportCommand(commandId: String)

    suspend fun reportCommandCompleted(command: DeviceCommand)

    suspend fun reportCommandUnsuccessful(command: DeviceCommand)
}
