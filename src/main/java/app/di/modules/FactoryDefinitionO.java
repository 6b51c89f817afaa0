/*
 * Builds a SelectProjectUseCase around the value the receiver's a method returns for the
 * ProjectRepository class token. It is the same lookup FactoryDefinitionN makes.
 * SettingsModuleInit registers the shared INSTANCE, which ViewModelDefinitionM later asks for.
 */
package app.di.modules;

import app.api.ProjectRepository;
import usecase.SelectProjectUseCase;
import w6.y_2;

public final class FactoryDefinitionO extends w6.j_2 implements v6.p_2 {
    public static final FactoryDefinitionO INSTANCE = new FactoryDefinitionO();

    public FactoryDefinitionO() {
        super(2);
    }

    @Override
    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        ua.a_2 parametersHolder = (ua.a_2) parameters;
        // Both arguments pass through w6.h_2.f with their labels before the ProjectRepository
        // lookup.
        w6.h_2.f(authSession, "$this$factory");
        w6.h_2.f(parametersHolder, "it");
        return new SelectProjectUseCase((ProjectRepository) authSession.a(null, y_2.a(ProjectRepository.class), null));
    }
}
