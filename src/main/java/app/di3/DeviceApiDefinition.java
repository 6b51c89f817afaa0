/*
 * Builds the DeviceApi client from the shared Retrofit instance. It copies that instance with
 * newBuilder and gives the copy a base URL of the shared one plus "device/{deviceUDID}/". The
 * shared Retrofit itself is left unchanged.
 */
package app.di3;

import app.network.DeviceApi;
import app.util.MessageFormatter;
import retrofit2.Retrofit;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class DeviceApiDefinition extends Lambda implements Function2 {

    public DeviceApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Retrofit.class, null, null);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        String str = retrofit.baseUrl().toString();
        Retrofit.Builder builder = retrofit.newBuilder();
        // The "{deviceUDID}" segment is appended as literal text, and nothing in this method
        // substitutes a value for it. The trailing slash keeps the URL acceptable to Retrofit.
        builder.baseUrl(str + "device/{deviceUDID}/");
        Object b = builder.build().create(DeviceApi.class);
        Intrinsics.checkNotNullExpressionValue(b, "retrofit.newBuilder()\n  \u2026rk.DeviceApi::class.java)");
        return (DeviceApi) b;
    }
}
