package app.di2;

import ab.MessageFormatter;

import app.registry.ComponentRegistry;

import app.project.db.SettingsDao;

import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import ua.ParametersHolder;

import v6.Function2;

import w6.Intrinsics;
import w6.Lambda;

import xa.AuthSession;

/**
 * Returns the SettingsDao taken from the database resolved from the session.
 */
public final class DatabaseUProvider extends Lambda implements Function2 {
    public static final DatabaseUProvider instance = new DatabaseUProvider();

    public DatabaseUProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        ByodAgentDatabase db = (ByodAgentDatabase) MessageFormatter.resolve((AuthSession) $this$single, "$this$single",
                (ParametersHolder) it, "it", ByodAgentDatabase.class, null, null);
        ComponentRegistry registry = DatabaseModules.databaseModule;
        // Throws if resolution produced null, before settingsDao is called.
        Intrinsics.checkNotNullParameter(db, "db");
        SettingsDao settingsDao = db.settingsDao();
        return settingsDao;
    }
}
