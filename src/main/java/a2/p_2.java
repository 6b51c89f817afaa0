package a2;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * R8-merged helpers; only the members the code calls, each handing on to its library function.
 */
public final class p_2 {
    /** CursorUtil.getColumnIndexOrThrow. */
    public static int a0(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
