package app.datasource;

import android.content.pm.PackageInfo;

import java.io.File;

import kotlin.Unit;

/**
 * The device's packages through PackageManager and PackageInstaller (datasource.PackageDatasourceImpl):
 * the installed package by name, and install, uninstall and abandon by PackageInstaller session; the
 * session results come back as the ru.valvomex.byodagent.PACKAGE_INSTALLED / PACKAGE_REMOVED broadcasts.
 */
public interface PackageDatasource {
    /** The installed package's PackageInfo, or null. */
    Object findPackage(String packageName);

    Unit uninstallPackage(String packageName);

    Unit abandonStaleSession(int sessionId);

    /** The committed session's id, or null when the install could not start. */
    Integer installPackage(String packageName, File file);

    /** findPackage under the name the sync uses. */
    default PackageInfo getPackageInfo(String packageName) {
        return (PackageInfo) findPackage(packageName);
    }
}
