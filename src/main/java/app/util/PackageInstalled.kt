package app.util

import android.content.Context
import android.content.pm.PackageManager

/** Whether a package of that name is installed for this user. */
fun Context.isAppInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
