package app.notification;

import android.app.PendingIntent;

import kotlin.Unit;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Carries title, text and tap intent into the notification builder; all three are final, so each instance always applies
 * the same values.
 */
public final class NotificationConfigurer extends Lambda implements Function1 {
    public final String title;
    public final String text;
    public final PendingIntent contentIntent;

    public NotificationConfigurer(String title, String text, PendingIntent contentIntent) {
        super(1);
        this.title = title;
        this.text = text;
        this.contentIntent = contentIntent;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than a NotificationCompat.Builder throws ClassCastException.
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) obj;
        Intrinsics.checkNotNullParameter(notificationBuilder, "$this$createNotification");
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        notificationBuilder.setSmallIcon(ru.valvomex.byodagent.R.drawable.ic_stat_name);
        // Same literal as ActivityNotificationConfigurer; keep both identical.
        notificationBuilder.setGroup("APPLICATION_NOTIFICATION_GROUP");
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.build();
        return Unit.INSTANCE;
    }
}
