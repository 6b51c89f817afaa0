/*
 * Registers a browser package with Robolectric's package manager and makes it resolve VIEW intents
 * for browsable http and https links. With it installed, the browser lookup AppAuth does during
 * sign-in finds a match. The package and its activity exist only as entries in the shadow; no real
 * activity is behind them.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import org.robolectric.Shadows.shadowOf

/** AppAuth opens the sign-in page in a browser, so the host must have one installed. */
fun installBrowser(context: Context) {
    val packageManager = shadowOf(context.packageManager)
    // installPackage(PackageInfo) is deprecated but still registers the package; the suppression
    // only silences that warning.
    @Suppress("DEPRECATION")
    packageManager.installPackage(PackageInfo().apply {
        packageName = "com.example.browser"
        signatures = arrayOf(Signature("00"))
    })
    // The resolve info is keyed on a host-less http data URI, while its filter lists both schemes,
    // so filter-based matching accepts https links as well.
    packageManager.addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)),
        ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            }
        })
}
