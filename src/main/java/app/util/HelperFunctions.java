package app.util;

import androidx.compose.ui.platform.b2_2;

import d8.n_2;

import app.compose.slots.d_2;
import app.compose.slots.h_2;
import app.compose.slots.j2;
import app.compose.slots.m2_2;
import app.compose.slots.q2;

import kotlin.jvm.internal.Intrinsics;

import o1.f_2$a_2$e;

import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

public final class HelperFunctions {

    /**
     * Java int arithmetic wraps on overflow: hashCode 10, base 5 and multiplier 31 give 465. A
     * null input throws NullPointerException.
     */
    public static int mixHash(String input, int base, int multiplier) {
        return ((input.hashCode() + base) * multiplier);
    }

    public static m2_2 createHolder(h_2 composer, b2_2 view, f_2$a_2$e content, h_2 dummy) {
        n_2.T(composer, view, content);
        composer.h();
        return new m2_2<>(dummy);
    }

    /**
     * This mutates sb and returns all of its contents, not just the tag number.
     */
    public static String appendTagNo(ASN1TaggedObject obj, StringBuilder sb) {
        sb.append(obj.getTagNo());
        return sb.toString();
    }

    /**
     * The returned string ignores label and name and is just prefix followed by suffix.
     */
    public static String addAlgorithmAndJoin(ConfigurableProvider provider, String label, String name, String prefix, String suffix) {
        provider.addAlgorithm(label, name);
        return prefix + suffix;
    }

    /**
     * Checks run in order, and the first null throws, reporting its paired name.
     */
    public static void requireAllNotNull(d_2 applier, String applierName, q2 writer, String writerName, j2 table, String tableName) {
        Intrinsics.checkNotNullParameter(applier, applierName);
        Intrinsics.checkNotNullParameter(writer, writerName);
        Intrinsics.checkNotNullParameter(table, tableName);
    }
}
