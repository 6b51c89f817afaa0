/*
 * Bridges the command API to the network DeviceApi. It fetches the device's commands and reports
 * each command's status back by id, mapping the response to Executed or Failed and logging every
 * step.
 */
package app.byod

import android.util.Log
import app.api.DeviceCommandApi
import app.api.DeviceCommandApi.ExecutionResult
import app.network.DeviceApi
import ru.valvomex.byodagent.core.model.DeviceCommand

class DeviceCommandDataSourceImpl(
    private val deviceApi: DeviceApi
) : DeviceCommandApi {

    override suspend fun getDeviceCommands(): List<DeviceCommand> {
        // The data list is returned as received, and exceptions from fetchCommands are not caught
        // here.
        val commands: List<DeviceCommand> = deviceApi.fetchCommands().data
        Log.i(TAG, "Список полученных команд: $commands")
        return commands
    }

    override suspend fun sendDeviceCommand(command: DeviceCommand): ExecutionResult {
        Log.i(TAG, "Передача команды id: ${command.id} tag: ${command.tag} на сервер")
        // Only the id and status are sent to the server; the tag is used only in the log lines.
        val response = deviceApi.sendCommand(command.id, command.status)
        // Any unsuccessful response maps to Failed, but an exception thrown by sendCommand
        // propagates instead of becoming Failed.
        if(response.isSuccessful){
            Log.i(TAG, "Передача команды id: ${command.id} tag: ${command.tag} выполнена успешно")
            return ExecutionResult.Executed
        } else {
            Log.i(TAG, "Передача команды id: ${command.id} tag: ${command.tag} не выполнена")
            return ExecutionResult.Failed
        }
    }

    companion object {
        private const val TAG = "DeviceCommandDataSourceImpl"
    }
}
