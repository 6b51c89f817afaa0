package app.di3;

import app.adapter.ApiCallAdapterFactory;
import app.network.UserApi;
import app.util.MessageFormatter;
import cb.Retrofit;
import app.registry.a_2;
import ua.ParametersHolder;
import v6.Function2;
import w6.Intrinsics;
import w6.Lambda;
import xa.Scope;

public final class UserApiDefinition extends Lambda implements Function2 {

    public UserApiDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Retrofit.class, null, null);
        a_2 module = NetworkModule.networkModule;
        Intrinsics.f(retrofit, "retrofit");
        // The root value is reused unchanged as base URL, so UserApi paths resolve directly
        // against the root.
        String str = retrofit.c.i;
        Retrofit.Builder builder = new Retrofit.Builder(retrofit);
        // Unlike the other API definitions, this one adds ApiCallAdapterFactory again to the
        // copied builder.
        builder.e.add(new ApiCallAdapterFactory());
        builder.baseUrl(str);
        // Builds a separate Retrofit from the copy, so the shared root instance stays unchanged.
        Object b = builder.b().b(UserApi.class);
        Intrinsics.e(b, "retrofit.newBuilder()\n  \u2026work.UserApi::class.java)");
        return (UserApi) b;
    }
}
