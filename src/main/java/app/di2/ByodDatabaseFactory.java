package app.di2;

import android.content.Context;

import app.registry.ComponentRegistry;

import ia.AuthInitException;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import ua.ParametersHolder;

import v6.Function2;

import w6.Lambda;
import w6.Intrinsics;
import w6.Reflection;

import xa.AuthSession;

import y3.RoomDatabase;

/**
 * Definition that builds the encrypted database from the Context registered in the session.
 */
public final class ByodDatabaseFactory extends Lambda implements Function2 {
    public static final ByodDatabaseFactory instance = new ByodDatabaseFactory();

    public ByodDatabaseFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        final AuthSession authSession = (AuthSession) $this$single;
        final ParametersHolder parametersHolder = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter(authSession, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Context context;
        // Any failure to resolve the Context is reported as AuthInitException. The original
        // exception is not kept.
        try {
            context = (Context) authSession.get(null, Reflection.getOrCreateKotlinClass(Context.class), null);
        } catch (Exception e) {
            throw new AuthInitException();
        }
        ComponentRegistry registry = DatabaseModules.databaseModule;
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context is used so the database does not hold on to a shorter-lived
        // context.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // Changing the "byod-db" name opens a different database file, so data stored under the
        // old name is not seen.
        final RoomDatabase.Builder builder = a1.c_2.E(applicationContext, ByodAgentDatabase.class, "byod-db");
        // The passphrase must stay the same one the existing file was encrypted with. Otherwise
        // SQLCipher cannot open that file.
        final String privateKey = "DB_PASSPHRASE_PLACEHOLDER";
        char[] chars = privateKey.toCharArray();
        Intrinsics.checkNotNullExpressionValue(chars, "this as java.lang.String).toCharArray()");
        // SQLCipher takes the passphrase as bytes converted from the characters.
        final byte[] bytes = SQLiteDatabase.getBytes(chars);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(\"DB_PASSPHRASE_PLACEHOLDER\".toCharArray())");
        final SupportFactory factory = new SupportFactory(bytes);
        // The SQLCipher factory must be set on the builder before build(), or the database is
        // built without it.
        builder.i = factory;
        ByodAgentDatabase db = (ByodAgentDatabase) builder.build();
        return db;
    }
}
