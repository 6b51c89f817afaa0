/*
 * Turns the VPN certificate downloads into suspend calls that return a file. Each call collects
 * the download flow until it completes and keeps the file of the last Finish result, so all other
 * results are ignored.
 */
package app.byod

import app.api.FileSource
import app.download.Result
import app.vpn.CertificateVpnDatasource
import java.io.File
import kotlinx.coroutines.flow.collect

class CertificateVpnRepositoryImpl(
    private val certificateVpnNetwork: CertificateVpnDatasource
) : FileSource {

    override suspend fun getCA(): File? {
        var resultFile: File? = null
        // collect suspends until the flow completes. If no Finish is emitted the result is null,
        // and if several are emitted the last one wins.
        certificateVpnNetwork.downloadCA().collect { result ->
            if (result is Result.Finish) {
                resultFile = result.file
            }
        }
        return resultFile
    }

    override suspend fun getCert(metadata: String): File? {
        var resultFile: File? = null
        // Works the same as getCA, passing metadata on to the certificate download.
        certificateVpnNetwork.downloadCertificate(metadata).collect { result ->
            if (result is Result.Finish) {
                resultFile = result.file
            }
        }
        return resultFile
    }
}
