package app.install

import app.datasource.ClientConfig
import app.datasource.ClientLogger
import app.logs.ApplicationRepository
import ru.valvomex.byodagent.core.model.Application

/** Installs a downloaded APK through a PackageInstaller session; the result comes as a broadcast. */
class InstallPackageUseCase(
    private val packageDatasource: ClientConfig,
    private val files: ClientLogger,
) {
    /** The session id, or null when the install could not start. */
    fun install(application: Application): Int? =
        packageDatasource.installPackage(application.appUid, files.resolveFile(ApplicationRepository.apkFileName(application.appUid)))

    fun abandonSession(sessionId: Int) {
        packageDatasource.abandonStaleSession(sessionId)
    }
}
