package app.di3;

import android.content.Context;

import app.util.MessageFormatter;
import device.info.ContextDatasource;
import ua.ParametersHolder;
import v6.Function2;
import w6.Lambda;
import xa.Scope;

public final class ContextStoreDefinition extends Lambda implements Function2 {

    public ContextStoreDefinition() {
        super(2);
    }

    /**
     * Builds ContextDatasource from the scope's Context, with the same lookup LocalStoreDefinition
     * uses for DeviceInfoDatasource.
     */
    @Override
    public final Object v0(Object obj, Object obj2) {
        return new ContextDatasource((Context) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Context.class, null, null));
    }
}
