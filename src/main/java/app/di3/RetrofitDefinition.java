/*
 * Builds the root Retrofit instance from which the API definitions derive their clients by copying
 * it. It takes the OkHttpClient from the scope and reads the base URL from a system property. It
 * then installs the ApiCallAdapterFactory and a Moshi JSON converter.
 */
package app.di3;

import app.adapter.ApiCallAdapterFactory;
import app.json.MoshiKt;
import app.util.MessageFormatter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class RetrofitDefinition extends Lambda implements Function2 {

    public RetrofitDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OkHttpClient client = (OkHttpClient) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", OkHttpClient.class, null, null);
        Intrinsics.checkNotNullParameter(client, "okHttpClient");
        Retrofit.Builder builder = new Retrofit.Builder();
        // The system property "byod.emm.url" overrides the default when set. Whichever value is
        // used must end in "/", because Retrofit rejects other base URLs and the API definitions
        // append path segments directly to this string.
        builder.baseUrl(System.getProperty("byod.emm.url", "https://emm.example/byod/emm/mobile/api/rest/version/1/"));
        builder.client(client);
        // Call adapter factories are consulted in the order added, so this one is the first tried
        // for each interface method.
        builder.addCallAdapterFactory(new ApiCallAdapterFactory());
        Moshi moshi = MoshiKt.moshi;
        // MoshiKt.moshi is read once here. If it is null, the method throws NullPointerException
        // and no Retrofit is built.
        if (moshi != null) {
            builder.addConverterFactory(MoshiConverterFactory.create(moshi));
            return builder.build();
        }
        throw new NullPointerException("moshi == null");
    }
}
