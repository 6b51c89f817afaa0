/*
 * Declares suspending reads of the default and the current device policy, plus saving, syncing and
 * loading. savePolicy takes a DevicePolicyUpdate where the others take continuations.
 */
package app.api;

import kotlin.coroutines.Continuation;

import java.io.Serializable;

import ru.valvomex.byodagent.core.model.DevicePolicy;

public interface DevicePolicyRepository {
    Object getDefaultDevicePolicy(Continuation<? super DevicePolicy> continuation);

    Object getDevicePolicy(Continuation<? super DevicePolicy> continuation);

    Object savePolicy(DevicePolicy devicePolicy, DevicePolicyUpdate devicePolicyUpdate);
    Object syncPolicy(Continuation continuation);
    Serializable loadPolicy(Continuation continuation);
}
