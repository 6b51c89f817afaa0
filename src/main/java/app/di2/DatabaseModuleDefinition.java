/*
 * Module body that registers the encrypted ByodAgentDatabase and seven DAOs as root-scope
 * singletons. Each registration builds a BeanDefinition through beanDefinition, passes it to
 * Singles.register with the module, and adds the returned factory to the module's eager set only
 * when the module reports createdAtStart. The DAO providers each resolve ByodAgentDatabase from
 * the scope when they run, so they depend on the first registration made here. DatabaseModules
 * runs invoke once on a new Module and publishes the result.
 */
package app.di2;

import di.Singles;

import kotlin.collections.CollectionsKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import org.koin.core.module.Module;

import kotlin.reflect.KClass;

import kotlin.Unit;

import java.util.HashSet;

import app.project.db.ApplicationDao;
import app.project.db.ApplicationPolicyDao;
import app.project.db.DeviceCommandDao;
import app.project.db.DevicePolicyDao;
import app.project.db.ProjectDao;
import app.project.db.EventDao;
import app.project.db.UserDao;

import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Stateless, so the single shared instance is used as the module lambda.
 */
public final class DatabaseModuleDefinition extends Lambda implements Function1 {
    public static final DatabaseModuleDefinition instance = new DatabaseModuleDefinition();

    public DatabaseModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object $this$module) {
        // Koin calls the lambda with the Module as an Object; it is cast and null-checked before
        // any registration.
        Module $this$module_ = (Module) $this$module;
        Intrinsics.checkNotNullParameter($this$module_, "$this$module");

        // The primary type is the lookup key: every provider below resolves ByodAgentDatabase by
        // this class, so removing or retyping this entry breaks all seven DAOs.
        BeanDefinition<ByodAgentDatabase> definition = beanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                (KClass) Reflection.getOrCreateKotlinClass(ByodAgentDatabase.class),
                ByodDatabaseFactory.instance,
                1
        );

        // single( definition: Definition<T, Scope>)
        SingleInstanceFactory singleInstanceProvider = Singles.register(definition, $this$module_);
        // Koin creates the members of the eager set at startup; the set is re-read before every
        // add rather than held once.
        HashSet hashSet = $this$module_.getEagerInstances();
        // When createdAtStart is false the factory is still registered, and its instance is built
        // on first lookup.
        if ($this$module_.get_createdAtStart()) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<ApplicationDao, Scope>)
        singleInstanceProvider = Singles.register(beanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ApplicationDao.class),
                DatabaseQProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.getEagerInstances();
        if ($this$module_.get_createdAtStart()) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<UserDao, Scope>)
        singleInstanceProvider = Singles.register(beanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(UserDao.class),
                DatabaseWProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.getEagerInstances();
        if ($this$module_.get_createdAtStart()) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<ProjectDao, Scope>)
        singleInstanceProvider = Singles.register(beanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ProjectDao.class),
                DatabaseVProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.getEagerInstances();
        if ($this$module_.get_createdAtStart()) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<DevicePolicyDao, Scope>)
        singleInstanceProvider = Singles.register(beanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(DevicePolicyDao.class),
                DatabaseTProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.getEagerInstances();
        if ($this$module_.get_createdAtStart()) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<DeviceCommandDao, Scope>)
        singleInstanceProvider = Singles.register(beanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(DeviceCommandDao.class),
                DatabaseSProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.getEagerInstances();
        if ($this$module_.get_createdAtStart()) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<EventDao, Scope>)
        singleInstanceProvider = Singles.register(beanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(EventDao.class),
                DatabaseUProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.getEagerInstances();
        if ($this$module_.get_createdAtStart()) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<ApplicationPolicyDao, Scope>)
        singleInstanceProvider = Singles.register(beanDefinition(
                ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(ApplicationPolicyDao.class),
                new DatabaseRProvider(),
                1
        ), $this$module_);
        hashSet = $this$module_.getEagerInstances();
        if ($this$module_.get_createdAtStart()) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // Koin's module lambda returns Unit; the result is only the side effects on the module.
        return Unit.INSTANCE;
    }

    // The BeanDefinition Koin's single { } builds: no qualifier, no secondary types.
    /** The kind comes as R8 left it: the Kind's ordinal plus one. */
    private static BeanDefinition beanDefinition(Qualifier scopeQualifier, KClass primaryType, Function2 definition, int kind) {
        // Example: kind 1 selects Kind.values()[0], the first Kind constant, which is Singleton; a
        // kind of 0 would throw ArrayIndexOutOfBoundsException.
        return new BeanDefinition(scopeQualifier, primaryType, null, definition, Kind.values()[kind - 1], CollectionsKt.emptyList());
    }
}
