package app.di3;

import app.datasource.DeviceDatasource;
import app.datasource.PreferenceDatasource;
import app.interceptor.DeviceDataInterceptor;
import app.util.MessageFormatter;
import ua.ParametersHolder;
import v6.Function2;
import w6.Lambda;
import w6.Reflection;
import xa.Scope;

public final class DeviceDataInterceptorDefinition extends Lambda implements Function2 {

    public DeviceDataInterceptorDefinition() {
        super(2);
    }

    /**
     * Builds the interceptor that HttpClientDefinition adds second. It takes DeviceDatasource
     * through parameter lookup and PreferenceDatasource directly, the type
     * TimestampingEventListener also receives.
     */
    @Override
    public final Object v0(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        return new DeviceDataInterceptor((DeviceDatasource) MessageFormatter.resolve(scope, "$this$single", (ParametersHolder) obj2, "it", DeviceDatasource.class, null, null), (PreferenceDatasource) scope.a(null, Reflection.a(PreferenceDatasource.class), null));
    }
}
