// Stands for the project's log helper (R8-merged holder), called in its $default form: logs an error via android.util.Log.
package androidx.activity;

import android.util.Log;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class n_2 {
    public static void R(String tag, String message, Throwable throwable, int defaultsMask) {
        Log.e(tag, message, throwable);
    }

    /** The same log helper, in the form that takes a flag instead of the defaults mask. */
    public static void Q(String tag, String message, Throwable throwable, boolean flag) {
        Log.e(tag, message, throwable);
    }

    /** Logs at the given android.util.Log priority. */
    public static void z0(int priority, String tag, String message, Throwable throwable) {
        Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }

    /** StateFlowKt.MutableStateFlow. */
    public static <T> MutableStateFlow<T> c(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
