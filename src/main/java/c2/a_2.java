package c2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged helpers; only the members the code calls, each handing on to its library function.
 */
public final class a_2 {
    /** DBUtil.query without a cursor copy or cancellation signal. */
    public static Cursor y(RoomDatabase db, SupportSQLiteQuery query) {
        return DBUtil.query(db, query, false, null);
    }

    /** DBUtil.dropFtsSyncTriggers. */
    public static void p(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * createNotification: a notification on the APPLICATION_NOTIFICATION channel (created here, as
     * Android 8+ drops notifications on a missing channel), set up by the block.
     */
    public static Notification h(Context context, Function1<? super NotificationCompat.Builder, Unit> block) {
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannel(
                "APPLICATION_NOTIFICATION", "Уведомления о приложениях Рабочего Профиля",
                NotificationManager.IMPORTANCE_DEFAULT));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "APPLICATION_NOTIFICATION");
        block.invoke(builder);
        return builder.build();
    }
}
