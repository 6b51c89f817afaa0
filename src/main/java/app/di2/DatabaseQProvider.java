package app.di2;

import ab.MessageFormatter;

import app.registry.ComponentRegistry;

import app.project.db.ApplicationDao;

import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import ua.ParametersHolder;

import v6.Function2;

import w6.Intrinsics;
import w6.Lambda;

import xa.AuthSession;

/**
 * Returns the ApplicationDao taken from the resolved database.
 */
public final class DatabaseQProvider extends Lambda implements Function2 {
    public static final DatabaseQProvider instance = new DatabaseQProvider();

    public DatabaseQProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        // The database is resolved from the session, so its definition must be registered in the
        // same module.
        final ByodAgentDatabase db = (ByodAgentDatabase) MessageFormatter.resolve((AuthSession) $this$single, "$this$single",
                (ParametersHolder) it, "it", ByodAgentDatabase.class, null, null);
        ComponentRegistry registry = DatabaseModules.databaseModule;
        // Throws if resolution produced null, before any DAO is requested.
        Intrinsics.checkNotNullParameter(db, "db");
        ApplicationDao applicationDao = db.applicationDao();
        return applicationDao;
    }
}
