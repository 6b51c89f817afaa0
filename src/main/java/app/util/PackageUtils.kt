package app.util

import android.content.Context
import android.content.pm.PackageManager

/** Whether the package is on the device, installed in this profile or not. */
fun isPackageInstalled(context: Context, packageName: String): Boolean =
    try {
        context.packageManager.getPackageInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
