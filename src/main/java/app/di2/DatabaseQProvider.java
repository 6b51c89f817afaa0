/*
 * Koin provider that yields the ApplicationDao taken from the ByodAgentDatabase resolved from the
 * same scope.
 */
package app.di2;

import ab.MessageFormatter;


import app.project.db.ApplicationDao;

import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

public final class DatabaseQProvider extends Lambda implements Function2 {
    public static final DatabaseQProvider instance = new DatabaseQProvider();

    public DatabaseQProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        // The database is looked up when this provider runs, so the ByodAgentDatabase single must
        // be registered in the same scope.
        final ByodAgentDatabase db = (ByodAgentDatabase) MessageFormatter.resolve((Scope) $this$single, "$this$single",
                (ParametersHolder) it, "it", ByodAgentDatabase.class, null, null);
        // Stops with a NullPointerException if resolution produced null, before applicationDao is
        // called.
        Intrinsics.checkNotNullParameter(db, "db");
        ApplicationDao applicationDao = db.applicationDao();
        return applicationDao;
    }
}
