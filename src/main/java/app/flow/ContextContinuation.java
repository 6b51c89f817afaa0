/*
 * Continuation wrapper that reports a given CoroutineContext while passing every resume straight
 * to the wrapped continuation. It also takes part in stack-frame walking through the wrapped
 * continuation.
 */
package app.flow;

import n6.Continuation;

import n6.CoroutineContext;

import p6.CoroutineStackFrame;

public final class ContextContinuation<T> implements Continuation<T>, CoroutineStackFrame {
    public final Continuation<T> continuation;

    public final CoroutineContext context;

    /**
     * The wrapped continuation is stored under a narrowed, unchecked type; resumeWith only passes
     * results through, so the cast is not checked at runtime.
     */
    public ContextContinuation(Continuation<? super T> uCont, CoroutineContext context) {
        super();
        continuation = (Continuation<T>) uCont;
        this.context = context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        // Returns null when the wrapped continuation is not a stack frame, which ends the frame
        // chain at this wrapper.
        return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        // Only the context is replaced; results and exceptions reach the wrapped continuation
        // unchanged.
        continuation.resumeWith(result);
    }

}
