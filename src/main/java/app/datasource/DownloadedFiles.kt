package app.datasource

import android.content.Context
import java.io.File

/** The app's store of downloaded files (its files directory). */
class DownloadedFiles(context: Context) {
    private val directory: File = context.applicationContext.filesDir

    fun resolveFile(name: String): File = File(directory, name)
}
