package app.files

import app.download.Result
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/** Writes a server response to a file of the app, reporting progress (app.logs.DownloadFileDatasourceImpl). */
interface DownloadFileDatasource {
    fun downloadFile(fileName: String, request: suspend () -> ResponseBody?): Flow<Result>
}
