package app.datasource

import android.content.Context
import java.io.File

/** Where the app keeps the files it downloads: by name, in its files directory. */
class ClientLogger(private val context: Context) {
    fun resolveFile(name: String): File = File(context.filesDir, name)
}
