package androidx.activity;

/**
 * R8-merged helpers; only the members the code calls. d is an outlined toString tail.
 */
public final class e_2 {
    /** Appends the text and the closing character to the builder and returns the whole string. */
    public static String d(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }
}
