/*
 * Exposes FlowCollector.emit as a typed three-argument function, built once from the shared
 * EmitReference.
 */
package app.flow;

import admin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import n6.Continuation;

import v6.Function3;

import w6.b_2;

public final class EmitFunctions {
    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> emitFunction;

    static {
        EmitReference reference = EmitReference.instance;
        b_2.d(3, reference);
        //noinspection unchecked
        emitFunction = (Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object>) (Function3) reference;
    }
}
