/*
 * Builds a new WatchApplicationsUseCase on each v0 call. It wraps the value that ab.a_2.c returns
 * for the ApplicationApi class token, the receiver and the parameters, cast to ApplicationApi.
 * MainModuleInit pairs this definition with WatchApplicationsUseCase.
 */
package app.di.modules;

import app.api.ApplicationApi;
import sync.WatchApplicationsUseCase;

public final class FactoryDefinitionF extends w6.j_2 implements v6.p_2 {
    public FactoryDefinitionF() {
        super(2);
    }

    @Override
    public final Object v0(Object receiver, Object parameters) {
        Object applicationApiObj = ab.a_2.c((xa.a_2) receiver, "$this$factory", (ua.a_2) parameters, "it", ApplicationApi.class, null, null);
        return new WatchApplicationsUseCase((ApplicationApi) applicationApiObj);
    }
}
