package app.notification;

import android.app.PendingIntent;

import admin.p_2;

import r2.i_2;

import v6.l_2;

import w6.h_2;
import w6.j_2;

/**
 * Carries title, text and tap intent into U; all three are final, so each instance always applies
 * the same values.
 */
public final class NotificationConfigurer extends j_2 implements l_2 {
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
    public final Object U(Object obj) {
        // Any argument other than an i_2 throws ClassCastException.
        i_2 notificationBuilder = (i_2) obj;
        h_2.f(notificationBuilder, "$this$createNotification");
        notificationBuilder.d(title);
        notificationBuilder.c(text);
        notificationBuilder.x.icon = ru.valvomex.byodagent.R.drawable.ic_stat_name;
        // Same literal as ActivityNotificationConfigurer; keep both identical.
        notificationBuilder.o = "APPLICATION_NOTIFICATION_GROUP";
        // 16 is Notification.FLAG_AUTO_CANCEL
        notificationBuilder.e(16);
        notificationBuilder.g = contentIntent;
        notificationBuilder.a();
        return p_2.a;
    }
}
