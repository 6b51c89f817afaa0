package app.di3;

import app.auth.AuthorizationInterceptor;
import app.interceptor.DeviceDataInterceptor;
import app.interceptor.HeaderInterceptor;
import app.util.MessageFormatter;
import f3.b_2;
import app.registry.a_2;
import ua.ParametersHolder;
import u9.OkHttpClient;
import v6.Function2;
import v9.Util;
import w6.Intrinsics;
import w6.Lambda;
import w6.Reflection;
import xa.Scope;

public final class HttpClientDefinition extends Lambda implements Function2 {

    public HttpClientDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DeviceDataInterceptor deviceDataInterceptor = (DeviceDataInterceptor) MessageFormatter.resolve(scope, "$this$single", (ParametersHolder) obj2, "it", DeviceDataInterceptor.class, null, null);
        HeaderInterceptor headerInterceptor = (HeaderInterceptor) scope.a(null, Reflection.a(HeaderInterceptor.class), null);
        AuthorizationInterceptor authorizationInterceptor = (AuthorizationInterceptor) scope.a(null, Reflection.a(AuthorizationInterceptor.class), null);
        TimestampingEventListener timestampingEventListener = (TimestampingEventListener) scope.a(null, Reflection.a(TimestampingEventListener.class), null);
        a_2 module = NetworkModule.networkModule;
        Intrinsics.f(deviceDataInterceptor, "deviceDataInterceptor");
        Intrinsics.f(headerInterceptor, "interceptor");
        Intrinsics.f(authorizationInterceptor, "authorizationInterceptor");
        Intrinsics.f(timestampingEventListener, "eventListener");
        // A fresh builder for each resolution, so this client shares no interceptor list with any
        // other client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The three interceptors go into one list in this order: headers, then device data, then
        // authorization. Keep this order if any of them reads what an earlier one set.
        builder.c.add(headerInterceptor);
        builder.c.add(deviceDataInterceptor);
        builder.c.add(authorizationInterceptor);
        // Unused read; only makes sure Util is initialized
        byte[] bytes = Util.a;
        // The listener is set only after all interceptors are on the builder. The client is built
        // from this fully configured builder.
        builder.e = new b_2(timestampingEventListener);
        return new OkHttpClient(builder);
    }
}
