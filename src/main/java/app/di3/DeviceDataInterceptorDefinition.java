/*
 * Creates the DeviceDataInterceptor from a DeviceDatasource and a PreferenceDatasource. The
 * DeviceDatasource comes through MessageFormatter.resolve with the caller's parameters. The
 * PreferenceDatasource is looked up by class with scope.get, with no qualifier and no parameters.
 */
package app.di3;

import app.datasource.DeviceDatasource;
import app.datasource.PreferenceDatasource;
import app.interceptor.DeviceDataInterceptor;
import app.util.MessageFormatter;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class DeviceDataInterceptorDefinition extends Lambda implements Function2 {

    public DeviceDataInterceptorDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // The DeviceDatasource is resolved first, so if it fails the PreferenceDatasource lookup
        // never runs.
        return new DeviceDataInterceptor((DeviceDatasource) MessageFormatter.resolve(scope, "$this$single", (ParametersHolder) obj2, "it", DeviceDatasource.class, null, null), (PreferenceDatasource) scope.get(Reflection.getOrCreateKotlinClass(PreferenceDatasource.class), null, null));
    }
}
