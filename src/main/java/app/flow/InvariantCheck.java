/*
 * Fold step that checks a flow emission's context against the collector's context. For each
 * element it looks up the same key in the collector context. For the Job it walks up through scope
 * coroutines and throws if the emitting job does not descend from the collecting job. For any
 * other element it checks identity. The running int counts matches, and any non-Job mismatch turns
 * it into Integer.MIN_VALUE.
 */
package app.flow;

import kotlinx.coroutines.internal.ScopeCoroutine;

import m9.ChildHandle;
import m9.Job;

import n6.CoroutineContext;

import v6.Function2;

import w6.Lambda;

public final class InvariantCheck extends Lambda implements Function2 {
    /**
     * Only its context is read, as the reference each emission element is checked against.
     */
    public final KeyPairInstallContinuation<?> collector;

    public InvariantCheck(KeyPairInstallContinuation<?> collector) {
        super(2);
        this.collector = collector;
    }

    @Override
    public final Object invoke(Object previousValue, Object element$iv) {
        // The count carried from the previous fold step.
        final int count = ((Number) previousValue).intValue();
        final CoroutineContext.Element element = (CoroutineContext.Element) element$iv;
        final CoroutineContext.Key<?> key = element.getKey();
        final CoroutineContext.Element collectElement = collector.context.get(key);
        // Jobs differ between coroutines by nature, so they are checked by ancestry rather than by
        // identity.
        if (key == Job.Key.instance) {
            Job collectJob = (Job) collectElement;
            Job emissionParentJob = (Job) element;
            Job outEmission = emissionParentJob;
            // walk up through scope coroutines until the collecting job is reached
            while (true) {
                // The explicit null keeps outEmission null once the chain ends, which then counts
                // as a mismatch unless collectJob is also null.
                if (outEmission == null) {
                    outEmission = null;
                    break;
                }
                if (outEmission == collectJob) break;
                // A non-scope job stops the walk as-is, so it passes only if it is the collecting
                // job itself.
                if (!(outEmission instanceof ScopeCoroutine)) break;
                final ChildHandle parent = ((ScopeCoroutine) outEmission).b0();
                if (parent != null) outEmission = parent.getParent(); else {
                    outEmission = null;
                }
            }
            // Reached when the walk ended on a different job or on null, meaning the emission came
            // from an unrelated coroutine.
            if (outEmission != collectJob) {
                final String errorString =
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + outEmission + ", expected child of " + collectJob + ".\n\t\t"
                        + "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t"
                        + "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
                throw new IllegalStateException(errorString.toString());
            }
            // A missing collector Job adds nothing, so a context with no Job on either side keeps
            // the count unchanged.
            return collectJob != null ? count + 1 : count;
        } else {
            // Example: an emission context of a matching Job and the same dispatcher gives 2; a
            // different dispatcher makes the result Integer.MIN_VALUE.
            return element != collectElement ? Integer.MIN_VALUE : count + 1;
        }
    }
}
