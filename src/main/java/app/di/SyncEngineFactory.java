/*
 * Builds SyncAllPoliciesUseCase from eleven session lookups: a DevicePolicyRepository, a
 * PolicySyncer and nine policy use cases. FeatureModuleDefinition also registers each of those ten
 * non-repository types on its own. The shared INSTANCE is the builder FeatureModuleDefinition keys
 * under SyncAllPoliciesUseCase.
 */
package app.di;

import app.api.DevicePolicyRepository;
import app.auth.AuthSession;
import app.parameters.ParametersHolder;
import app.vellero.AllowCameraPolicyUseCase;
import app.vellero.AllowDebugPolicyUseCase;
import app.vellero.AllowScreenCapturePolicyUseCase;
import app.vellero.AlwaysOnVpnPackagePolicyUseCase;
import app.vellero.DisallowConfigVpnPolicyUseCase;
import app.vellero.DisallowPrintingPolicyUseCase;
import app.vellero.ExtraAppPolicyUseCase;
import app.vellero.VelleRoUseCase;
import app.vellero.PolicySyncer;
import app.vellero.SyncAllPoliciesUseCase;
import app.vellero.WebShortcutsPolicyUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SyncEngineFactory extends Lambda implements Function2 {
    public static final SyncEngineFactory INSTANCE = new SyncEngineFactory();

    public SyncEngineFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        ParametersHolder it = (ParametersHolder) p1;
        // Both arguments are checked for null first. The holder is not used after the check.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates the arguments left to right, so the lookups run in the constructor's
        // order: repository first, WebShortcutsPolicyUseCase last. Every lookup passes null in the
        // first and third slots, and each result is cast, so an entry of another type throws
        // ClassCastException. OfflineTimeoutPolicyUseCase is registered alongside these in
        // FeatureModuleDefinition but is not requested here.
        return new SyncAllPoliciesUseCase((DevicePolicyRepository) $this$single.get(null, Reflection.getOrCreateKotlinClass(DevicePolicyRepository.class), null), (PolicySyncer) $this$single.get(null, Reflection.getOrCreateKotlinClass(PolicySyncer.class), null), (AllowCameraPolicyUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(AllowCameraPolicyUseCase.class), null), (AllowDebugPolicyUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(AllowDebugPolicyUseCase.class), null), (AllowScreenCapturePolicyUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(AllowScreenCapturePolicyUseCase.class), null), (AlwaysOnVpnPackagePolicyUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(AlwaysOnVpnPackagePolicyUseCase.class), null), (DisallowConfigVpnPolicyUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(DisallowConfigVpnPolicyUseCase.class), null), (DisallowPrintingPolicyUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(DisallowPrintingPolicyUseCase.class), null), (VelleRoUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(VelleRoUseCase.class), null), (ExtraAppPolicyUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(ExtraAppPolicyUseCase.class), null), (WebShortcutsPolicyUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(WebShortcutsPolicyUseCase.class), null));
    }
}
