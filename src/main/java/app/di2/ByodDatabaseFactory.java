/*
 * Koin definition body that builds the app's Room database. It resolves the Android Context from
 * the Koin scope, switches to the application context and opens the database file "byod-db"
 * through an SQLCipher SupportFactory keyed by a passphrase converted to bytes.
 * DatabaseModuleDefinition registers the shared instance as a single, so Koin runs invoke once per
 * container and caches the result.
 */
package app.di2;

import android.content.Context;


import org.koin.android.error.MissingAndroidContextException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class ByodDatabaseFactory extends Lambda implements Function2 {
    public static final ByodDatabaseFactory instance = new ByodDatabaseFactory();

    public ByodDatabaseFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        // Koin passes the scope and the parameters as plain Objects, so both are cast before the
        // null checks run.
        final Scope scope = (Scope) $this$single;
        final ParametersHolder parametersHolder = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Context context;
        // Any failure to resolve the Context is reported as MissingAndroidContextException. The original
        // exception is not kept.
        try {
            context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        } catch (Exception e) {
            throw ByodDatabaseFactory.<RuntimeException>rethrow(new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
        }
        Intrinsics.checkNotNullParameter(context, "context");
        // Room keeps the context it is given, so the application context is used to keep the
        // database from holding a shorter-lived context such as an Activity.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        final RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, ByodAgentDatabase.class, "byod-db");
        final String privateKey = "DB_PASSPHRASE_PLACEHOLDER";
        char[] chars = privateKey.toCharArray();
        Intrinsics.checkNotNullExpressionValue(chars, "this as java.lang.String).toCharArray()");
        // SQLCipher's getBytes turns the passphrase characters into the key bytes that
        // SupportFactory hands to the database when Room opens it.
        final byte[] bytes = SQLiteDatabase.getBytes(chars);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(\"DB_PASSPHRASE_PLACEHOLDER\".toCharArray())");
        final SupportFactory factory = new SupportFactory(bytes);
        // The factory must be set before build(); without it Room would open the file through the
        // default, unencrypted helper.
        builder.openHelperFactory(factory);
        // build() returns a RoomDatabase, and the cast holds because the builder was created for
        // ByodAgentDatabase.
        ByodAgentDatabase db = (ByodAgentDatabase) builder.build();
        return db;
    }

    // MissingAndroidContextException is a Kotlin Throwable, checked for javac: throw it unchanged,
    // as Koin's androidContext() does.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable throwable) throws E {
        // The cast to E is unchecked and erased, so the original throwable leaves the method
        // unchanged and no wrapper is added.
        throw (E) throwable;
    }
}
