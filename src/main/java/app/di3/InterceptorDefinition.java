package app.di3;

import app.datasource.DeviceDatasource;
import app.interceptor.HeaderInterceptor;
import app.util.MessageFormatter;
import ua.ParametersHolder;
import v6.Function2;
import w6.Lambda;
import xa.Scope;

public final class InterceptorDefinition extends Lambda implements Function2 {

    public InterceptorDefinition() {
        super(2);
    }

    /**
     * Builds the HeaderInterceptor that HttpClientDefinition adds first. It receives
     * DeviceDatasource from the scope.
     */
    @Override
    public final Object v0(Object obj, Object obj2) {
        return new HeaderInterceptor((DeviceDatasource) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", DeviceDatasource.class, null, null));
    }
}
