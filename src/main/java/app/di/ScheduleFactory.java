/*
 * Builds OfflineTimeoutPolicyUseCase from a PreferenceDatasource, a DevicePolicyRepository and a
 * Logger. FeatureModuleDefinition registers it, but unlike most policy builders its product is not
 * requested by SyncEngineFactory.
 */
package app.di;

import app.api.DevicePolicyRepository;
import app.auth.AuthSession;
import app.core.PreferenceDatasource;
import app.log.Logger;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.vellero.OfflineTimeoutPolicyUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ScheduleFactory extends Lambda implements Function2 {
    public ScheduleFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // Only the preference datasource goes through MessageFormatter.format. The repository and
        // the logger come from session lookups, each cast to its type, and a mismatch throws
        // ClassCastException.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", PreferenceDatasource.class, null, null);
        Object obj2 = $this$single.get(null, Reflection.getOrCreateKotlinClass(DevicePolicyRepository.class), null);
        return new OfflineTimeoutPolicyUseCase((PreferenceDatasource) obj, (DevicePolicyRepository) obj2, (Logger) $this$single.get(null, Reflection.getOrCreateKotlinClass(Logger.class), null));
    }
}
