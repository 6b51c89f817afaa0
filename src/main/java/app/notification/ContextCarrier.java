package app.notification;

import android.content.Context;

import w6.h_2;

/**
 * Holds the construction-time context; the final field never changes.
 */
public final class ContextCarrier {
    public final Context context;

    public ContextCarrier(Context context) {
        h_2.f(context, "context");
        this.context = context;
    }
}
