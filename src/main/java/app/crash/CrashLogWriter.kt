/*
 * Formats one crash as a plain-text block with the time, device and app details, the throwable's
 * message and its full stack trace, and appends that block to the given file. The handler supplies
 * the device identifier through its udidProvider and the shared date format from its companion
 * object.
 */
package app.crash

import android.os.Build
import app.datasource.getUdid
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

class CrashLogWriter(private val logFile: File, private val timestamp: Long, private val handler: GlobalExceptionHandler, private val crash: Throwable) {

    // Appends the crash report to the log file and returns the closed writer
    suspend fun write(): FileWriter {
        // Opening with append set to true keeps any text already in the file instead of
        // overwriting it.
        val writer = FileWriter(logFile, true)

        writer.write("Time: ${GlobalExceptionHandler.dateFormat.format(timestamp)}\n")
        writer.write("Admin-Mode: BYOD\n")
        writer.write("Android version: ${Build.VERSION.SDK_INT}\n")
        writer.write("App version: 180\n")
        writer.write("Device: ${Build.MODEL.lowercase(Locale.getDefault())}\n")
        writer.write("Device UDID: ${handler.udidProvider.getUdid()}\n")
        writer.write("Error message: ${crash.message}\n")
        writer.write("Stacktrace:\n")
        val sw = StringWriter()
        // printStackTrace writes the trace, including any causes, into the StringWriter so the
        // whole trace can be appended as one string.
        crash.printStackTrace(PrintWriter(sw))
        val exceptionAsString = sw.toString()
        writer.write(exceptionAsString)
        writer.close()
        return writer
    }
}
