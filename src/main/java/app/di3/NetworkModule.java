/*
 * Builds one Koin module of twelve singleton definitions while the class initializes, each pairing
 * a class with the lambda that builds it. The module is created with its created-at-start flag
 * false, so each lambda runs when its class is first requested. Build order therefore follows the
 * dependencies between definitions, not the order of the registrations below.
 */
package app.di3;

import di.Singles;

import app.auth.AuthorizationInterceptor;
import app.datasource.DeviceDatasource;
import app.datasource.PreferenceDatasource;
import app.interceptor.DeviceDataInterceptor;
import app.interceptor.HeaderInterceptor;
import app.network.ApplicationApi;
import app.network.CertificateApi;
import app.network.DeviceApi;
import app.network.UserApi;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

import retrofit2.Retrofit;

/**
 * The network module: Retrofit over the app's OkHttp client (its interceptors and event listener),
 * the management server's API interfaces, and the device and preference datasources they read.
 * Built once when the class initializes.
 */
public final class NetworkModule {
    /**
     * Assigned only after all twelve registrations, so code that reads it sees the finished
     * module.
     */
    public static final Module networkModule;

    static {
        Module module = new Module(false);
        single(module, Retrofit.class, new RetrofitDefinition());
        single(module, OkHttpClient.class, new HttpClientDefinition());
        single(module, HeaderInterceptor.class, new HeaderInterceptorDefinition());
        single(module, DeviceDataInterceptor.class, new DeviceDataInterceptorDefinition());
        single(module, AuthorizationInterceptor.class, new AuthorizationInterceptorDefinition());
        // Registered under TimestampingEventListener alone, with no secondary types, so a lookup
        // must ask for exactly that class.
        single(module, TimestampingEventListener.class, new EventListenerDefinition());
        single(module, DeviceApi.class, new DeviceApiDefinition());
        single(module, UserApi.class, new UserApiDefinition());
        single(module, CertificateApi.class, new CertificateApiDefinition());
        single(module, ApplicationApi.class, new ApplicationApiDefinition());
        single(module, DeviceDatasource.class, new DeviceDatasourceDefinition());
        single(module, PreferenceDatasource.class, new PreferenceDatasourceDefinition());
        networkModule = module;
    }

    // Koin's single { }: a root-scope definition with no qualifier and no secondary types.
    private static void single(Module module, Class<?> type, Function2 definition) {
        // The definition lives in the root scope and is keyed by the given class as its only type.
        // It has no qualifier and is of Kind.Singleton, and Singles.register returns its
        // SingleInstanceFactory.
        SingleInstanceFactory factory = Singles.register(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), null, definition, Kind.Singleton, CollectionsKt.emptyList()), module);
        // Only a module flagged created-at-start queues the factory for eager creation; with the
        // flag false here, instances are made on first request.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(factory);
        }
    }
}
