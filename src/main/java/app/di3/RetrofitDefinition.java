package app.di3;

import app.adapter.ApiCallAdapterFactory;
import app.json.MoshiKt;
import app.util.MessageFormatter;
import cb.Retrofit;
import db.MoshiConverterFactory;
import app.json.Moshi;
import app.registry.a_2;
import u9.OkHttpClient;
import ua.ParametersHolder;
import v6.Function2;
import w6.Intrinsics;
import w6.Lambda;
import xa.Scope;

public final class RetrofitDefinition extends Lambda implements Function2 {

    public RetrofitDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object obj, Object obj2) {
        OkHttpClient client = (OkHttpClient) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", OkHttpClient.class, null, null);
        a_2 module = NetworkModule.networkModule;
        Intrinsics.f(client, "okHttpClient");
        Retrofit.Builder builder = new Retrofit.Builder();
        // This root URL is read back and extended by every API definition. Its trailing slash lets
        // segments such as "device/" join without a separator.
        builder.baseUrl("https://emm.example/byod/emm/mobile/api/rest/version/1/");
        builder.b = client;
        builder.e.add(new ApiCallAdapterFactory());
        Moshi moshi = MoshiKt.moshi;
        // The converter is added only when the shared Moshi instance exists. Otherwise resolution
        // throws NullPointerException and no Retrofit is built.
        if (moshi != null) {
            builder.d.add(new MoshiConverterFactory(moshi));
            return builder.b();
        }
        throw new NullPointerException("moshi == null");
    }
}
