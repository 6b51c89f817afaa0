/*
 * Sets up a notification builder as the summary for the APPLICATION_NOTIFICATION_GROUP group, with
 * a fixed title, text, icon and big-text style. AppNotifier hands it to its createNotification
 * right after posting each single notification, so they bundle under it.
 */
package app.notification;

import kotlin.Unit;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityNotificationConfigurer extends Lambda implements Function1 {
    public final AppNotifier appNotifier;

    public ActivityNotificationConfigurer(AppNotifier appNotifier) {
        super(1);
        this.appNotifier = appNotifier;
    }

    @Override
    public final Object invoke(Object obj) {
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) obj;
        // A null builder throws here before any setter runs.
        Intrinsics.checkNotNullParameter(notificationBuilder, "$this$createNotification");
        notificationBuilder.setContentTitle("Приложения Рабочего Профиля");
        notificationBuilder.setContentText("Приложения Рабочего Профиля");
        notificationBuilder.setSmallIcon(ru.valvomex.byodagent.R.drawable.ic_stat_name);
        notificationBuilder.setGroup("APPLICATION_NOTIFICATION_GROUP");
        // Throws NullPointerException when constructed with a null notifier.
        appNotifier.getClass();
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle("Приложения Рабочего Профиля");
        bigTextStyle.setSummaryText("Приложения Рабочего Профиля");
        notificationBuilder.setStyle(bigTextStyle);
        // Marks this as the summary that Android shows over the other notifications with the same
        // group key.
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.build();
        return Unit.INSTANCE;
    }
}
