/*
 * Runs as a WorkManager job that re-enqueues itself on every run and keeps device commands,
 * events, policies and applications in sync. Each run first schedules its successor and restores
 * missing CA certificates. Then, on the IO dispatcher, it checks the offline timeout and either
 * posts a re-authorization notification or runs the sync use cases. Last, it renews the VPN setup
 * when expiry is near and unenrolls if the device is flagged for it. The device policy sets the
 * delay between runs.
 */
package ru.valvomex.byodagent.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.api.CertificateStore
import app.api.DevicePolicyRepository
import app.api.FileSource
import app.datasource.DeviceDatasource
import app.datasource.PreferenceDatasource
import app.unenroll.UnEnrollUseCase
import usecase.event.EventUseCase
import java.security.MessageDigest
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.notification.ContextHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.vellero.OfflineTimeoutPolicyUseCase
import app.vellero.SyncAllPoliciesUseCase
import ru.valvomex.byodagent.R
import app.sync.SyncApplicationsPoliciesUseCase
import app.sync.SyncApplicationsUseCase
import app.usecase.IsAuthorizedUserUseCase
import app.usecase.SetupVpnUseCase
import app.usecase.SyncDeviceCommandUseCase

/**
 * Koin supplies all collaborators lazily through inject(), so each one is resolved on first access
 * inside doWork rather than at construction.
 */
