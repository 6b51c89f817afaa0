package app.converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import app.json.MoshiKt;

/**
 * The Room type converters: tbl_application_policy.policies (a Map stored as text) and the lists
 * of strings stored as JSON arrays.
 */
public final class Converters {
    private static final JsonAdapter<List<String>> STRING_LIST =
            MoshiKt.moshi.adapter(Types.newParameterizedType(List.class, String.class));

    /** A list of strings as a JSON array. */
    public static String fromStringList(List<String> list) {
        return STRING_LIST.toJson(list);
    }

    /** The JSON array back into the list; null stays null. */
    public static List<String> toStringList(String value) {
        try {
            return value == null ? null : STRING_LIST.fromJson(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
