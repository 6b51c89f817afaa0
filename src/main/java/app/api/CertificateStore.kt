package app.api

import java.io.File
import java.security.cert.X509Certificate

/** The CA certificates and the client key on the device (Kotlin source of the compiled interface; CertificateRepositoryImpl). */
interface CertificateStore {
    /** The CA certificates installed in the work profile. */
    suspend fun installCertificate(): List<X509Certificate>

    fun hasCertificate(alias: String): Boolean

    fun parseCertificate(certificateFile: File): X509Certificate?

    /** A bundled CA certificate copied to a file. */
    fun getCertificateFile(fileName: String): File?

    /** Installs the CA certificate in the file. */
    suspend fun saveCertificate(file: File)

    suspend fun chooseDefaultPrivateKeyAliasIfNotAlreadyChosen()

    /** chooseDefaultPrivateKeyAliasIfNotAlreadyChosen under the name MainViewModel uses. */
    suspend fun getCertificates() = chooseDefaultPrivateKeyAliasIfNotAlreadyChosen()

    companion object {
        /** Expected SHA-1 fingerprints (lowercase hex), keyed by certificate kind. */
        val FINGERPRINTS: Map<String, String> = mapOf(
            "CORP" to "5d1f152412007ddb8b686980b3a347f8c6e4bf9a",
            "ROOT" to "3cea1d9c4f6bcae8c1dd208bb62b18001435b373",
            "VPN" to "b5b0c87a5a8c1ed43a06d78c7716f6e6c87ede07",
        )
    }
}
