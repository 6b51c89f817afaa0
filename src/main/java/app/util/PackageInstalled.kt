package app.util

import android.content.Context

/** isPackageInstalled under the name the package receiver uses. */
fun Context.isAppInstalled(packageName: String): Boolean = isPackageInstalled(this, packageName)
