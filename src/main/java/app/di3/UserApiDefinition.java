/*
 * Builds the UserApi client from the shared Retrofit instance. Unlike the other API definitions,
 * it keeps the shared base URL unchanged. It also adds an ApiCallAdapterFactory to the copied
 * builder before creating the interface.
 */
package app.di3;

import app.adapter.ApiCallAdapterFactory;
import app.network.UserApi;
import app.util.MessageFormatter;
import retrofit2.Retrofit;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class UserApiDefinition extends Lambda implements Function2 {

    public UserApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Retrofit.class, null, null);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        String str = retrofit.baseUrl().toString();
        Retrofit.Builder builder = retrofit.newBuilder();
        // newBuilder copies the shared instance's call adapter factories, so this one is added
        // alongside those copies. Retrofit uses the first factory that returns an adapter for a
        // method's return type.
        builder.addCallAdapterFactory(new ApiCallAdapterFactory());
        // Setting the base URL to the string just read leaves it as it was. No path segment is
        // added, so UserApi paths resolve directly under the root URL.
        builder.baseUrl(str);
        Object b = builder.build().create(UserApi.class);
        Intrinsics.checkNotNullExpressionValue(b, "retrofit.newBuilder()\n  \u2026work.UserApi::class.java)");
        return (UserApi) b;
    }
}
