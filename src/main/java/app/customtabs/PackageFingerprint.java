/*
 * Identifies an installed package by its name, its version name, a debuggable flag passed in by
 * the caller, and the set of SHA-512 digests of its signatures, each Base64 encoded. The
 * constructor hashes every entry of PackageInfo.signatures. equals and hashCode then work over all
 * four fields, so two fingerprints match only when the name, version, flag and set of signers all
 * agree.
 */
package app.customtabs;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import app.util.HelperFunctions;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

/**
 * A package fingerprint made of the package name, the SHA-512 hashes of its signatures,
 * its version name and a debuggable flag.
 * <p>
 * The signatures are converted to a Set thus {@link #equals(Object)} doesn't take into account
 * their order.
 */
public final class PackageFingerprint {
    public final String packageName;
    public final Set<String> signatureHashes;
    public final String versionName;
    /**
     * Boxed, but the constructor always sets it from a primitive, so equals and hashCode unbox it
     * without a null check.
     */
    public final Boolean debuggable;

    public PackageFingerprint(PackageInfo packageInfo, boolean debuggable) throws NoSuchAlgorithmException {
        String packageName = packageInfo.packageName;
        Signature[] signatures = packageInfo.signatures;
        final Set<String> signatureHashes = new HashSet<>();

        String hash;

        // A null signatures array makes this loop throw NullPointerException. Duplicate signatures
        // collapse into one set entry.
        for (Signature signature : signatures) {

            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-512");
                // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, so each hash is one line that uses
                // '-' and '_' in place of '+' and '/'.
                hash = Base64.encodeToString(digest.digest(signature.toByteArray()), 10);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException("Platform does not support" + "SHA-512 hashing");

            }

            signatureHashes.add(hash);
        }


        String versionName = packageInfo.versionName;

        this.packageName = packageName;
        this.signatureHashes = signatureHashes;
        this.versionName = versionName;
        this.debuggable = debuggable;
    }

    public PackageFingerprint() {
        // throw null raises a NullPointerException, so this constructor never yields an instance.
        throw null;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof PackageFingerprint)) {
            return false;
        }

        PackageFingerprint other = (PackageFingerprint) obj;

        // packageName is dereferenced directly, so a null package name throws here, while
        // versionName below may be null on either side.
        if (!packageName.equals(other.packageName)) {
            return false;
        }

        if (!java.util.Objects.equals(versionName, other.versionName)) {
            return false;
        }

        if (!debuggable.equals(other.debuggable)) {
            return false;
        }

        if (!signatureHashes.equals(other.signatureHashes)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Worked trace with name hash n, version hash v, debuggable true and hashes h1 and h2:
        // ((n*92821 + v)*92821 + 1) + h1 + h2, all in wrapping int arithmetic.
        int result = packageName.hashCode() * 92821;
        result = (java.util.Objects.hashCode(versionName) + result) * 92821; // 0 for no version name
        result = (debuggable.booleanValue() ? 1 : 0) + result;

        for (String cert : signatureHashes) {
            result += cert.hashCode(); // a sum, so the set's order does not matter
        }

        return result;
    }
}
