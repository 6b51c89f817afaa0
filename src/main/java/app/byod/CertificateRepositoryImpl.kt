/*
 * Handles CA and client certificates. It copies a bundled CA resource into a temporary file,
 * parses certificate files into X509Certificate objects, reads the CA certificates the device
 * service client reports as installed, and installs a file's bytes as a CA certificate through
 * that client. A file returned by getCertificateFile can be passed to parseCertificate or
 * saveCertificate. Key alias selection goes through the Android KeyChain and needs the activity
 * held weakly in MainActivity.instance; when no activity is available, no chooser is shown.
 */
package app.byod

import android.security.KeyChain
import android.util.Log
import app.api.CertificateStore
import app.api.DeviceServiceClient
import app.datasource.ApplicationDatasource
import app.datasource.DeviceDatasource
import app.util.CertificateReader
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.cert.X509Certificate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.valvomex.byodagent.MainActivity
import ru.valvomex.byodagent.R

class CertificateRepositoryImpl(
    private val deviceDatasource: DeviceDatasource,
    private val applicationDatasource: ApplicationDatasource,
    private val dpmRepository: DeviceServiceClient
) : CertificateStore {

    // Copies the bundled CA certificate into a temporary file under "certs"
    override fun getCertificateFile(fileName: String): File? {
        // Any exception while opening, creating the directory or copying is logged, and the method
        // then returns null instead of throwing.
        try {
            // Only the exact root CA file name selects the root resource; any other name falls
            // back to the second bundled resource. If openRawResource returns null, the use block
            // is skipped and the result is null.
            applicationDatasource.openRawResource(
                when (fileName) {
                    "TanderRootCA.crt" -> R.raw.tander_root_ca
                    else -> R.raw.tander_corp_ca
                }
            )
                ?.use { inputStream ->
                    val filesDirectory = File(deviceDatasource.getFilesDirectory(), "certs")

                    // The result of mkdirs is not checked, so a failure to create the directory
                    // shows up later as an exception from FileOutputStream.
                    if (!filesDirectory.exists()) {
                        filesDirectory.mkdirs()
                    }

                    // The fixed "tmp-" prefix makes repeated calls with the same name use one
                    // path, and any existing copy is deleted first, so every call rewrites it.
                    val fileByEmail = File(filesDirectory, "tmp-$fileName")
                    if (fileByEmail.exists()) {
                        fileByEmail.delete()
                    }

                    // The nested use blocks close the output stream before the file is returned,
                    // so the copied bytes are flushed.
                    FileOutputStream(fileByEmail).use { fileOutputStream ->
                        inputStream.copyTo(fileOutputStream)
                    }

                    // This returns from the function out of the lambda, and use still closes the
                    // resource stream on the way out.
                    return fileByEmail
                }
        } catch (e: Exception) {
            Log.e("CertificateRepositoryImpl", "Exception while trying", e)
        }

        return null
    }

    // Asks the user to pick a key alias when no "client" private key is available
    override suspend fun chooseDefaultPrivateKeyAliasIfNotAlreadyChosen() {
        // If the weak reference is empty or the activity has been collected, the method does
        // nothing.
        val contextWeak = MainActivity.instance?.get()
        contextWeak?.let {
            // KeyChain.getPrivateKey can block and must not run on the main thread, so it runs on
            // the IO dispatcher.
            withContext(Dispatchers.IO) {
                val key = KeyChain.getPrivateKey(it, "client")
                // A null key means no usable key is granted under the alias "client". The chooser
                // is then opened with no preselected alias.
                if (key == null) {
                    hasCertificate("")
                }
            }
        }
    }

    /**
     * Returns true only when an activity was available and the chooser was started. The chosen
     * alias arrives later and asynchronously in ChooseAliasCallback.
     */
    override fun hasCertificate(alias: String): Boolean {
        val contextWeak = MainActivity.instance?.get()
        contextWeak?.let {
            // Null key types, null issuers and a null host leave the choice unrestricted, the port
            // -1 means no port, and alias is only the preselected suggestion.
            KeyChain.choosePrivateKeyAlias(
                it, ChooseAliasCallback(),
                null, null,
                null, -1, alias
            )
            return true
        }
        return false
    }

    override fun parseCertificate(file: File): X509Certificate? {
        var cert: X509Certificate? = null

        // A missing file yields null without logging, and a read or parse failure is logged and
        // also yields null.
        if (file.exists()) {
            try {
                cert = BufferedInputStream(FileInputStream(file)).use { certIn -> CertificateReader.readCertificate(certIn) }
            } catch (e: Exception) {
                Log.e("CertificateRepositoryImpl", "Exception while trying", e)
            }
        }
        return cert
    }

    /**
     * Unlike parseCertificate, any exception thrown while reading or decoding here is not caught
     * and propagates to the caller.
     */
    override suspend fun installCertificate(): ArrayList<X509Certificate> {
        val result = arrayListOf<X509Certificate>()
        val items = dpmRepository.getInstalledCaCerts()
        // Items that read as null are skipped; order follows getInstalledCaCerts.
        items.forEach {
            val x509cert = CertificateReader.readCertificate(ByteArrayInputStream(it))
            x509cert?.let { cert ->
                result.add(cert)
            }

        }
        return result
    }

    override suspend fun saveCertificate(file: File) {
        // The whole file is loaded into memory, and read errors propagate to the caller.
        val data = file.readBytes()
        dpmRepository.installCaCertificate(data)
    }
}
