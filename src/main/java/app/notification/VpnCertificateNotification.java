package app.notification;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the context the VPN certificate notification is posted with.
 */
public final class VpnCertificateNotification {
    public final Context context;

    public VpnCertificateNotification(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
