package app.vpn

import app.download.Result
import kotlinx.coroutines.flow.Flow

/** The VPN certificate downloads (CertificateVpnNetworkDatasourceImpl). */
interface CertificateVpnDatasource {
    /** The client certificate the server signs for the PEM certificate request [payload]. */
    fun downloadCertificate(payload: String): Flow<Result>

    /** The CA certificate. */
    fun downloadCA(): Flow<Result>
}
