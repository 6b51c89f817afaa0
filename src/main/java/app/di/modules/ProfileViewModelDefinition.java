/*
 * Builds a KeyCloakLoginViewModel from three values. A KeycloakAuthRepository comes from ab.a_2.c,
 * which also receives the parameters. A Navigator and a ContextHolder each come from the
 * receiver's a method. All three lookups finish before any cast, so a wrongly typed value fails
 * only after every lookup has run.
 */
package app.di.modules;

import app.auth.keycloak.KeycloakAuthRepository;
import app.keycloak.KeyCloakLoginViewModel;
import app.navigation.Navigator;
import app.notification.ContextHolder;
import w6.y_2;

public final class ProfileViewModelDefinition extends w6.j_2 implements v6.p_2 {
    public ProfileViewModelDefinition() {
        super(2);
    }

    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        Object authRepositoryObj = ab.a_2.c(authSession, "$this$viewModel", (ua.a_2) parameters, "it", KeycloakAuthRepository.class, null, null);
        Object navigatorObj = authSession.a(null, y_2.a(Navigator.class), null);
        Object contextHolderObj = authSession.a(null, y_2.a(ContextHolder.class), null);
        Navigator navigator = (Navigator) navigatorObj;
        KeycloakAuthRepository authRepository = (KeycloakAuthRepository) authRepositoryObj;
        // Constructor order is repository, navigator, context holder, which differs from the order
        // of the casts above.
        return new KeyCloakLoginViewModel(authRepository, navigator, (ContextHolder) contextHolderObj);
    }
}
