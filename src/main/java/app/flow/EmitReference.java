/*
 * Function reference to FlowCollector.emit that lets emit be passed around as a three-argument
 * function.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

import n6.Continuation;

import v6.Function3;

import w6.FunctionReferenceImpl;

public final class EmitReference extends FunctionReferenceImpl implements Function3 {
    public static final EmitReference instance = new EmitReference();

    public EmitReference() {
        // Arity 3 covers the receiver plus emit's value and continuation; the string is emit's JVM
        // signature, and the last argument is the flags value 0.
        super(3, FlowCollector.class, "emit",
                "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        // The result is emit's own, either its return value or the coroutine-suspended marker.
        return ((FlowCollector) collector).emit(value, (Continuation) continuation);
    }
}
