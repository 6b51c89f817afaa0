/*
 * Declares one suspending read of the list of application policies.
 */
package app.api;

import kotlin.coroutines.Continuation;

import java.util.List;

import ru.valvomex.byodagent.core.model.ApplicationPolicy;

public interface ApplicationPolicySource {
    Object getApplicationPolicies(Continuation<? super List<ApplicationPolicy>> continuation);
}
