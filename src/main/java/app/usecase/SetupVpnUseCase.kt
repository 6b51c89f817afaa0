/*
 * Enrolls the device for VPN by installing a fetched CA certificate, generating a fresh key pair
 * and sending a hand-built PEM PKCS#10 request that carries the device's common name. The returned
 * client certificate is installed with its private key under the alias "client". After the install
 * it stores the certificate's expiry and runs the application-policy sync. A notification is
 * posted only when the certificate store still reports no "client" certificate after installation.
 */
package app.usecase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ComponentName
import android.content.Intent
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.api.CertificateStore
import app.api.DeviceServiceClient
import app.api.FileSource
import crypto.CertificateKeyFactory
import app.datasource.DeviceDatasource
import app.datasource.PreferenceDatasource
import app.notification.VpnCertificateNotification
import app.sync.SyncApplicationsPoliciesUseCase
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.BasicConstraints
import org.spongycastle.asn1.x509.Extension
import org.spongycastle.asn1.x509.ExtensionsGenerator
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder
import ru.valvomex.byodagent.R

class SetupVpnUseCase(
    private val certificateRepository: CertificateStore,
    private val certificateVpnRepository: FileSource,
    private val dpmRepository: DeviceServiceClient,
    private val preferenceDatasource: PreferenceDatasource,
    private val syncApplicationsPolicies: SyncApplicationsPoliciesUseCase,
    private val deviceDatasource: DeviceDatasource,
    private val vpnCertificateNotification: VpnCertificateNotification
) {
    /**
     * A null CA file skips the CA install, but the certificate request is still sent; the result
     * is true only when both getCA and getCert returned non-null files.
     */
    suspend operator fun invoke(): Boolean {
        val caCertificateFile = certificateVpnRepository.getCA()
        caCertificateFile?.let {
            dpmRepository.installCaCertificate(it.readBytes())
        }
        // A new key pair is generated on every call, so each request is for a new key rather than
        // for any previously installed one.
        val keyPair = CertificateKeyFactory.keyGenerator.generateKeyPair()
        val commonName = deviceDatasource.getCommonName()

        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so appending
        // "\n" before the footer leaves a blank line there.
        val csrData =
            "-----BEGIN CERTIFICATE REQUEST-----\n" + Base64.encodeToString(
                JcaPKCS10CertificationRequestBuilder(
                    X500Name("C=VA, O=MyVPS, CN=$commonName"),
                    keyPair.public
                ).apply {
                    with(ExtensionsGenerator()) {
                        // Marked critical, and not a CA: the device's key signs no certificates. It
                        // reaches the certificate request only through the PKCS#9 extensionRequest
                        // attribute built from this generator.
                        addExtension(Extension.basicConstraints, true, BasicConstraints(false))
                        addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, this.generate())
                    }
                }.build(CertificateKeyFactory.PrivateKeySigner(keyPair.private)).encoded,
                Base64.DEFAULT
            ) + "\n-----END CERTIFICATE REQUEST-----"

        // Collapsing "\n\n" removes that blank line before the footer. A null file skips the whole
        // install block.
        val clientCertificateFile = certificateVpnRepository.getCert(csrData.replace("\n\n", "\n"))
        clientCertificateFile?.also {
            val certificate = certificateRepository.parseCertificate(
                certificateFile = it
            )
            // If parseCertificate yields anything other than an X.509 certificate, this cast
            // throws ClassCastException out of invoke.
            dpmRepository.installKeyPair(
                keyPair.private,
                certificate as X509Certificate,
                "client"
            )

            // The store is checked only after installKeyPair, so the notification is posted when
            // the just-installed pair is not visible under "client".
            if (!certificateRepository.hasCertificate("client")) { vpnCertificateNotification() }

            // notAfter is reachable because the cast above smart-casts certificate to
            // X509Certificate.
            preferenceDatasource.saveCertificateExpiry(certificate.notAfter)
            syncApplicationsPolicies()
        }
        return caCertificateFile != null && clientCertificateFile != null
    }

    /**
     * Tapping the notification opens the main activity with its parent stack. FLAG_UPDATE_CURRENT
     * lets a repeat call with request code 0 replace the stored intent.
     */
    private fun vpnCertificateNotification() {
        val context = vpnCertificateNotification.context
        val intent = Intent().setComponent(ComponentName("ru.valvomex.byodagent", "ru.valvomex.byodagent.MainActivity"))
        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(intent)
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        // Creating the channel on every call does not duplicate it, because a channel with an
        // existing id is not added again.
        NotificationChannel(
            "VPN_CERTIFICATE_NOTIFICATION",
            "Уведомление об обновлении пользовательского сертификата",
            NotificationManager.IMPORTANCE_DEFAULT
        ).also {
            NotificationManagerCompat.from(context).createNotificationChannel(it)
        }

        NotificationCompat.Builder(context, "VPN_CERTIFICATE_NOTIFICATION").apply {
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentTitle("Обновлен сертификат")
            setContentText("Откройте Агент для применения сертификата")
            setSmallIcon(R.drawable.ic_stat_name)
            setAutoCancel(true)
            // With auto-cancel, a tap dismisses the notification, and a repeat post under the same
            // id alerts only the first time.
            setOnlyAlertOnce(true)
            setContentIntent(pendingIntent)
            setStyle(NotificationCompat.BigTextStyle())
            build()
        }.let {
            // A fixed id means a later certificate notification replaces the earlier one rather
            // than stacking.
            NotificationManagerCompat.from(context).notify(3, it.build())
        }
    }
}
