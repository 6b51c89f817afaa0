/*
 * Uploads log data to the server through DeviceApi as multipart requests and returns whether the
 * HTTP response was successful. A session upload sends the session serialized to JSON together
 * with the file at the session's fileName path, under form field "log". A crash upload sends only
 * the given file, with a text media type, under "crashlog".
 */
package app.logs

import android.util.Log
import app.network.DeviceApi
import datasource.LogSessionNetworkDatasource
import java.io.File
import json.toJson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.valvomex.byodagent.core.model.LogSession

class LogSessionNetworkDatasourceImpl(
    private val deviceApi: DeviceApi
) : LogSessionNetworkDatasource {

    override suspend fun sendLogfile(session: LogSession): Boolean {
        // The session's fileName is treated as a file path, so it must name a readable file when
        // the request body is written.
        val logfile: File = File(session.fileName)
        val sessionJson = session.toJson()
        Log.i(TAG, "JSON сессии лог-файла: $sessionJson")

        val sessionRequest = sessionJson.toRequestBody("application/json".toMediaTypeOrNull())

        val logfileRequest = logfile.asRequestBody("application/file".toMediaTypeOrNull())
        val logfileBody = MultipartBody.Part.createFormData("log", logfile.name, logfileRequest)

        // The `also` block returns from the function with the success flag only, so the response
        // body is never read.
        deviceApi.sendLogFile(sessionRequest, logfileBody).also {
            return it.isSuccessful
        }
    }

    override suspend fun sendCrashLogfile(logfile: File): Boolean {
        val fileName = logfile.name

        val logfileRequest = logfile.asRequestBody("text/*".toMediaTypeOrNull())
        val logfileBody = MultipartBody.Part.createFormData("crashlog", fileName, logfileRequest)

        deviceApi.sendCrashLogFile(logfileBody).also {
            return it.isSuccessful
        }
    }

    companion object {
        private const val TAG = "LogSessionNetworkDatasourceImpl"
    }
}
