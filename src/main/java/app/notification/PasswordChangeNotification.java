package app.notification;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the context the password-change notification is posted with.
 */
public final class PasswordChangeNotification {
    public final Context context;

    public PasswordChangeNotification(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
