package app.notification;

import android.content.Context;

import w6.h_2;

/**
 * Holds the construction-time context; the final field never changes.
 */
public final class ContextBox {
    public final Context context;

    public ContextBox(Context context) {
        h_2.f(context, "context");
        this.context = context;
    }
}
