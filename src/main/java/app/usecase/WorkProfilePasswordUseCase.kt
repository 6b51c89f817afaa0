/*
 * Checks the work profile password's state through a device service client and drives the cycle
 * that asks the user to change it. Each boolean check reads the "result" key from the client's
 * reply and logs it. requestPasswordChange marks a change as required in preferences and posts a
 * persistent notification that opens the system new-password screen.
 * setPasswordExpirationTimeoutByPolicy clears that flag, removes the notification channel,
 * reapplies the expiration timeout from the default policy and then runs the whitelist policy use
 * case.
 */
package app.usecase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient
import app.datasource.PreferenceDatasource
import app.notification.PasswordChangeNotification
import app.vellero.WhitelistApplicationPolicyUseCase
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ru.valvomex.byodagent.R

class WorkProfilePasswordUseCase(
    private val dpmRepository: DeviceServiceClient,
    private val preferenceDatasource: PreferenceDatasource,
    private val whitelistApplicationPolicyUseCase: WhitelistApplicationPolicyUseCase,
    private val devicePoliciesRepository: DevicePolicyRepository,
    private val passwordChangeNotification: PasswordChangeNotification
) {

    suspend fun isExpired(): Boolean {
        val result = dpmRepository.isPasswordExpired().getBoolean("result")
        Log.i("WorkProfilePasswordUseCase", "Пароль устарел: ${result}")
        return result
    }

    /**
     * True only when the password is sufficient and not unified across profiles; isUnified is
     * queried only if sufficiency passes. Example: sufficient true and unified true gives false.
     */
    suspend fun isMatches() =
        if (isSufficient()) !isUnified()
        else false

    suspend fun isSufficient(): Boolean {
        val result = dpmRepository.isActivePasswordSufficient().getBoolean("result")
        Log.i("WorkProfilePasswordUseCase", "Пароль соответсвует политикам: ${result}")
        return result
    }

    suspend fun isUnified(): Boolean {
        val result = dpmRepository.isUsingUnifiedPassword().getBoolean("result")
        Log.i("WorkProfilePasswordUseCase", "Используется общий пароль для профилей: $result")
        return result
    }

    fun requestPasswordChange() {
        Log.i(
            "WorkProfilePasswordUseCase",
            "Требовать от пользователя установку нового пароля/пин-кода"
        )
        // This flag stays true until setPasswordExpirationTimeoutByPolicy writes false.
        preferenceDatasource.setPasswordChangeRequired(true)
        with(passwordChangeNotification.context) {
            val intent =
                Intent("android.app.action.SET_NEW_PASSWORD").apply {
                    // Needed because the activity is launched from a notification, outside any
                    // existing activity task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            // Request code 0 with the same intent gives every call the same PendingIntent
            // identity, shared by the tap target and the action button.
            val pending =
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            // Creating a channel whose id already exists does not duplicate it, so this can run on
            // every request; the channel must exist before notify on Android 8 and later.
            NotificationManagerCompat.from(this).createNotificationChannel(
                NotificationChannel(
                    "NEED_PIN_CHANGE_NOTIFICATION",
                    "Уведомление о требовании задать PIN-код",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            // The fixed id 4 makes repeated requests replace one notification, and
            // setOnlyAlertOnce keeps those replacements silent.
            NotificationManagerCompat.from(this).notify(
                4,
                NotificationCompat.Builder(this, "NEED_PIN_CHANGE_NOTIFICATION")
                    .apply {
                            setPriority(
                                Notification.PRIORITY_DEFAULT)
                        setContentTitle("PIN-код устарел")
                        setContentText("Требуется изменить PIN-код для рабочего профиля")
                            setSmallIcon(
                                R.drawable.ic_stat_name)
                        setAutoCancel(
                            true
                        )
                        setOnlyAlertOnce(
                            true
                        )
                        setContentIntent(
                            pending)
                        // Ongoing keeps the user from swiping it away, so it stays until tapped or
                        // its channel is deleted.
                        setOngoing(true)
                        addAction(
                            NotificationCompat.Action(
                                R.drawable.ic_stat_name,
                                "Изменить",
                                pending
                            )
                        )
                            setStyle(NotificationCompat.BigTextStyle())
                        build()
                    }.build()
            )
        }
    }

    suspend fun setPasswordExpirationTimeoutByPolicy() {
        preferenceDatasource.setPasswordChangeRequired(false)
        // Deleting the channel also dismisses any notification posted on it.
        NotificationManagerCompat.from(passwordChangeNotification.context).deleteNotificationChannel(
            "NEED_PIN_CHANGE_NOTIFICATION"
        )
        // Falls back to 86400L when the default policy, its password policy or the timeout is
        // null.
        val pwExpirationTimeout =
            devicePoliciesRepository.getDefaultDevicePolicy()?.passwordPolicy?.pwExpirationTimeout
                ?: 86400L
        dpmRepository.setPasswordExpirationTimeout(pwExpirationTimeout)
        // Runs only after the new expiration timeout has been sent to the client.
        whitelistApplicationPolicyUseCase.invoke()
    }
}
