/*
 * Posts one notification that opens the main activity when tapped, then a group summary above it.
 * showNotification builds a PendingIntent with a back stack, passes title, text and intent to
 * NotificationConfigurer, and posts the result under the caller's id. It then posts the
 * ActivityNotificationConfigurer summary under the fixed id 1. createNotification makes sure the
 * channel exists, runs the configurer on a new builder and builds it.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppNotifier {
    public final Context context;

    public AppNotifier(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @SuppressLint({"MissingPermission"})
    public final void showNotification(String title, int notificationId, String text) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("ru.valvomex.byodagent", "ru.valvomex.byodagent.MainActivity"));
        Context context = this.context;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses and updates one
        // PendingIntent. Android 12 and later requires FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = createNotification(context, new NotificationConfigurer(title, text, pendingIntent));
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
        notificationHelper.notify(notificationId, notification);
        // The same id replaces an earlier notification, so a caller using notificationId 1 has its
        // notification replaced by the summary.
        notificationHelper.notify(1, createNotification(context, new ActivityNotificationConfigurer(this)));
    }

    /**
     * A notification on the APPLICATION_NOTIFICATION channel (created here, as Android 8+ drops
     * notifications on a missing channel), set up by the block.
     */
    private static Notification createNotification(Context context, Function1<? super NotificationCompat.Builder, Unit> block) {
        // Runs on every call. Creating a channel that already exists only updates its name and
        // leaves its importance as it is.
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannel(
                "APPLICATION_NOTIFICATION", "Уведомления о приложениях Рабочего Профиля",
                NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "APPLICATION_NOTIFICATION");
        // The configurer must run before build, because build captures the builder's state at that
        // moment.
        block.invoke(builder);
        return builder.build();
    }
}
