package app.api

import java.io.File

/** The VPN certificate files from the server (Kotlin source of the compiled interface; CertificateVpnRepositoryImpl). */
interface FileSource {
    /** The CA certificate. */
    suspend fun getCA(): File?

    /** The client certificate the server signs for a PEM certificate request. */
    suspend fun getCert(metadata: String): File?

    /** The same calls under the names SetupVpnUseCase and InfiniteSyncWork use. */
    suspend fun getFile(): File? = getCA()
    suspend fun getFileFor(metadata: String): File? = getCert(metadata)
}
