/*
 * Dumps the current logcat buffer into a .log file under the app's data directory and returns that
 * file's path as work output. doWork reads startTime, endTime and absolutePath from the input Data
 * and fails when any of them is missing. Otherwise it runs logcat -d, streams the process output
 * into the file and waits for logcat to exit. On success buildData returns the same two times
 * together with the full path of the written file, under the same keys it read.
 */
package ru.valvomex.byodagent.workers.logcat

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/** Фоновая задача - формирование лог-файла сессии логирования */
class CollectionLogsWork(context: Context, private val workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {

    private val context: Context = context

    @SuppressLint("RestrictedApi")
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing key yields 0L, which the check below treats as absent, so a timestamp of
        // exactly zero is rejected as well.
        val startTime = workerParameters.inputData.getLong("startTime", 0L)
        val endTime = workerParameters.inputData.getLong("endTime", 0L)
        val absolutePath = workerParameters.inputData.getString("absolutePath") ?: ""

        return@withContext if (startTime == 0L || endTime == 0L || absolutePath.isEmpty()) {
            Result.failure()
        } else {
            // Выгрузка текущего буфера logcat в файл сессии
            val process = Runtime.getRuntime().exec("logcat -d")
            // The input value is used as a name relative to dataDir with .log appended: for input
            // "session" the file is dataDir/session.log.
            val debugFile = File(context.dataDir, absolutePath + ".log")
            Log.e(TAG, "Формирование файла сессии логирования: ${debugFile.absolutePath}")
            // An older file with the same name is removed first, so the dump starts from an empty
            // file.
            if (debugFile.exists()) {
                debugFile.delete()
            }
            try {
                val inputStream = process.inputStream
                debugFile.outputStream().use { inputStream.copyTo(it) }
            } catch (e: Exception) {
                Log.e(TAG, "Ошибка создания файла сессии логирования: ${debugFile.absolutePath}")
                e.printStackTrace()
                // Nothing reads logcat's output now, so it is stopped rather than left blocked.
                process.destroy()
                return@withContext Result.failure()
            } finally {
                // This runs on both paths, after a finished copy or after destroy, so the worker
                // returns only once logcat has exited.
                process.waitFor()
            }
            Log.e(TAG, "Файл сессии логирования: ${debugFile.absolutePath} успешно создан")
            // The output carries the full path of the file rather than the input name, so a later
            // consumer can open it directly.
            Result.success(buildData(startTime, endTime, debugFile.absolutePath))
        }
    }

    private fun buildData(startTime: Long, endTime: Long, path: String?): Data = Data.Builder()
        .putString("absolutePath", path)
        .putLong("startTime", startTime)
        .putLong("endTime", endTime)
        .build()

    companion object {

        private const val TAG = "CollectionLogsWork"
    }
}
