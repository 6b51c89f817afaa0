/*
 * Three independent static helpers with no shared state.
 */
package app.util;

import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

public final class HelperFunctions {

    public static int mixHash(String input, int base, int multiplier) {
        // int arithmetic wraps on overflow; for example "a" hashes to 97, so base 3 and multiplier
        // 2 give 200. A null input throws NullPointerException.
        return ((input.hashCode() + base) * multiplier);
    }

    public static String appendTagNo(ASN1TaggedObject obj, StringBuilder sb) {
        // Mutates the caller's builder and returns all of its content, not just the tag.
        sb.append(obj.getTagNo());
        return sb.toString();
    }

    public static String addAlgorithmAndJoin(ConfigurableProvider provider, String label, String name, String prefix, String suffix) {
        provider.addAlgorithm(label, name);
        return prefix + suffix;
    }
}
