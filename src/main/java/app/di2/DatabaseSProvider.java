/*
 * Koin provider for DeviceCommandDao: it looks up the ByodAgentDatabase single from the calling
 * scope and returns the DAO, failing fast if no database was produced.
 */
package app.di2;

import ab.MessageFormatter;


import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

/**
 * Returns the deviceCommandDao of the database resolved from the session.
 */
public final class DatabaseSProvider extends Lambda implements Function2 {
    /**
     * Holds no state, so DatabaseModuleDefinition reuses this one instance.
     */
    public static final DatabaseSProvider instance = new DatabaseSProvider();

    public DatabaseSProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        // Resolution uses the same scope the DAO is requested from, so the database definition
        // must be reachable there.
        ByodAgentDatabase db = (ByodAgentDatabase) MessageFormatter.resolve((Scope) $this$single, "$this$single",
                (ParametersHolder) it, "it", ByodAgentDatabase.class, null, null);
        // Throws NullPointerException if resolution produced null.
        Intrinsics.checkNotNullParameter(db, "db");
        return db.deviceCommandDao();
    }
}
