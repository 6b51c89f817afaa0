/*
 * Builds the HeaderInterceptor for the Koin single that NetworkModule registers under the
 * HeaderInterceptor class.
 */
package app.di3;

import app.datasource.DeviceDatasource;
import app.interceptor.HeaderInterceptor;
import app.util.MessageFormatter;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class HeaderInterceptorDefinition extends Lambda implements Function2 {

    public HeaderInterceptorDefinition() {
        super(2);
    }

    /**
     * Builds the HeaderInterceptor that HttpClientDefinition adds first. It receives
     * DeviceDatasource from the scope.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The lookup's result is cast to DeviceDatasource, so a differently typed result throws a
        // ClassCastException before the interceptor exists.
        return new HeaderInterceptor((DeviceDatasource) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", DeviceDatasource.class, null, null));
    }
}
