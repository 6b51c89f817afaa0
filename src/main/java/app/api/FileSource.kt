package app.api

import java.io.File

/** The VPN certificate files from the server (Kotlin source of the compiled interface; CertificateVpnRepositoryImpl). */
interface FileSource {
    /** The CA certificate. */
    suspend fun getCA(): File?

    /** The client certificate the server signs for a PEM certificate request. */
    suspend fun getCert(metadata: String): File?

}
