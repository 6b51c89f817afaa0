package app.di3;

import android.content.Context;

import app.util.MessageFormatter;
import app.datasource.DeviceDatasource;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class DeviceDatasourceDefinition extends Lambda implements Function2 {

    public DeviceDatasourceDefinition() {
        super(2);
    }

    /**
     * Builds DeviceDatasource. The Context it needs must already be registered in the scope
     * when this runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new DeviceDatasource((Context) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Context.class, null, null));
    }
}
