package app.install

import app.datasource.PackageDatasource

/** Uninstalls an application through PackageInstaller; the result comes as a broadcast. */
class UninstallPackageUseCase(private val packageDatasource: PackageDatasource) {
    operator fun invoke(appUid: String) {
        packageDatasource.uninstallPackage(appUid)
    }
}
