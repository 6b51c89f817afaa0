package app.di.auth;

import androidx.fragment.app.u0_2;

import app.auth.keycloak.KeycloakAuthRepository;
import auth.datasource.AuthStateDataSource;
import auth.datasource.KeyCloakAuthDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashSet;

/**
 * Registers five definitions under the root qualifier wa.b_2.c: KeycloakAuthRepository,
 * KeyCloakAuthDataSource, net.openid.appauth.e_2, AuthStateDataSource and s9.a_2.
 */
public final class AuthModuleDefinition extends Lambda implements Function1 {
    public static final AuthModuleDefinition INSTANCE = new AuthModuleDefinition();

    public AuthModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object $this$module) {
        ta.a_2 registry = (ta.a_2) $this$module;
        Intrinsics.checkNotNullParameter(registry, "$this$module");
        va.b_2 rootQualifier = wa.b_2.c;

        // Each factory resolves its dependencies inside its own invoke, and this list puts
        // KeycloakAuthRepository before the data sources it takes.
        ra.c_2 repositoryFactory = u0_2.g(
            new pa.a_2<>(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(KeycloakAuthRepository.class),
                new SessionManagerFactory(),
                1
            ),
            registry
        );
        // Modules created at start keep their singles for eager creation
        HashSet eagerInstances = registry.c;
        // This value is read once and reused for all five checks below.
        boolean createdAtStart = registry.a;
        if (createdAtStart) {
            // eagerInstances is a HashSet, so the order of eager entries is not kept.
            eagerInstances.add(repositoryFactory);
        }

        ra.c_2 dataSourceFactory = u0_2.g(
            new pa.a_2<>(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(KeyCloakAuthDataSource.class),
                HistoryRepositoryFactory.INSTANCE,
                1
            ),
            registry
        );
        if (createdAtStart) {
            eagerInstances.add(dataSourceFactory);
        }

        ra.c_2 authServiceFactory = u0_2.g(
            new pa.a_2<>(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(net.openid.appauth.e_2.class),
                AuthServiceFactory.INSTANCE,
                1
            ),
            registry
        );
        if (createdAtStart) {
            eagerInstances.add(authServiceFactory);
        }

        ra.c_2 stateFactory = u0_2.g(
            new pa.a_2<>(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(AuthStateDataSource.class),
                new ContextStoreFactory(),
                1
            ),
            registry
        );
        if (createdAtStart) {
            eagerInstances.add(stateFactory);
        }

        ra.c_2 connectionFactory = u0_2.g(
            new pa.a_2<>(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(s9.a_2.class),
                ConnectionConfigFactory.INSTANCE,
                1
            ),
            registry
        );
        if (createdAtStart) {
            eagerInstances.add(connectionFactory);
        }
        return Unit.INSTANCE;
    }
}
