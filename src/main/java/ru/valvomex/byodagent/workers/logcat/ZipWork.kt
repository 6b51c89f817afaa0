/*
 * Packs a single log file into a zip archive in the app's files directory, deletes the original
 * file and returns the archive path. doWork needs absolutePath to name an existing file. It writes
 * one zip entry named after that file, copying the data in 1 KB chunks. The output Data uses the
 * same three keys: the times pass through unchanged and absolutePath points to the zip, which
 * matches the keys SendLogsWork reads.
 */
package ru.valvomex.byodagent.workers.logcat

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class ZipWork(private val context: Context, private val workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // The times are not validated here; zeros are copied into the output as they are.
        val startTime = workerParameters.inputData.getLong("startTime", 0L)
        val endTime = workerParameters.inputData.getLong("endTime", 0L)
        val absolutePath = workerParameters.inputData.getString("absolutePath") ?: ""

        if (absolutePath.isNotEmpty()) {
            val logFile = File(absolutePath)
            if (logFile.exists()) {
                // Every ".log" in the name is removed before ".zip" is added. For session.log the
                // archive is session.zip, and a name without .log simply gains .zip.
                val zipFileName = logFile.name.replace(".log", "") + ".zip"
                // The archive always goes to filesDir, whatever directory the source file was in.
                val zipFile = File(context.filesDir, zipFileName)
                // Удаление zip-файла, созданного ранее
                if (zipFile.exists()) {
                    zipFile.delete()
                }
                Log.e(TAG, "Упаковка файла: ${logFile.absolutePath} в zip-архив")
                try {
                    ZipOutputStream(FileOutputStream(zipFile)).use { out ->
                        FileInputStream(logFile).use { fis ->
                            val buffer = ByteArray(1024)
                            out.putNextEntry(ZipEntry(logFile.name))
                            var length: Int
                            // read returns -1 at end of file. Each pass writes only length bytes,
                            // so a final partial buffer adds no stale bytes from the previous
                            // read.
                            while (fis.read(buffer).also { length = it } != -1) {
                                out.write(buffer, 0, length)
                            }
                            Log.i(TAG, "Zip-архив: ${zipFile.absolutePath} создан")
                            out.closeEntry()
                        }
                    }
                    // Удаление исходного лог-файла
                    logFile.delete()
                    return@withContext Result.success(buildData(startTime, endTime, zipFile.absolutePath))
                } catch (e: Exception) {
                    Log.e(TAG, "Ошибка создания zip-архива: ${zipFile.absolutePath}")
                    e.printStackTrace()
                    // Any I/O error fails the work, and the source log file is left in place.
                    return@withContext Result.failure()
                }
            }
        }
        // This is reached when the path is empty or no file exists at that path.
        Result.failure()
    }

    private fun buildData(startTime: Long, endTime: Long, absolutePath: String?): Data = Data.Builder()
        .putLong("startTime", startTime)
        .putLong("endTime", endTime)
        .putString("absolutePath", absolutePath)
        .build()

    companion object {

        private const val TAG = "ZipWork"
    }
}
