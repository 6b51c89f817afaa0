// Stands for the R8 outline of Koin's get() inside a definition: two checkNotNullParameter calls + Scope.get.
package ab;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class MessageFormatter {
    public static Object resolve(Scope scope, String scopeName, ParametersHolder params, String paramsName,
            Class cls, Qualifier qualifier, Function0 parameters) {
        Intrinsics.checkNotNullParameter(scope, scopeName);
        Intrinsics.checkNotNullParameter(params, paramsName);
        return scope.get(Reflection.getOrCreateKotlinClass(cls), qualifier, parameters);
    }
}
