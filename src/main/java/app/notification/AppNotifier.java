package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import c2.a_2;

import androidx.core.app.NotificationManagerCompat;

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
        // Adds the activity's manifest parents, so Back walks that chain.
        stackBuilder.addNextIntentWithParentStack(intent);
        // 201326592 = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, 201326592);
        Notification notification = a_2.h(context, new NotificationConfigurer(title, text, pendingIntent));
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(context);
        notificationHelper.notify(notificationId, notification);
        // Posted on every call under fixed id 1, which a caller passing 1 as notificationId also
        // uses.
        notificationHelper.notify(1, a_2.h(context, new ActivityNotificationConfigurer(this)));
    }
}
