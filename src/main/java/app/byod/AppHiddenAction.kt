/*
 * Function object that hides or unhides one package through the device policy manager. If the
 * change succeeds, it posts a notification that names the app by its label.
 */
package app.byod

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.pm.PackageManager

class AppHiddenAction(
    private val packageName: String,
    private val repository: DpmRepositoryImpl,
    private val hide: Boolean
) : (DevicePolicyManager, ComponentName) -> Unit {

    override fun invoke(dpm: DevicePolicyManager, admin: ComponentName) {
        // setApplicationHidden's result gates the notification, so a change that is refused posts
        // nothing.
        if (dpm.setApplicationHidden(admin, packageName, hide)) {
            if (hide) {
                // MATCH_UNINSTALLED_PACKAGES lets the label lookup find a package that is hidden.
                // Both branches use packageName.hashCode() as the notification id, so a package's
                // hide and unhide notices share one id.
                repository.notifier.showNotification(
                    "Приложение удалено: ${repository.notifier.context.packageManager.getApplicationLabel(
                        repository.notifier.context.packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                    )}", packageName.hashCode(),
                    "Администратор деактивировал приложение"
                )
            } else {
                repository.notifier.showNotification(
                    "Добавлено приложение: ${repository.notifier.context.packageManager.getApplicationLabel(
                        repository.notifier.context.packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                    )}", packageName.hashCode(),
                    "Администратор активировал приложение"
                )
            }
        }
    }
}
