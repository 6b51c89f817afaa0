package app.util

import android.content.Context

/**
 * Whether this app installed the package: the installer that PackageManager keeps for it is this
 * app. A package that is gone (a removal) has none.
 */
@Suppress("DEPRECATION") // getInstallSourceInfo needs API 30; the app runs from 26
fun Context.isAppInstalled(packageName: String): Boolean =
    try {
        packageManager.getInstallerPackageName(packageName) == this.packageName
    } catch (e: IllegalArgumentException) {
        false
    }
