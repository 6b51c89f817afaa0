/*
 * Builds a new AuthRepository on each v0 call. It uses the value ab.a_2.c returns for the
 * AuthService class token, the receiver and the parameters. MainModuleInit pairs this definition
 * with AuthRepository.
 */
package app.di.modules;

import app.api.AuthService;
import data.AuthRepository;

public final class FactoryDefinitionH extends w6.j_2 implements v6.p_2 {
    public FactoryDefinitionH() {
        super(2);
    }

    @Override
    public final Object v0(Object receiver, Object parameters) {
        Object authServiceObj = ab.a_2.c((xa.a_2) receiver, "$this$factory", (ua.a_2) parameters, "it", AuthService.class, null, null);
        return new AuthRepository((AuthService) authServiceObj);
    }
}
