/*
 * Builds the object that NetworkModule registers under PreferenceDatasource, for
 * DeviceDataInterceptor to read the stored access token from.
 */
package app.di3;

import android.content.Context;

import app.util.MessageFormatter;
import device.info.PreferencesDatasourceImpl;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class PreferenceDatasourceDefinition extends Lambda implements Function2 {

    public PreferenceDatasourceDefinition() {
        super(2);
    }

    /**
     * Builds PreferencesDatasourceImpl from the scope's Context, with the same lookup DeviceDatasourceDefinition
     * uses for DeviceDatasource.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The object is a PreferencesDatasourceImpl, and the lookup's result is cast to Context,
        // so a Context lookup of another type fails here with a ClassCastException.
        return new PreferencesDatasourceImpl((Context) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Context.class, null, null));
    }
}
