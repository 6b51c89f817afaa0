package app.logs

import app.datasource.DownloadedFiles
import app.download.Result
import app.files.DownloadFileDatasource
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/** The file downloader; [files] names the file each download is written to. */
class DownloadFileDatasourceImpl(val files: DownloadedFiles) : DownloadFileDatasource {
    override fun downloadFile(fileName: String, request: suspend () -> ResponseBody?): Flow<Result> =
        downloadFileAction(this, fileName, request)
}
