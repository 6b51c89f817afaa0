/*
 * Creates the TimestampingEventListener that HttpClientDefinition installs on the OkHttp client.
 * It hands the listener the PreferenceDatasource resolved from the scope and parameters, which the
 * listener uses to store a sync time when a call ends.
 */
package app.di3;

import app.datasource.PreferenceDatasource;
import app.util.MessageFormatter;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class EventListenerDefinition extends Lambda implements Function2 {

    public EventListenerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new TimestampingEventListener((PreferenceDatasource) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", PreferenceDatasource.class, null, null));
    }
}
