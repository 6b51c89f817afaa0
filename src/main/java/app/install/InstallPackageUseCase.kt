package app.install

import app.datasource.PackageDatasource
import app.datasource.DownloadedFiles
import app.logs.ApplicationRepository
import ru.valvomex.byodagent.core.model.Application

/** Installs a downloaded APK through a PackageInstaller session; the result comes as a broadcast. */
class InstallPackageUseCase(
    private val packageDatasource: PackageDatasource,
    private val files: DownloadedFiles,
) {
    /** The session id, or null when the install could not start. */
    fun install(application: Application): Int? =
        packageDatasource.installPackage(application.appUid, files.resolveFile(ApplicationRepository.apkFileName(application.appUid)))

    fun abandonSession(sessionId: Int) {
        packageDatasource.abandonStaleSession(sessionId)
    }
}
