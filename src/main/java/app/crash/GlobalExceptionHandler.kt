/*
 * Records each uncaught crash to a timestamped log file under the app's files directory, then
 * passes the crash on to the previous handler. The file is written on the IO dispatcher while the
 * crashing thread waits in runBlocking, so the file is complete before the default handler runs.
 * After writing, it enqueues a WorkManager chain that sends the crash file, then runs a zip step,
 * then sends logs.
 */
package app.crash

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.datasource.DeviceDatasource
import app.logs.logFileTime
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ru.valvomex.byodagent.workers.crash.SendCrashLogfileWork
import ru.valvomex.byodagent.workers.logcat.SendLogsWork
import ru.valvomex.byodagent.workers.logcat.ZipWork

class GlobalExceptionHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    val udidProvider: DeviceDatasource,
    private val context: Context
) : Thread.UncaughtExceptionHandler {

    private suspend fun retrieveLogToFile(throwable: Throwable) {
        val time = Calendar.getInstance().time.time
        val crashDir = File(context.filesDir, "crash")
        if (!crashDir.exists()) {
            crashDir.mkdir()
        }
        // The name is built from the same millisecond value that CrashLogWriter receives as its
        // timestamp.
        val crashlog = File(crashDir, "Crashlog_${logFileTime(time)}.log")
        crashlog.createNewFile()

        var fileWriter: FileWriter? = null
        try {
            fileWriter = withContext(Dispatchers.IO) {
                CrashLogWriter(crashlog, time, this@GlobalExceptionHandler, throwable).write()
            }

            val sendCrashLog = OneTimeWorkRequest.Builder(SendCrashLogfileWork::class.java)
                .setInputData(
                    Data.Builder()
                        .putString("absolutePath", crashlog.absolutePath)
                        .build()
                )
                .build()
            // WorkManager runs each step of the chain only after the previous step succeeds.
            WorkManager.getInstance(context)
                .beginWith(listOf(sendCrashLog))
                .then(listOf(OneTimeWorkRequest.Builder(ZipWork::class.java).build()))
                .then(listOf(OneTimeWorkRequest.Builder(SendLogsWork::class.java).build()))
                .enqueue()
        } catch (e: IOException) {
            // fileWriter is still null when the IOException comes from write itself, because the
            // assignment never completed. In that case the error goes only to Logcat.
            if (fileWriter != null) {
                try {
                    withContext(Dispatchers.IO) {
                        fileWriter?.logFailure(e)
                    }
                } catch (logError: IOException) {
                    Log.e("GlobalExceptionHandler", logError.message ?: logError.javaClass.simpleName)
                }
            } else Log.e("GlobalExceptionHandler", e.message ?: e.javaClass.simpleName)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.e("GlobalExceptionHandler", "uncaughtException", e)
        // runBlocking keeps the dying thread waiting until the file is written and the work is
        // enqueued.
        runBlocking {
            retrieveLogToFile(e)
        }
        defaultHandler?.uncaughtException(t, e)

    }

    companion object {
        @SuppressLint("ConstantLocale")
        val dateFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.getDefault())
    }
}
