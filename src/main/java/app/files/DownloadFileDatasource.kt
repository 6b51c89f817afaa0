package app.files

import app.download.Result
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/** Streams a server file into the app's file of that name: progress, then the file or an error. */
interface DownloadFileDatasource {
    fun downloadFile(name: String, request: suspend () -> ResponseBody?): Flow<Result>
}
