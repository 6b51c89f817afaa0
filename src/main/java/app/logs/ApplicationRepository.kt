package app.logs

import app.api.ProgressSource
import app.files.DownloadFileDatasource
import app.network.ApplicationApi as ApplicationNetworkApi

/**
 * An application version's APK from the server's application/download, saved as "<appUid>.apk",
 * the file InstallPackageUseCase hands to PackageInstaller.
 */
class ApplicationRepository(
    private val api: ApplicationNetworkApi,
    private val downloadFile: DownloadFileDatasource,
) : ProgressSource {
    override fun observeProgress(versionCode: Int, appUid: String) =
        downloadFile.downloadFile(apkFileName(appUid)) { applicationDownloadAction(api, appUid, versionCode) }

    companion object {
        fun apkFileName(appUid: String) = "$appUid.apk"
    }
}
