package app.api

import ru.valvomex.byodagent.core.model.DeviceCommand

/** The server side of the device commands (Kotlin source of the compiled interface; DeviceCommandDataSourceImpl). */
interface DeviceCommandApi {
    suspend fun getDeviceCommands(): List<DeviceCommand>

    /** Sends the command's status to the server. */
    suspend fun sendDeviceCommand(command: DeviceCommand): ExecutionResult

    /** The same calls under the names DeviceCommandRepositoryImpl uses. */
    suspend fun getCommands(): List<DeviceCommand>? = getDeviceCommands()
    suspend fun executeCommand(command: DeviceCommand): ExecutionResult = sendDeviceCommand(command)

    /** Whether the server took the status. */
    sealed class ExecutionResult {
        object Executed : ExecutionResult()
        object Failed : ExecutionResult()
    }
}
