/*
 * Declares certificate installation, lookup, parsing, file resolution, listing and saving. The
 * nested CertificateFingerprints holds the table of expected fingerprints. Only installCertificate
 * declares CertificateException.
 */
package app.api;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.io.Serializable;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import k6.g0_2;

public interface CertificateStore {

    /**
     * As an interface field this is implicitly static and final, giving callers a shared handle to
     * the fingerprint table.
     */
    CertificateFingerprints instance = CertificateFingerprints.Default;

    Serializable installCertificate(Continuation continuation) throws CertificateException;

    boolean hasCertificate(String str);

    X509Certificate parseCertificate(File file);

    File getCertificateFile(String str);

    /**
     * It holds exactly three entries, keyed CORP, ROOT and VPN, each mapped to a 40-character hex
     * string.
     */
    final class CertificateFingerprints {
        public static final CertificateFingerprints Default = new CertificateFingerprints();

        // Expected fingerprints, keyed by certificate kind
        public static final Map<String, String> FINGERPRINTS = g0_2.v1(new Pair<>("CORP", "5d1f152412007ddb8b686980b3a347f8c6e4bf9a"), new Pair<>("ROOT", "3cea1d9c4f6bcae8c1dd208bb62b18001435b373"), new Pair<>("VPN", "b5b0c87a5a8c1ed43a06d78c7716f6e6c87ede07"));

    }

    Object getCertificates(Continuation<? super Unit> continuation);

    /**
     * This takes a CertificateSource where the other asynchronous members take a Continuation.
     */
    Object saveCertificate(File file, CertificateSource certificateSource);
}
