package androidx.appcompat.widget;

/**
 * R8-merged helpers; only the members the code calls. f is an outlined toString tail.
 */
public final class f1_2 {
    /** Appends the number and the closing character to the builder and returns the whole string. */
    public static String f(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
