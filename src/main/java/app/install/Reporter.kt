package app.install

import app.datasource.ClientConfig

/** Uninstalls an application through PackageInstaller; the result comes as a broadcast. */
class Reporter(private val packageDatasource: ClientConfig) {
    operator fun invoke(appUid: String) {
        packageDatasource.uninstallPackage(appUid)
    }
}
