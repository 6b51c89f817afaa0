package app.util2;

import android.util.Log;

import androidx.fragment.app.t0_2;

/**
 * Lazily creates one shared logger that writes to the Android log under the AppAuth tag. It drops
 * messages below the lowest loggable level found when the logger was built.
 */
public final class Logger {
    public static Logger instance;
    public final int minLevel;

    public Logger() {
        // Lowest level that is still loggable for the tag
        int i = 7;
        // Example: if the tag is loggable from level 4 upward, the loop stops at i = 3 and
        // minLevel becomes 4. If level 7 is not loggable, minLevel is 8 and every message is
        // dropped.
        while (i >= 2 && Log.isLoggable("AppAuth", i)) {
            i--;
        }
        this.minLevel = i + 1;
    }

    /**
     * The method is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public final void log(int i, Exception exc, String str, Object... objArr) {
        if (this.minLevel > i) {
            return;
        }
        // Formatting runs only when arguments are present, so a message containing a percent sign
        // and no arguments is logged unchanged.
        if (objArr.length >= 1) {
            str = String.format(str, objArr);
        }
        if (exc != null) {
            StringBuilder builder = t0_2.b(str, "\n");
            builder.append(Log.getStackTraceString(exc));
            str = builder.toString();
        }
        Log.println(i, "AppAuth", str);
    }

    /**
     * Level 3 is Log.DEBUG.
     */
    public static void debug(String str, Object... objArr) {
        getInstance().log(3, null, str, objArr);
    }
}
