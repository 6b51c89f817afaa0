/*
 * Builds a Logger from two values. One is the value ab.a_2.c returns for AuthService, the receiver
 * and the parameters. The other is the value the receiver's a method returns for the b0_2 class
 * token. MainModuleInit pairs this definition with Logger.
 */
package app.di.modules;

import app.api.AuthService;
import data.Logger;
import m9.b0_2;
import w6.y_2;

public final class FactoryDefinitionG extends w6.j_2 implements v6.p_2 {
    public FactoryDefinitionG() {
        super(2);
    }

    @Override
    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        Object authServiceObj = ab.a_2.c(authSession, "$this$factory", (ua.a_2) parameters, "it", AuthService.class, null, null);
        // Unlike the AuthService lookup above, this call is not given the parameters, only the
        // b0_2 class token.
        Object ioDispatcherObj = authSession.a(null, y_2.a(b0_2.class), null);
        AuthService authService = (AuthService) authServiceObj;
        return new Logger(authService, (b0_2) ioDispatcherObj);
    }
}
