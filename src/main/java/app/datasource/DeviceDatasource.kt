package app.datasource

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.security.KeyChain
import java.io.File

/** The device's identity and the checks the agent makes on it. */
class DeviceDatasource(context: Context) {
    private val context = context.applicationContext

    /** The device's id as the management server knows it: Android's ANDROID_ID of this profile. */
    @SuppressLint("HardwareIds")
    val udid: String = Settings.Secure.getString(this.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("Huawei", ignoreCase = true)

    /** MIUI keeps its own autostart permission, which the user must grant. */
    fun isAutoStartPermissionAvailable(): Boolean = isXiaomi()

    fun isRooted(): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su")
            .any { File(it).exists() } || Build.TAGS?.contains("test-keys") == true

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
            Build.PRODUCT.contains("sdk") || Build.MODEL.contains("Emulator")

    /** Whether keys can be kept in secure hardware (a hardware-backed keystore). */
    @Suppress("DEPRECATION")
    fun isHardwareEncryptionSupported(): Boolean =
        if (Build.VERSION.SDK_INT >= 31) {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE)
        } else {
            KeyChain.isBoundKeyAlgorithm("RSA")
        }

    fun getFilesDirectory(): File = context.filesDir

    /** The common name of the device's VPN client certificate: its udid. */
    fun getCommonName(): String = udid

    /** A device that turned rooted no longer meets the work profile's terms, so it is unenrolled. */
    fun shouldUnEnroll(): Boolean = isRooted()
}

/** The udid under the name the crash log reads. */
fun DeviceDatasource.getUdid(): String = udid
