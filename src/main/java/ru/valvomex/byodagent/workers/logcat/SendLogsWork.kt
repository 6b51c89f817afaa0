/*
 * Uploads a log session file through the injected LogSessionNetworkDatasource and deletes the file
 * once the upload succeeds. doWork builds a LogSession from the startTime, endTime and
 * absolutePath input keys and fails permanently when any of them is missing. Otherwise it calls
 * sendLogfile. A false result returns Result.retry, so WorkManager reschedules the upload and the
 * file stays on disk for the next attempt.
 */
package ru.valvomex.byodagent.workers.logcat

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import datasource.LogSessionNetworkDatasource
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.valvomex.byodagent.core.model.LogSession

class SendLogsWork(
    context: Context,
    private val workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * This is resolved lazily from Koin on first use in doWork, so the datasource must be
     * registered before the worker runs.
     */
    private val sender: LogSessionNetworkDatasource by inject()

    override suspend fun doWork(): Result {
        Log.e(TAG, "Передача zip-файла с сессией логирования на сервер")
        // Проверка того, что в воркере находятся все необходимые данные
        val logSession = LogSession(
            startTime = workerParameters.inputData.getLong("startTime", 0L),
            endTime = workerParameters.inputData.getLong("endTime", 0L),
            fileName = workerParameters.inputData.getString("absolutePath") ?: ""
        )
        // Defaults of 0L and an empty string mark missing keys. The result is failure rather than
        // retry, because rerunning with the same input would not supply them.
        if (logSession.startTime == 0L || logSession.endTime == 0L || logSession.fileName.isEmpty()) {
            Log.e(
                TAG,
                "Получены пустые метаданные сессии логирования: startTime = ${logSession.startTime} endTime = ${logSession.endTime} " +
                        "path = ${logSession.fileName}"
            )
            return Result.failure()
        }

        Log.e(TAG, "Метаданные сессии логирования: $logSession")
        // Отправка файла на сервер
        val isSend = sender.sendLogfile(logSession)
        // Возврат результата воркеру
        return if (isSend) {
            // Удаление временных файлов сессии логирования
            Log.e(TAG, "Удаление временных файлов сессии логирования")
            // fileName holds the full path taken from the input, so this removes the uploaded
            // file. The result of delete is not checked, and success is returned either way.
            File(logSession.fileName).delete()
            Result.success()
        } else {
            Log.e(TAG, "Планирование повторной передачи zip-файла с сессией логирования на сервер")
            Result.retry()
        }
    }

    companion object {

        private const val TAG = "SendLogsWork"
    }
}
