package app.di2;

import androidx.fragment.app.u0_2;

import app.callbacks.Definition;

import app.lazy.SingleInstanceProvider;

import app.registry.ComponentRegistry;

import d7.KClass;

import admin.Unit;

import java.util.HashSet;

import app.project.db.ApplicationDao;
import app.project.db.ApplicationPolicyDao;
import app.project.db.DeviceCommandDao;
import app.project.db.DevicePolicyDao;
import app.project.db.ProjectDao;
import app.project.db.SettingsDao;
import app.project.db.UserDao;

import ru.valvomex.byodagent.core.database.ByodAgentDatabase;

import v6.Function1;

import w6.Lambda;
import w6.Intrinsics;
import w6.Reflection;

import wa.RootScope;

/**
 * Registers the database and each of its DAOs in the given registry.
 */
public final class DatabaseModuleDefinition extends Lambda implements Function1 {
    public static final DatabaseModuleDefinition instance = new DatabaseModuleDefinition();

    public DatabaseModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object $this$module) {
        ComponentRegistry $this$module_ = (ComponentRegistry) $this$module;
        Intrinsics.checkNotNullParameter($this$module_, "$this$module");

        // The database is registered first because every DAO definition below resolves
        // ByodAgentDatabase. Without it, each DAO lookup fails.
        Definition<ByodAgentDatabase> definition = new Definition(
                RootScope.ROOT,
                (KClass) Reflection.getOrCreateKotlinClass(ByodAgentDatabase.class),
                ByodDatabaseFactory.instance,
                1
        );

        // single( definition: Definition<T, AuthSession>)
        SingleInstanceProvider singleInstanceProvider = u0_2.g(definition, $this$module_);
        // A HashSet ignores a provider that is already present.
        HashSet hashSet = $this$module_.observers;
        if ($this$module_.enabled) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<ApplicationDao, AuthSession>)
        singleInstanceProvider = u0_2.g(new Definition(
                RootScope.ROOT,
                Reflection.getOrCreateKotlinClass(ApplicationDao.class),
                DatabaseQProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.observers;
        if ($this$module_.enabled) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<UserDao, AuthSession>)
        singleInstanceProvider = u0_2.g(new Definition(
                RootScope.ROOT,
                Reflection.getOrCreateKotlinClass(UserDao.class),
                DatabaseWProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.observers;
        if ($this$module_.enabled) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<ProjectDao, AuthSession>)
        singleInstanceProvider = u0_2.g(new Definition(
                RootScope.ROOT,
                Reflection.getOrCreateKotlinClass(ProjectDao.class),
                DatabaseVProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.observers;
        if ($this$module_.enabled) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<DevicePolicyDao, AuthSession>)
        singleInstanceProvider = u0_2.g(new Definition(
                RootScope.ROOT,
                Reflection.getOrCreateKotlinClass(DevicePolicyDao.class),
                DatabaseTProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.observers;
        if ($this$module_.enabled) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<DeviceCommandDao, AuthSession>)
        singleInstanceProvider = u0_2.g(new Definition(
                RootScope.ROOT,
                Reflection.getOrCreateKotlinClass(DeviceCommandDao.class),
                DatabaseSProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.observers;
        if ($this$module_.enabled) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<SettingsDao, AuthSession>)
        singleInstanceProvider = u0_2.g(new Definition(
                RootScope.ROOT,
                Reflection.getOrCreateKotlinClass(SettingsDao.class),
                DatabaseUProvider.instance,
                1
        ), $this$module_);
        hashSet = $this$module_.observers;
        if ($this$module_.enabled) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // single( definition: Definition<ApplicationPolicyDao, AuthSession>)
        singleInstanceProvider = u0_2.g(new Definition(
                RootScope.ROOT,
                Reflection.getOrCreateKotlinClass(ApplicationPolicyDao.class),
                new DatabaseRProvider(),
                1
        ), $this$module_);
        hashSet = $this$module_.observers;
        if ($this$module_.enabled) {
            hashSet.add(singleInstanceProvider);// add(single)
        }
        // A Function1 invocation must return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
