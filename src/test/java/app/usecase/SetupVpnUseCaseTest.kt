/*
 * Runs SetupVpnUseCase from the Koin graph after the AgentFixture signs in. It then checks what
 * the CertificateDpm shadow recorded: the server's CA installed, and a "client" key pair whose
 * certificate the server signed. The certificate's notAfter must match the expiration date saved
 * in preferences. The certificate request the agent sent is parsed back to confirm it does not ask
 * for CA rights. The use case is called through its invoke operator and must return true.
 */
package app.usecase

import android.app.Application
import app.datasource.PreferenceDatasource
import com.squareup.moshi.Moshi
import java.io.StringReader
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPrivateCrtKey
import java.security.interfaces.RSAPublicKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.spongycastle.asn1.x509.BasicConstraints
import org.spongycastle.asn1.x509.Extensions
import org.spongycastle.openssl.PEMParser
import org.spongycastle.pkcs.PKCS10CertificationRequest
import ru.valvomex.byodagent.workers.AgentFixture

/** The VPN setup against the management-server stand-in, which signs the certificate request with its CA. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [AgentFixture.CertificateDpm::class])
class SetupVpnUseCaseTest {
    private val agent = AgentFixture()

    @After
    fun stop() = agent.close()

    @Test
    fun installsTheCaAndAClientCertificateSignedByTheServerAndSavesItsExpiry() {
        agent.signIn()
        val koin = GlobalContext.get()

        // Resolves the use case and calls its invoke operator in one expression, run through
        // onBackground like the fixture's other agent calls.
        assertTrue(agent.onBackground { koin.get<SetupVpnUseCase>()() })

        val dpm = Shadow.extract<AgentFixture.CertificateDpm>(agent.dpm)
        val ca = CertificateFactory.getInstance("X.509").generateCertificate(dpm.caCerts.single().inputStream())
        assertEquals(agent.emm.caCertificate(), ca)
        val (key, certificate) = dpm.keyPairs.getValue("client")
        // verify throws if the certificate was not signed with the CA's key, so passing this line
        // proves the server signed it.
        certificate.verify(agent.emm.caCertificate().publicKey)
        assertTrue((certificate as X509Certificate).subjectX500Principal.name.startsWith("CN=udid-4711"))
        // Matching moduli show that the installed private key belongs to the signed certificate.
        assertEquals((key as RSAPrivateCrtKey).modulus, (certificate.publicKey as RSAPublicKey).modulus)
        // Compared in whole seconds, so sub-second differences between the certificate and the
        // stored date do not fail the test.
        assertEquals(certificate.notAfter.time / 1000, koin.get<PreferenceDatasource>().expirationDate!!.time / 1000)
        // the request asks for a leaf certificate, not for a CA's rights
        val pem = Moshi.Builder().build().adapter(String::class.java).fromJson(agent.emm.received().last { it.path().endsWith("certificate/certificate") }.bodyText())
        val request = PEMParser(StringReader(pem)).readObject() as PKCS10CertificationRequest
        // The extensionRequest attribute carries the requested X.509 extensions; its first value
        // is the Extensions sequence that BasicConstraints is read from.
        val extensions = request.getAttributes(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest).single().attrValues.getObjectAt(0)
        assertFalse(BasicConstraints.fromExtensions(Extensions.getInstance(extensions)).isCA)
    }
}
