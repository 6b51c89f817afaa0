package app.di3;

import android.content.Context;

import app.util.MessageFormatter;
import device.info.DeviceInfoDatasource;
import ua.ParametersHolder;
import v6.Function2;
import w6.Lambda;
import xa.Scope;

public final class LocalStoreDefinition extends Lambda implements Function2 {

    public LocalStoreDefinition() {
        super(2);
    }

    /**
     * Builds DeviceInfoDatasource. The Context it needs must already be registered in the scope
     * when this runs.
     */
    @Override
    public final Object v0(Object obj, Object obj2) {
        return new DeviceInfoDatasource((Context) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Context.class, null, null));
    }
}
