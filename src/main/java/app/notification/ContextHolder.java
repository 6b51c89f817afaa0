package app.notification;

import android.content.Context;

import w6.h_2;

/**
 * Holds the construction-time context; the final field never changes.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        h_2.f(context, "context");
        this.context = context;
    }
}
