/*
 * Builds the ApplicationApi client from the shared Retrofit instance. It copies that instance with
 * newBuilder and gives the copy a base URL of the shared one plus "application/", so every
 * ApplicationApi path is resolved under that segment. The shared Retrofit itself is left
 * unchanged.
 */
package app.di3;

import app.network.ApplicationApi;
import app.util.MessageFormatter;
import retrofit2.Retrofit;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class ApplicationApiDefinition extends Lambda implements Function2 {

    public ApplicationApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Retrofit retrofit = (Retrofit) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Retrofit.class, null, null);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        String str = retrofit.baseUrl().toString();
        Retrofit.Builder builder = retrofit.newBuilder();
        // The suffix keeps the trailing slash Retrofit requires, e.g. ".../version/1/" becomes
        // ".../version/1/application/".
        builder.baseUrl(str + "application/");
        Object b = builder.build().create(ApplicationApi.class);
        Intrinsics.checkNotNullExpressionValue(b, "retrofit.newBuilder()\n  \u2026plicationApi::class.java)");
        return (ApplicationApi) b;
    }
}
