/*
 * FlowCollector adapter that forwards each emitted value to a SuspendCollector and maps its result
 * to the emit convention.
 */
package app.flow;

import admin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import n6.Continuation;

import o6.CoroutineSingletons;

import o9.SuspendCollector;

public final class SafeFlowCollector<T> implements FlowCollector<T> {
    public final SuspendCollector<T> delegate;

    /**
     * The collector is stored under a narrowed type through an unchecked cast, which is not
     * checked at runtime.
     */
    public SafeFlowCollector(SuspendCollector<? super T> collector) {
        super();
        delegate = (SuspendCollector<T>) collector;
    }

    @Override
    public final Object emit(T value, Continuation<? super Unit> $completion) {
        Object waitResult = delegate.collect(value, $completion);
        // The suspended marker is passed on so the caller suspends too; any other completed result
        // becomes Unit.
        return waitResult == CoroutineSingletons.COROUTINE_SUSPENDED ? waitResult : Unit.INSTANCE;
    }
}
