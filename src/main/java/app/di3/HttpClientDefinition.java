/*
 * Assembles an OkHttpClient from three interceptors and an event listener, all obtained from the
 * scope. The DeviceDataInterceptor comes through MessageFormatter.resolve with the caller's
 * parameters. The header interceptor, the authorization interceptor and the listener are looked up
 * by class with scope.get, with no parameters. Each dependency is null-checked before any of them
 * is installed on a fresh builder.
 */
package app.di3;

import app.auth.AuthorizationInterceptor;
import app.interceptor.DeviceDataInterceptor;
import app.interceptor.HeaderInterceptor;
import app.util.MessageFormatter;
import org.koin.core.parameter.ParametersHolder;
import okhttp3.OkHttpClient;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class HttpClientDefinition extends Lambda implements Function2 {

    public HttpClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        DeviceDataInterceptor deviceDataInterceptor = (DeviceDataInterceptor) MessageFormatter.resolve(scope, "$this$single", (ParametersHolder) obj2, "it", DeviceDataInterceptor.class, null, null);
        HeaderInterceptor headerInterceptor = (HeaderInterceptor) scope.get(Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), null, null);
        AuthorizationInterceptor authorizationInterceptor = (AuthorizationInterceptor) scope.get(Reflection.getOrCreateKotlinClass(AuthorizationInterceptor.class), null, null);
        TimestampingEventListener timestampingEventListener = (TimestampingEventListener) scope.get(Reflection.getOrCreateKotlinClass(TimestampingEventListener.class), null, null);
        // The checks run before the builder is touched, so a missing dependency fails here with
        // its name in the message rather than later inside OkHttp.
        Intrinsics.checkNotNullParameter(deviceDataInterceptor, "deviceDataInterceptor");
        Intrinsics.checkNotNullParameter(headerInterceptor, "interceptor");
        Intrinsics.checkNotNullParameter(authorizationInterceptor, "authorizationInterceptor");
        Intrinsics.checkNotNullParameter(timestampingEventListener, "eventListener");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added on the way out, and in
        // reverse on the way back. A request therefore passes the header, device data and then
        // authorization interceptor, and the response returns in the opposite order. Reordering
        // these lines changes what each interceptor sees.
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(deviceDataInterceptor);
        builder.addInterceptor(authorizationInterceptor);
        // One listener instance serves every call made by this client, so it observes all of them.
        builder.eventListener(timestampingEventListener);
        return builder.build();
    }
}
