package app.notification;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the construction-time context; the final field never changes.
 */
public final class ContextBox {
    public final Context context;

    public ContextBox(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
