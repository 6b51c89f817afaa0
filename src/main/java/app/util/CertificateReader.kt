package app.util

import java.io.InputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/** Reads X.509 certificates. */
object CertificateReader {
    /** The X.509 certificate (PEM or DER) in the stream, or null when it holds none. */
    fun readCertificate(input: InputStream): X509Certificate? =
        input.use { CertificateFactory.getInstance("X.509").generateCertificate(it) as? X509Certificate }
}
