/*
 * Fills a Koin Module with five root-scope definitions when it is invoked with that Module. invoke
 * casts its argument to Module and builds each BeanDefinition through beanDefinition with kind 1
 * and a factory lambda. It hands each one, with the module, to Singles.register, and adds the
 * returned SingleInstanceFactory to the module's eager set only when the module's createdAtStart
 * flag is on. AuthModuleHolder runs this once on a Module built with false. The factory lambdas
 * are only passed along here, not called, and AuthServiceFactory later resolves the
 * ConnectionBuilder that is registered last.
 */
package app.di.auth;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.connectivity.ConnectionBuilder;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import di.Singles;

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
 * Registers five definitions under the root scope qualifier: KeycloakAuthRepository,
 * KeyCloakAuthDataSource, AuthorizationService, AuthStateDataSource and ConnectionBuilder.
 */
public final class AuthModuleDefinition extends Lambda implements Function1 {
    /**
     * Shared instance that AuthModuleHolder invokes; the class keeps no state, so one object
     * serves every call.
     */
    public static final AuthModuleDefinition INSTANCE = new AuthModuleDefinition();

    public AuthModuleDefinition() {
        // Arity 1 matches Function1 and the single Module argument that invoke expects.
        super(1);
    }

    @Override
    public final Object invoke(Object $this$module) {
        // A non-Module argument fails here with ClassCastException; a null passes the cast and is
        // rejected by the next check.
        Module registry = (Module) $this$module;
        Intrinsics.checkNotNullParameter(registry, "$this$module");
        // Fetched once and reused for each of the five definitions.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();

        SingleInstanceFactory repositoryFactory = Singles.register(
            beanDefinition(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(KeycloakAuthRepository.class),
                new KeycloakAuthRepositoryFactory(),
                1
            ),
            registry
        );
        // Modules created at start keep their singles for eager creation
        HashSet eagerInstances = registry.getEagerInstances();
        // Read once before the remaining registrations, so all five factories follow the same flag
        // value.
        boolean createdAtStart = registry.get_createdAtStart();
        if (createdAtStart) {
            eagerInstances.add(repositoryFactory);
        }

        SingleInstanceFactory dataSourceFactory = Singles.register(
            beanDefinition(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(KeyCloakAuthDataSource.class),
                KeyCloakAuthDataSourceFactory.INSTANCE,
                1
            ),
            registry
        );
        if (createdAtStart) {
            eagerInstances.add(dataSourceFactory);
        }

        SingleInstanceFactory authServiceFactory = Singles.register(
            beanDefinition(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(AuthorizationService.class),
                AuthServiceFactory.INSTANCE,
                1
            ),
            registry
        );
        if (createdAtStart) {
            eagerInstances.add(authServiceFactory);
        }

        SingleInstanceFactory stateFactory = Singles.register(
            beanDefinition(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(AuthStateDataSource.class),
                new AuthStateDataSourceFactory(),
                1
            ),
            registry
        );
        if (createdAtStart) {
            eagerInstances.add(stateFactory);
        }

        SingleInstanceFactory connectionFactory = Singles.register(
            beanDefinition(
                rootQualifier,
                Reflection.getOrCreateKotlinClass(ConnectionBuilder.class),
                ConnectionBuilderFactory.INSTANCE,
                1
            ),
            registry
        );
        if (createdAtStart) {
            eagerInstances.add(connectionFactory);
        }
        // Unit satisfies Function1's return type; AuthModuleHolder ignores the result.
        return Unit.INSTANCE;
    }

    // The BeanDefinition Koin's single { } builds: no qualifier, no secondary types.
    /** The kind comes as R8 left it: the Kind's ordinal plus one. */
    private static BeanDefinition beanDefinition(Qualifier scopeQualifier, KClass primaryType, Function2 definition, int kind) {
        // Example: kind 1 selects Kind.values()[0], the value each call in invoke uses; 0, or any
        // value past the number of constants, throws ArrayIndexOutOfBoundsException.
        return new BeanDefinition(scopeQualifier, primaryType, null, definition, Kind.values()[kind - 1], CollectionsKt.emptyList());
    }
}