internal class InfiniteSyncWork(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Held for WorkManager.getInstance when scheduling the next run; notifications use the context
     * from contextHolder instead.
     */
    private val appContext = context

    private val syncAllPolicies: SyncAllPoliciesUseCase by inject()
    private val devicePolicyRepository: DevicePolicyRepository by inject()
    private val isAuthorizedUser: IsAuthorizedUserUseCase by inject()
    private val syncDeviceCommands: SyncDeviceCommandUseCase by inject()
    private val syncApplicationsPolicies: SyncApplicationsPoliciesUseCase by inject()
    private val syncApplications: SyncApplicationsUseCase by inject()
    private val unEnroll: UnEnrollUseCase by inject()
    private val eventUseCase: EventUseCase by inject()
    private val certRenewal: SetupVpnUseCase by inject()
    private val preferenceDatasource: PreferenceDatasource by inject()
    private val deviceDatasource: DeviceDatasource by inject()
    private val offlineTimeoutPolicy: OfflineTimeoutPolicyUseCase by inject()
    private val caStore: CertificateStore by inject()
    private val fileProvider: FileSource by inject()
    private val contextHolder: ContextHolder by inject()

    /**
     * Runs last in doWork, so unenrollment happens only after that run's sync and renewal steps.
     */
    private suspend fun unEnrollIfRequested() {
        if (deviceDatasource.shouldUnEnroll()) {
            unEnroll.unEnroll()
        }
    }

    override suspend fun doWork(): Result {
        // Enqueued before any other step, so the chain continues even if a later step throws and
        // this run ends as a failure.
        scheduleWork()
        checkCaCertificates()
        withContext(Dispatchers.IO) {
            // Checked before authorization, so the offline-timeout policy applies whether or not
            // the user is currently authorized.
            if (isAuthorizedUser.shouldCheckOfflineTimeout()) {
                offlineTimeoutPolicy()
            }
            // An unauthorized user with no project selected gets neither a notification nor any
            // sync in this run.
            if (!isAuthorizedUser.invoke()) {
                if (isAuthorizedUser.projectSelected()) {
                    val context = contextHolder.context
                    val intent = Intent().apply {
                        setComponent(
                            ComponentName(
                                "ru.valvomex.byodagent",
                                "ru.valvomex.byodagent.MainActivity"
                            )
                        )
                    }
                    // Builds an explicit launch of the main activity with its parent stack.
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                    // runs, and FLAG_IMMUTABLE keeps receivers from changing it.
                    val resultPendingIntent = TaskStackBuilder.create(context).run {
                        addNextIntentWithParentStack(intent)
                        getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    val helper = NotificationManagerCompat.from(context)
                    // Creating a channel with an existing id does not add a second channel, so
                    // repeating this on every run is harmless.
                    val channel = NotificationChannel("AUTHORIZATION_NOTIFICATION","Уведомление о необходимости выполнить авторизацию",NotificationManager.IMPORTANCE_DEFAULT)
                    NotificationManagerCompat.from(context)
                        .createNotificationChannel(channel)
                    val notificationBuilder = NotificationCompat.Builder(context,
                       "AUTHORIZATION_NOTIFICATION"
                    ).apply {
                            setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            setContentTitle("Требуется повторная авторизация")
                            setContentText("Откройте Агент и авторизуйтесь")
                            setSmallIcon(R.drawable.ic_stat_name)
                            setAutoCancel(true)
                            // Every run posts under the same notification id 2, so a repeat
                            // updates the existing notification without alerting again.
                            setOnlyAlertOnce(true)
                            setContentIntent(resultPendingIntent)
                            build()
                        }.build()
                    helper.notify(2, notificationBuilder)
                }
            } else {
                // Commands and events sync first, then device policies, then application policies,
                // and finally the application list.
                syncDeviceCommands()
                eventUseCase.syncEvents()
                syncAllPolicies()
                syncApplicationsPolicies()
                syncApplications()
            }
            // Renew the VPN setup when the profile expires within two days
            if (preferenceDatasource.expirationDate != null) {
                // 24 * 60 * 60 * 1000 * 2 = 172,800,000 ms, or two days. For example, a profile
                // that expires in 30 hours is earlier than now plus 48 hours, so compareTo is
                // positive and certRenewal runs.
                if (Date(Date().time + 24L * 60 * 60 * 1000 * 2).compareTo(preferenceDatasource.expirationDate) > 0) {
                    certRenewal()
                }
            }
            unEnrollIfRequested()
        }
        // Reports success whenever no step throws; the next run is already queued either way.
        return Result.success()
    }

    // Reinstalls every known CA certificate whose SHA-1 fingerprint is not among the installed ones
    private suspend fun checkCaCertificates() {
        // Hashes each returned certificate with SHA-1 and formats every byte as two lowercase hex
        // digits, so a 20-byte digest becomes a 40-character string. Matching is an exact string
        // comparison, so a fingerprint can only match in this lowercase, unseparated form.
        val certificates = caStore.installCertificate()
        val installedFingerprints = certificates.map { certificate ->
            val fingerprint = MessageDigest.getInstance("SHA-1").digest(certificate.encoded)
            fingerprint.joinToString("") { "%02x".format(it) }
        }
        CertificateStore.FINGERPRINTS.forEach { fingerprint ->
            if (!installedFingerprints.contains(fingerprint.value)) {
                // Keys other than ROOT, CORP and VPN are ignored. A null result from
                // getCertificateFile or getCA skips the save without an error.
                when (fingerprint.key) {
                    "ROOT" -> {
                        caStore.getCertificateFile("TanderRootCA.crt")?.let {
                            caStore.saveCertificate(
                                it
                            )
                        }
                    }

                    "CORP" -> {
                        caStore.getCertificateFile("TanderCorpCA.crt")?.let {
                            caStore.saveCertificate(
                                it
                            )
                        }
                    }

                    "VPN" -> {
                        // The VPN CA is restored only when an expiration date is stored, since
                        // that date is also what gates VPN renewal in doWork.
                        if (preferenceDatasource.expirationDate != null) {
                            fileProvider.getCA()?.let { caStore.saveCertificate(it) }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private suspend fun scheduleWork() {
        val policy = devicePolicyRepository.getDefaultDevicePolicy()
        // The delay is fetchDevicePoliciesInterval read as seconds, so an interval of 300 gives
        // five minutes. If the policy or the field is null, the delay falls back to 10 seconds.
        val backoffDelay: Duration = Duration.ofSeconds(policy?.fetchDevicePoliciesInterval?.toLong() ?: 10)
        val workManager = WorkManager.getInstance(appContext)
        val taskRequest = OneTimeWorkRequestBuilder<InfiniteSyncWork>()
            .setInitialDelay(backoffDelay)
            .addTag("SYNC")
            .build()
        // Each enqueue is a separate one-time request tagged SYNC, so the work repeats only
        // because every run queues the next.
        workManager.enqueue(taskRequest)
    }
}
