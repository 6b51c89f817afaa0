package app.crash

import java.io.FileWriter
import java.io.IOException

/** Adds the failure that stopped the crash report's sending to the report. */
fun FileWriter.logFailure(e: IOException) {
    write("Crash log not sent: ${e.message}\n")
    flush()
}
