// Stands for the R8 outline of Koin's get() inside a di3 definition: the same outline as ab.MessageFormatter.
package app.util;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class MessageFormatter {
    public static Object resolve(Scope scope, String scopeName, ParametersHolder params, String paramsName,
            Class cls, Qualifier qualifier, Function0 parameters) {
        return ab.MessageFormatter.resolve(scope, scopeName, params, paramsName, cls, qualifier, parameters);
    }
}
