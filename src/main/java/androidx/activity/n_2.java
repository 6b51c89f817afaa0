// Stands for the project's log helper (R8-merged holder), called in its $default form: logs an error via android.util.Log.
package androidx.activity;

import android.util.Log;

public final class n_2 {
    public static void R(String tag, String message, Throwable throwable, int defaultsMask) {
        Log.e(tag, message, throwable);
    }

    /** The same log helper, in the form that takes a flag instead of the defaults mask. */
    public static void Q(String tag, String message, Throwable throwable, boolean flag) {
        Log.e(tag, message, throwable);
    }
}
