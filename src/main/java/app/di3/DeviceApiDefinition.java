package app.di3;

import app.network.DeviceApi;
import app.util.MessageFormatter;
import cb.Retrofit;
import app.registry.a_2;
import ua.ParametersHolder;
import v6.Function2;
import w6.Intrinsics;
import w6.Lambda;
import xa.Scope;

public final class DeviceApiDefinition extends Lambda implements Function2 {

    public DeviceApiDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Retrofit.class, null, null);
        a_2 module = NetworkModule.networkModule;
        Intrinsics.f(retrofit, "retrofit");
        String str = retrofit.c.i;
        // Copies the root builder, so the shared Retrofit is left untouched.
        Retrofit.Builder builder = new Retrofit.Builder(retrofit);
        // The literal {deviceUDID} segment stays in the base URL, e.g.
        // ".../1/device/{deviceUDID}/". It is not filled in here.
        builder.baseUrl(str + "device/{deviceUDID}/");
        Object b = builder.b().b(DeviceApi.class);
        Intrinsics.e(b, "retrofit.newBuilder()\n  \u2026rk.DeviceApi::class.java)");
        return (DeviceApi) b;
    }
}
