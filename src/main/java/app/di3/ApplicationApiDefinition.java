package app.di3;

import app.network.ApplicationApi;
import app.util.MessageFormatter;
import cb.Retrofit;
import app.registry.a_2;
import ua.ParametersHolder;
import v6.Function2;
import w6.Intrinsics;
import w6.Lambda;
import xa.Scope;

public final class ApplicationApiDefinition extends Lambda implements Function2 {

    public ApplicationApiDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Retrofit.class, null, null);
        a_2 module = NetworkModule.networkModule;
        Intrinsics.f(retrofit, "retrofit");
        String str = retrofit.c.i;
        // Copies the root builder, so client, converters and adapters carry over while the shared
        // instance stays unchanged.
        Retrofit.Builder builder = new Retrofit.Builder(retrofit);
        // Appends a segment with a trailing slash, e.g. a root ending ".../1/" gives
        // ".../1/application/". Relative endpoint paths then stay under it.
        builder.baseUrl(str + "application/");
        Object b = builder.b().b(ApplicationApi.class);
        Intrinsics.e(b, "retrofit.newBuilder()\n  \u2026plicationApi::class.java)");
        return (ApplicationApi) b;
    }
}
