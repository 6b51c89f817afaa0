package app.notification;

import admin.p_2;

import r2.i_2;
import r2.k_2;

import v6.l_2;

import w6.h_2;
import w6.j_2;

public final class ActivityNotificationConfigurer extends j_2 implements l_2 {
    public final AppNotifier appNotifier;

    public ActivityNotificationConfigurer(AppNotifier appNotifier) {
        super(1);
        this.appNotifier = appNotifier;
    }

    @Override
    public final Object U(Object obj) {
        i_2 notificationBuilder = (i_2) obj;
        h_2.f(notificationBuilder, "$this$createNotification");
        // This literal appears four times in this method; change all together.
        notificationBuilder.d("Приложения Рабочего Профиля");
        notificationBuilder.c("Приложения Рабочего Профиля");
        notificationBuilder.x.icon = ru.valvomex.byodagent.R.drawable.ic_stat_name;
        notificationBuilder.o = "APPLICATION_NOTIFICATION_GROUP";
        // Throws NullPointerException when appNotifier is null, before the style is built.
        appNotifier.getClass();
        // Fully qualified because the imported j_2 already names the w6 superclass.
        k_2 bigTextStyle = new r2.j_2();
        bigTextStyle.b = i_2.b("Приложения Рабочего Профиля");
        bigTextStyle.c = i_2.b("Приложения Рабочего Профиля");
        bigTextStyle.d = true;
        notificationBuilder.f(bigTextStyle);
        notificationBuilder.p = true;
        // 16 is Notification.FLAG_AUTO_CANCEL
        notificationBuilder.e(16);
        notificationBuilder.a();
        return p_2.a;
    }
}
