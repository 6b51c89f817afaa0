/*
 * Creates a LogSessionNetworkDatasourceImpl backed by the DeviceApi resolved from the scope and
 * parameters passed to v0. The DeviceApi is its only dependency.
 */
package app.di3;

import app.logs.LogSessionNetworkDatasourceImpl;
import app.network.DeviceApi;
import app.util.MessageFormatter;
import ua.ParametersHolder;
import v6.Function2;
import w6.Lambda;
import xa.Scope;

public final class DeviceRepositoryDefinition extends Lambda implements Function2 {

    public DeviceRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object obj, Object obj2) {
        return new LogSessionNetworkDatasourceImpl((DeviceApi) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", DeviceApi.class, null, null));
    }
}
