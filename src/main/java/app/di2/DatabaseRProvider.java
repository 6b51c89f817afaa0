package app.di2;

import ab.MessageFormatter;

import app.registry.ComponentRegistry;

import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import ua.ParametersHolder;

import v6.Function2;

import w6.Intrinsics;
import w6.Lambda;

import xa.AuthSession;

/**
 * Returns the applicationPolicyDao of the database resolved from the session.
 */
public final class DatabaseRProvider extends Lambda implements Function2 {
    public DatabaseRProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        final ByodAgentDatabase db = (ByodAgentDatabase) MessageFormatter.resolve((AuthSession) $this$single,
                "$this$single",
                (ParametersHolder) it, "it",
                ByodAgentDatabase.class,
                null, null);
        ComponentRegistry registry = DatabaseModules.databaseModule;
        // Throws if the database resolved to null.
        Intrinsics.checkNotNullParameter(db, "db");
        return db.applicationPolicyDao();
    }
}
