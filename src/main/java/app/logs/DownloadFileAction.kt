package app.logs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.download.Result
import okhttp3.ResponseBody

/**
 * Writes the response of [request] to the file for [fileName], emitting progress,
 * then the finished file or an error.
 */
fun downloadFileAction(
    source: DownloadFileDatasourceImpl,
    fileName: String,
    request: suspend () -> ResponseBody?,
): Flow<Result> = flow {
    // Any earlier copy is removed before writing, so a failed download leaves no stale file
    // behind.
    val file = source.files.resolveFile(fileName)
    if (file.exists()) {
        file.delete()
    }
    emit(Result.Progress(0))
    try {
        request().use { response ->
            if (response != null) {
                response.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val size = response.contentLength()
                        val data = ByteArray(8 * 1024) // 8k
                        var count: Int
                        var progressBytes = 0L
                        while (input.read(data).also { count = it } != -1) {
                            output.write(data, 0, count)
                            progressBytes += count
                            // Percent of the size the response reports; 4096 of 16384 bytes emits
                            // 25. A response without a size (-1) reports no percent.
                            if (size != -1L) emit(Result.Progress((progressBytes * 100 / size).toInt()))
                        }
                        when {
                            // A count differing from the reported size throws, so the catch below
                            // deletes the partial file. Without a size there is nothing to compare.
                            size == -1L -> {}
                            progressBytes > size -> throw Exception("too many bytes")
                            progressBytes < size -> throw Exception("missing bytes")
                        }
                    }
                }
            } else throw Exception() // no response: nothing was written
            emit(Result.Finish(file))
        }
    } catch (e: Exception) {
        file.delete()
        emit(Result.Error(e.message ?: "Скачивание завершилось ошибкой"))
    }
}
