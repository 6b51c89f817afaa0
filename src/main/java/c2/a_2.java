package c2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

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
}
