/*
 * Builds a SelectProjectViewModel from six values, each returned by the receiver's a method for
 * its class token. SettingsModuleInit shares INSTANCE and keys the WatchProjectsUseCase and
 * SelectProjectUseCase definitions beside it. MainModuleInit keys the AuthRepository definition.
 */
package app.di.modules;

import data.AuthRepository;
import app.navigation.Navigator;
import presentation.selectproject.SelectProjectViewModel;
import app.usecase.IsAuthorizedUserUseCase;
import usecase.SelectProjectUseCase;
import usecase.WatchProjectsUseCase;
import app.usecase.WorkProfilePasswordUseCase;
import w6.y_2;

public final class ViewModelDefinitionM extends w6.j_2 implements v6.p_2 {
    public static final ViewModelDefinitionM INSTANCE = new ViewModelDefinitionM();

    public ViewModelDefinitionM() {
        super(2);
    }

    @Override
    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        ua.a_2 parametersHolder = (ua.a_2) parameters;
        w6.h_2.f(authSession, "$this$viewModel");
        w6.h_2.f(parametersHolder, "it");
        // Lookups run inline in constructor-argument order, left to right as Java evaluates
        // arguments, with each cast right after its own lookup.
        return new SelectProjectViewModel(
                (Navigator) authSession.a(null, y_2.a(Navigator.class), null),
                (AuthRepository) authSession.a(null, y_2.a(AuthRepository.class), null),
                (IsAuthorizedUserUseCase) authSession.a(null, y_2.a(IsAuthorizedUserUseCase.class), null),
                (WorkProfilePasswordUseCase) authSession.a(null, y_2.a(WorkProfilePasswordUseCase.class), null),
                (WatchProjectsUseCase) authSession.a(null, y_2.a(WatchProjectsUseCase.class), null),
                (SelectProjectUseCase) authSession.a(null, y_2.a(SelectProjectUseCase.class), null)
        );
    }
}
