package androidx.compose.ui.platform;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.json.MoshiKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * R8-merged helpers; only the members the code calls, each handing on to its library function.
 */
public final class b0_2 {
    /** CoroutinesRoom.createFlow outside a transaction. */
    public static Flow m(RoomDatabase db, String[] tableNames, Callable callable) {
        return CoroutinesRoom.createFlow(db, false, tableNames, callable);
    }

    /** CoroutinesRoom.execute outside a transaction, with a cancellation signal. */
    public static Object o(RoomDatabase db, CancellationSignal signal, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(db, false, signal, callable, continuation);
    }

    /** CoroutinesRoom.execute in a transaction. */
    public static Object p(RoomDatabase db, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(db, true, callable, continuation);
    }

    private static final JsonAdapter<List<String>> STRING_LIST =
            MoshiKt.moshi.adapter(Types.newParameterizedType(List.class, String.class));

    /** The Room type converter: a list of strings stored as a JSON array. */
    public static String F(List<String> list) {
        return STRING_LIST.toJson(list);
    }

    /** The Room type converter: the JSON array back into a list; null stays null. */
    public static List<String> D(String value) {
        try {
            return value == null ? null : STRING_LIST.fromJson(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A time as the date-and-time part of a log file's name, e.g. 2024-05-17_14-03-09. */
    public static String G(long time) {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date(time));
    }
}
