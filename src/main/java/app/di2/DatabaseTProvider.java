/*
 * Koin provider for DevicePolicyDao: it resolves the ByodAgentDatabase from the calling scope and
 * returns its devicePolicyDao, so the DAO shares the single encrypted database.
 */
package app.di2;

import ab.MessageFormatter;


import app.project.db.DevicePolicyDao;

import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

public final class DatabaseTProvider extends Lambda implements Function2 {
    /**
     * Holds no state, so DatabaseModuleDefinition registers this shared instance.
     */
    public static final DatabaseTProvider instance = new DatabaseTProvider();

    public DatabaseTProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        // The Scope and ParametersHolder arrive as Objects and are cast before the database is
        // looked up by class.
        ByodAgentDatabase db = (ByodAgentDatabase) MessageFormatter.resolve((Scope) $this$single, "$this$single",
                (ParametersHolder) it, "it", ByodAgentDatabase.class, null, null);
        // Throws if resolution produced null, before devicePolicyDao is called.
        Intrinsics.checkNotNullParameter(db, "db");
        return db.devicePolicyDao();
    }
}
