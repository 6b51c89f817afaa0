/*
 * Creates an ApplicationRepository from two dependencies. The ApplicationApi comes through
 * MessageFormatter.resolve with the scope and parameters passed to v0. The DownloadFileDatasource
 * is the value returned by scope.a, cast to that type.
 */
package app.di3;

import app.files.DownloadFileDatasource;
import app.logs.ApplicationRepository;
import app.network.ApplicationApi;
import app.util.MessageFormatter;
import ua.ParametersHolder;
import v6.Function2;
import w6.Lambda;
import w6.Reflection;
import xa.Scope;

public final class ApplicationRepositoryDefinition extends Lambda implements Function2 {

    public ApplicationRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // The ApplicationApi is obtained before scope.a is called, so a failure there stops
        // construction first.
        return new ApplicationRepository((ApplicationApi) MessageFormatter.resolve(scope, "$this$single", (ParametersHolder) obj2, "it", ApplicationApi.class, null, null), (DownloadFileDatasource) scope.a(null, Reflection.a(DownloadFileDatasource.class), null));
    }
}
