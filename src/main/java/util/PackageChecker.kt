package util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/** Which packages the work profile's admin can switch on with enableSystemApp. */
object PackageChecker {
    /** A system app that is on the device but not installed in this profile yet. */
    fun isSuitable(context: Context, packageName: String): Boolean =
        try {
            val flags = context.packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES).flags
            flags and ApplicationInfo.FLAG_SYSTEM != 0 && flags and ApplicationInfo.FLAG_INSTALLED == 0
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
