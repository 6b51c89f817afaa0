package app.logs

import app.datasource.ClientLogger
import app.download.Result
import app.files.DownloadFileDatasource
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/** The file downloader; [logger] names the file each download is written to. */
class DownloadFileDatasourceImpl(val logger: ClientLogger) : DownloadFileDatasource {
    override fun downloadFile(fileName: String, request: suspend () -> ResponseBody?): Flow<Result> =
        downloadFileAction(this, fileName, request)
}
