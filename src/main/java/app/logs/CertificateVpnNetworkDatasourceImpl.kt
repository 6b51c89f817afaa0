/*
 * Gets the VPN certificate and CA files by passing each API call to the download datasource, which
 * saves the response under a fixed file name and reports the download as a flow.
 */
package app.logs

import kotlinx.coroutines.flow.Flow
import app.download.Result
import app.network.CertificateApi as CertificateVpnApi
import app.vpn.CertificateVpnDatasource
import app.files.DownloadFileDatasource

class CertificateVpnNetworkDatasourceImpl(
    private val certApi: CertificateVpnApi,
    private val downloadFile: DownloadFileDatasource,
) : CertificateVpnDatasource {
    /**
     * The API call is passed as a lambda, so the datasource decides when it runs.
     */
    override fun downloadCertificate(payload: String): Flow<Result> =
        downloadFile.downloadFile("vpn_certificate.pem") { certApi.downloadCertificate(payload) }

    override fun downloadCA(): Flow<Result> =
        downloadFile.downloadFile("ca-cert.pem") { certApi.downloadCa() }
}
