package crypto

import java.security.KeyPairGenerator
import java.security.PrivateKey
import org.spongycastle.operator.ContentSigner
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder

/** The client certificate's key pairs (RSA 2048) and the signer of its certificate request. */
object CertificateKeyFactory {
    val keyGenerator: KeyPairGenerator by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) } }

    /** Signs with [privateKey], SHA-256 with RSA. */
    class PrivateKeySigner(privateKey: PrivateKey) :
        ContentSigner by JcaContentSignerBuilder("SHA256withRSA").build(privateKey)
}
