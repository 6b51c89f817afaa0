package app.di3;

import app.datasource.PreferenceDatasource;
import app.util.MessageFormatter;
import ua.ParametersHolder;
import v6.Function2;
import w6.Lambda;
import xa.Scope;

public final class EventListenerDefinition extends Lambda implements Function2 {

    public EventListenerDefinition() {
        super(2);
    }

    /**
     * Builds the listener that HttpClientDefinition fetches from the scope. PreferenceDatasource
     * must be registered in the same scope.
     */
    @Override
    public final Object v0(Object obj, Object obj2) {
        return new TimestampingEventListener((PreferenceDatasource) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", PreferenceDatasource.class, null, null));
    }
}
