package ru.valvomex.byodagent.workers.crash

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import datasource.LogSessionNetworkDatasource
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The first step of the crash chain: sends the crash log named by "absolutePath" to the server,
 * then hands it on to ZipWork and SendLogsWork as a log session of the crash's moment.
 */
class SendCrashLogfileWork(
    context: Context,
    private val workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val sender: LogSessionNetworkDatasource by inject()

    override suspend fun doWork(): Result {
        val crashlog = File(workerParameters.inputData.getString("absolutePath") ?: "")
        if (!crashlog.isFile) {
            Log.e(TAG, "Нет файла аварийного лога: ${crashlog.absolutePath}")
            return Result.failure()
        }
        if (!sender.sendCrashLogfile(crashlog)) {
            Log.e(TAG, "Планирование повторной передачи аварийного лога: ${crashlog.absolutePath}")
            return Result.retry()
        }
        // The crash's moment is the file's last write; it stands for both ends of the session.
        val time = crashlog.lastModified()
        return Result.success(
            Data.Builder()
                .putString("absolutePath", crashlog.absolutePath)
                .putLong("startTime", time)
                .putLong("endTime", time)
                .build()
        )
    }

    companion object {
        private const val TAG = "SendCrashLogfileWork"
    }
}
