package app.logs

import app.datasource.ClientLogger
import app.files.DownloadFileDatasource
import okhttp3.ResponseBody

/** Downloads into the files ClientLogger names (downloadFileAction holds the body). */
class DownloadFileDatasourceImpl(val logger: ClientLogger) : DownloadFileDatasource {
    override fun downloadFile(name: String, request: suspend () -> ResponseBody?) = downloadFileAction(this, name, request)
}
