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
 * Returns the logDao of the database resolved from the session.
 */
public final class DatabaseVProvider extends Lambda implements Function2 {
    public static final DatabaseVProvider instance = new DatabaseVProvider();

    public DatabaseVProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        ByodAgentDatabase db = (ByodAgentDatabase) MessageFormatter.resolve((AuthSession) $this$single, "$this$single",
                (ParametersHolder) it, "it", ByodAgentDatabase.class, null, null);
        ComponentRegistry registry = DatabaseModules.databaseModule;
        // Throws if the database resolved to null.
        Intrinsics.checkNotNullParameter(db, "db");
        return db.logDao();
    }
}
