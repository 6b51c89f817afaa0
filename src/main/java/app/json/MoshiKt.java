/*
 * Builds one shared Moshi instance at class load and uses it to parse JSON strings into a given
 * class.
 */
package app.json;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.io.IOException;
import ru.valvomex.byodagent.core.common.converters.adapters.MoshiDateAdapter;
import ru.valvomex.byodagent.core.common.converters.adapters.MoshiMapAdapter;
import ru.valvomex.byodagent.core.common.converters.adapters.MoshiStringAdapter;

public final class MoshiKt {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(MoshiStringAdapter.INSTANCE);
        builder.add(MoshiDateAdapter.INSTANCE);
        builder.add(MoshiMapAdapter.INSTANCE);
        // Moshi consults adapters in the order they were added, so the three custom adapters win
        // over the reflective Kotlin factory for the types they handle.
        builder.add(new KotlinJsonAdapterFactory());
        moshi = builder.build();
    }

    public static <T> T fromJson(Class<T> clazz, String json) throws IOException {
        return moshi.adapter(clazz).fromJson(json);
    }
}
