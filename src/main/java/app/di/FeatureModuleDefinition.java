/*
 * Registers fifteen root-scope entries in the given registry, one per use case, each keyed by the
 * KClass of the type its builder returns. Every entry takes the same three steps. First it builds
 * a Definition from the root scope, the key, a builder and the int 1. Then it hands that
 * Definition and the registry to u0_2.g to get a SingleInstanceProvider. Last, it adds the
 * provider to the registry's eager set only when createdAtStart is set. The builders for
 * SyncAllPoliciesUseCase and its policy use cases ask the session for one another's keys, so those
 * keys tie the entries together.
 */
package app.di;

import androidx.fragment.app.u0_2;
import app.callbacks.Definition;
import app.kind.Kind;
import app.lazy.SingleInstanceProvider;
import app.vellero.AllowCameraPolicyUseCase;
import app.vellero.AllowDebugPolicyUseCase;
import app.vellero.AllowScreenCapturePolicyUseCase;
import app.vellero.AlwaysOnVpnPackagePolicyUseCase;
import app.vellero.DisallowConfigVpnPolicyUseCase;
import app.vellero.DisallowPrintingPolicyUseCase;
import app.vellero.ExtraAppPolicyUseCase;
import app.vellero.OfflineTimeoutPolicyUseCase;
import app.vellero.VelleRoUseCase;
import app.vellero.PolicySyncer;
import app.vellero.SyncAllPoliciesUseCase;
import app.vellero.WebShortcutsPolicyUseCase;
import app.registry.ComponentRegistry;
import app.scope.RootScope;
import app.sync.SyncApplicationsPoliciesUseCase;
import app.sync.SyncApplicationsUseCase;
import app.usecase.SyncDeviceCommandUseCase;
import java.util.HashSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class FeatureModuleDefinition extends Lambda implements Function1 {
    public static final FeatureModuleDefinition INSTANCE = new FeatureModuleDefinition();

    public FeatureModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        ComponentRegistry $this$module = (ComponentRegistry) p0;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // StorageFactory passes CommandService.class to MessageFormatter.format. CommandService is
        // also the key SyncModuleDefinition registers with SyncManagerFactory as its builder.
        StorageFactory definition$iv$iv$iv = new StorageFactory();
        KClass primaryType$iv$iv$iv = Reflection.getOrCreateKotlinClass(SyncDeviceCommandUseCase.class);
        RootScope rootScope = Kind.ROOT;
        SingleInstanceProvider provider = u0_2.g(new Definition<>(rootScope, primaryType$iv$iv$iv, definition$iv$iv$iv, 1), $this$module);
        // Both registry fields are read once into locals, so every add below goes into the same
        // registry-owned set. The flag is not read again, so a change to it while this method runs
        // is not seen.
        HashSet eagerInstances = $this$module.eagerInstances;
        boolean createdAtStart = $this$module.createdAtStart;
        // modules created at start also keep their singletons for eager creation
        if (createdAtStart) {
            eagerInstances.add(provider);
        }
        // Only this builder is a shared INSTANCE. The other fourteen entries get a new builder
        // object each time this method runs.
        SyncEngineFactory definition$iv$iv$iv2 = SyncEngineFactory.INSTANCE;
        KClass primaryType$iv$iv$iv2 = Reflection.getOrCreateKotlinClass(SyncAllPoliciesUseCase.class);
        RootScope rootScope2 = Kind.ROOT;
        // SyncEngineFactory makes eleven lookups: DevicePolicyRepository plus ten types that are
        // all registered below in this method. Changing one of those keys here would detach it
        // from what that builder requests.
        SingleInstanceProvider provider2 = u0_2.g(new Definition<>(rootScope2, primaryType$iv$iv$iv2, definition$iv$iv$iv2, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider2);
        }
        MergeUseCaseFactory definition$iv$iv$iv3 = new MergeUseCaseFactory();
        // SyncApplicationsPoliciesUseCase is built by MergeUseCaseFactory from a policy source,
        // the repository, the device client and a user repository.
        KClass primaryType$iv$iv$iv3 = Reflection.getOrCreateKotlinClass(SyncApplicationsPoliciesUseCase.class);
        RootScope rootScope3 = Kind.ROOT;
        SingleInstanceProvider provider3 = u0_2.g(new Definition<>(rootScope3, primaryType$iv$iv$iv3, definition$iv$iv$iv3, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider3);
        }
        SearchUseCaseFactory definition$iv$iv$iv4 = new SearchUseCaseFactory();
        // SearchUseCaseFactory requests SendApplicationStatusesUseCase, the type
        // CatalogModuleDefinition registers, so this entry is tied to that module through the key.
        KClass primaryType$iv$iv$iv4 = Reflection.getOrCreateKotlinClass(SyncApplicationsUseCase.class);
        RootScope rootScope4 = Kind.ROOT;
        SingleInstanceProvider provider4 = u0_2.g(new Definition<>(rootScope4, primaryType$iv$iv$iv4, definition$iv$iv$iv4, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider4);
        }
        ReaderFactory definition$iv$iv$iv5 = new ReaderFactory();
        // From here through the DisallowPrintingPolicyUseCase entry, six builders pass
        // DeviceServiceClient to MessageFormatter.format and take the repository second. They are
        // ReaderFactory, WriterFactory, ValidatorFactory, FilterFactory, SorterFactory and
        // CounterFactory.
        KClass primaryType$iv$iv$iv5 = Reflection.getOrCreateKotlinClass(AllowCameraPolicyUseCase.class);
        RootScope rootScope5 = Kind.ROOT;
        SingleInstanceProvider provider5 = u0_2.g(new Definition<>(rootScope5, primaryType$iv$iv$iv5, definition$iv$iv$iv5, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider5);
        }
        WriterFactory definition$iv$iv$iv6 = new WriterFactory();
        KClass primaryType$iv$iv$iv6 = Reflection.getOrCreateKotlinClass(AllowDebugPolicyUseCase.class);
        RootScope rootScope6 = Kind.ROOT;
        SingleInstanceProvider provider6 = u0_2.g(new Definition<>(rootScope6, primaryType$iv$iv$iv6, definition$iv$iv$iv6, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider6);
        }
        ValidatorFactory definition$iv$iv$iv7 = new ValidatorFactory();
        KClass primaryType$iv$iv$iv7 = Reflection.getOrCreateKotlinClass(AllowScreenCapturePolicyUseCase.class);
        RootScope rootScope7 = Kind.ROOT;
        SingleInstanceProvider provider7 = u0_2.g(new Definition<>(rootScope7, primaryType$iv$iv$iv7, definition$iv$iv$iv7, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider7);
        }
        FilterFactory definition$iv$iv$iv8 = new FilterFactory();
        KClass primaryType$iv$iv$iv8 = Reflection.getOrCreateKotlinClass(AlwaysOnVpnPackagePolicyUseCase.class);
        RootScope rootScope8 = Kind.ROOT;
        SingleInstanceProvider provider8 = u0_2.g(new Definition<>(rootScope8, primaryType$iv$iv$iv8, definition$iv$iv$iv8, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider8);
        }
        SorterFactory definition$iv$iv$iv9 = new SorterFactory();
        KClass primaryType$iv$iv$iv9 = Reflection.getOrCreateKotlinClass(DisallowConfigVpnPolicyUseCase.class);
        RootScope rootScope9 = Kind.ROOT;
        SingleInstanceProvider provider9 = u0_2.g(new Definition<>(rootScope9, primaryType$iv$iv$iv9, definition$iv$iv$iv9, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider9);
        }
        CounterFactory definition$iv$iv$iv10 = new CounterFactory();
        KClass primaryType$iv$iv$iv10 = Reflection.getOrCreateKotlinClass(DisallowPrintingPolicyUseCase.class);
        RootScope rootScope10 = Kind.ROOT;
        SingleInstanceProvider provider10 = u0_2.g(new Definition<>(rootScope10, primaryType$iv$iv$iv10, definition$iv$iv$iv10, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider10);
        }
        // PolicySyncer, VelleRoUseCase and ExtraAppPolicyUseCase are also arguments of
        // SyncAllPoliciesUseCase, so each keeps its own registration here.
        SyncWorkerFactory definition$iv$iv$iv11 = new SyncWorkerFactory();
        // SyncWorkerFactory needs ApplicationApi and Context besides the repository and the device
        // client, four dependencies in all.
        KClass primaryType$iv$iv$iv11 = Reflection.getOrCreateKotlinClass(PolicySyncer.class);
        RootScope rootScope11 = Kind.ROOT;
        SingleInstanceProvider provider11 = u0_2.g(new Definition<>(rootScope11, primaryType$iv$iv$iv11, definition$iv$iv$iv11, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider11);
        }
        TaskQueueFactory definition$iv$iv$iv12 = new TaskQueueFactory();
        // TaskQueueFactory also pulls WorkProfilePasswordUseCase from the session, a type not
        // registered in this module.
        KClass primaryType$iv$iv$iv12 = Reflection.getOrCreateKotlinClass(VelleRoUseCase.class);
        RootScope rootScope12 = Kind.ROOT;
        SingleInstanceProvider provider12 = u0_2.g(new Definition<>(rootScope12, primaryType$iv$iv$iv12, definition$iv$iv$iv12, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider12);
        }
        NetworkMonitorFactory definition$iv$iv$iv13 = new NetworkMonitorFactory();
        // ExtraAppPolicyUseCase is built by NetworkMonitorFactory, which also needs a Context from
        // the session.
        KClass primaryType$iv$iv$iv13 = Reflection.getOrCreateKotlinClass(ExtraAppPolicyUseCase.class);
        RootScope rootScope13 = Kind.ROOT;
        SingleInstanceProvider provider13 = u0_2.g(new Definition<>(rootScope13, primaryType$iv$iv$iv13, definition$iv$iv$iv13, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider13);
        }
        ScheduleFactory definition$iv$iv$iv14 = new ScheduleFactory();
        // OfflineTimeoutPolicyUseCase is built by ScheduleFactory from a preference datasource,
        // the repository and a logger. Unlike the policy entries around it, it is not among
        // SyncEngineFactory's requests.
        KClass primaryType$iv$iv$iv14 = Reflection.getOrCreateKotlinClass(OfflineTimeoutPolicyUseCase.class);
        RootScope rootScope14 = Kind.ROOT;
        SingleInstanceProvider provider14 = u0_2.g(new Definition<>(rootScope14, primaryType$iv$iv$iv14, definition$iv$iv$iv14, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider14);
        }
        RetryPolicyFactory definition$iv$iv$iv15 = new RetryPolicyFactory();
        // WebShortcutsPolicyUseCase is the last entry here and also the last argument of
        // SyncAllPoliciesUseCase. Its builder takes the repository and an ApplicationDatasource.
        KClass primaryType$iv$iv$iv15 = Reflection.getOrCreateKotlinClass(WebShortcutsPolicyUseCase.class);
        RootScope rootScope15 = Kind.ROOT;
        SingleInstanceProvider provider15 = u0_2.g(new Definition<>(rootScope15, primaryType$iv$iv$iv15, definition$iv$iv$iv15, 1), $this$module);
        if (createdAtStart) {
            eagerInstances.add(provider15);
        }
        // The Unit result only satisfies Function1. The registrations above are the whole effect.
        return Unit.INSTANCE;
    }
}
