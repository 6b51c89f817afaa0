package app.usecase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient
import app.data.PreferenceDatasource
import app.notification.ContextCarrier
import app.vellero.PolicySyncer
import r2.g_2
import r2.h_2
import r2.i_2
import r2.n_2
import ru.valvomex.byodagent.R

class WorkProfilePasswordUseCase(
    private val dpmRepository: DeviceServiceClient,
    private val preferenceDatasource: PreferenceDatasource,
    private val whitelistApplicationPolicyUseCase: PolicySyncer,
    private val devicePoliciesRepository: DevicePolicyRepository,
    private val passwordChangeNotification: ContextCarrier
) {

    suspend fun isExpired(): Boolean {
        val result = dpmRepository.refresh().getBoolean("result")
        Log.i("WorkProfilePasswordUseCase", "Пароль устарел: ${result}")
        return result
    }

    /**
     * True only when the password meets policy and is not shared with the device; isUnified is not
     * queried when isSufficient is false.
     */
    suspend fun isMatches() =
        if (isSufficient()) !isUnified()
        else false

    suspend fun isSufficient(): Boolean {
        val result = dpmRepository.clearState().getBoolean("result")
        Log.i("WorkProfilePasswordUseCase", "Пароль соответсвует политикам: ${result}")
        return result
    }

    suspend fun isUnified(): Boolean {
        val result = dpmRepository.getSettings().getBoolean("result")
        Log.i("WorkProfilePasswordUseCase", "Используется общий пароль для профилей: $result")
        return result
    }

    fun requestPasswordChange() {
        Log.i(
            "WorkProfilePasswordUseCase",
            "Требовать от пользователя установку нового пароля/пин-кода"
        )
        // The flag is set before the notification is built, so it stays set even if posting fails;
        // setPasswordExpirationTimeoutByPolicy clears it.
        preferenceDatasource.setPasswordChangeRequired(true)
        with(passwordChangeNotification.context) {
            val intent =
                Intent("android.app.action.SET_NEW_PASSWORD").apply {
                    // The intent is launched from a notification, outside any activity, so it
                    // needs its own task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            // Request code 0 with unchanged extras means each call maps to the same PendingIntent;
            // it must be immutable on Android 12 and later.
            val pending =
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            // This channel ID must match the one posted to below and the one deleted in
            // setPasswordExpirationTimeoutByPolicy.
            n_2(this).b_4.createNotificationChannel(
                NotificationChannel(
                    "NEED_PIN_CHANGE_NOTIFICATION",
                    "Уведомление о требовании задать PIN-код",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            n_2(this).a(
                4,
                i_2(this, "NEED_PIN_CHANGE_NOTIFICATION")
                    .apply {
                            h =
                                Notification.PRIORITY_DEFAULT
                        d("PIN-код устарел")
                        c("Требуется изменить PIN-код для рабочего профиля")
                            x.icon =
                                R.drawable.ic_stat_name
                        e(
                            Notification.FLAG_AUTO_CANCEL
                        )
                        e(
                            Notification.FLAG_ONLY_ALERT_ONCE
                        )
                        g =
                            pending
                        e(Notification.FLAG_ONGOING_EVENT)
                        b.add(
                            g_2(
                                R.drawable.ic_stat_name,
                                "Изменить",
                                pending
                            )
                        )
                            f(h_2())
                        a()
                    }.a()
            )
        }
    }

    suspend fun setPasswordExpirationTimeoutByPolicy() {
        // Undoes what requestPasswordChange set up: the flag and the notification channel.
        preferenceDatasource.setPasswordChangeRequired(false)
        n_2(passwordChangeNotification.context).b_4.deleteNotificationChannel(
            "NEED_PIN_CHANGE_NOTIFICATION"
        )
        // 86400 is used when there is no default policy, no password policy or no timeout.
        val pwExpirationTimeout =
            devicePoliciesRepository.getDefaultDevicePolicy()?.passwordPolicy?.pwExpirationTimeout
                ?: 86400L
        dpmRepository.getTimestampInfo(pwExpirationTimeout)
        // Runs only after the expiration timeout has been applied.
        whitelistApplicationPolicyUseCase.invoke()
    }
}
