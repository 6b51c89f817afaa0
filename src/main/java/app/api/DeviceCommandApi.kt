package app.api

import ru.valvomex.byodagent.core.model.DeviceCommand

/** The server side of the device commands (Kotlin source of the compiled interface; DeviceCommandDataSourceImpl). */
interface DeviceCommandApi {
    suspend fun getDeviceCommands(): List<DeviceCommand>

    /** Sends the command's status to the server. */
    suspend fun sendDeviceCommand(command: DeviceCommand): ExecutionResult

    /** Whether the server took the status. */
    sealed class ExecutionResult {
        object Executed : ExecutionResult()
        object Failed : ExecutionResult()
    }
}
