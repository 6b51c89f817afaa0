/*
 * Four shared color values, computed once by a1.c_2.i from long literals. ThemedScreens passes all
 * four into both its dark and light schemes.
 */
package app.ui.theme;

public final class ColorPalette {

    public static final long primaryColor = a1.c_2.i(4281217170L);
    public static final long secondaryColor = a1.c_2.i(4286151033L);
    public static final long tertiaryColor = a1.c_2.i(4283788511L);
    public static final long backgroundColor = a1.c_2.i(4291085508L);

    static {
        // The results of these two calls are discarded; only the calls themselves run.
        a1.c_2.i(4293068056L);
        a1.c_2.i(4294967295L);
    }
}
