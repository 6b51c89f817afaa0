/*
 * Builds a WatchProjectsUseCase around the value the receiver's a method returns for the
 * ProjectRepository class token. SettingsModuleInit uses the shared INSTANCE rather than creating
 * its own, so every registration made there hands over the same object.
 */
package app.di.modules;

import app.api.ProjectRepository;
import usecase.WatchProjectsUseCase;
import w6.y_2;

public final class FactoryDefinitionN extends w6.j_2 implements v6.p_2 {
    public static final FactoryDefinitionN INSTANCE = new FactoryDefinitionN();

    public FactoryDefinitionN() {
        super(2);
    }

    @Override
    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        ua.a_2 parametersHolder = (ua.a_2) parameters;
        // Each argument goes to w6.h_2.f with its label, "$this$factory" or "it", before the
        // ProjectRepository lookup runs.
        w6.h_2.f(authSession, "$this$factory");
        w6.h_2.f(parametersHolder, "it");
        return new WatchProjectsUseCase((ProjectRepository) authSession.a(null, y_2.a(ProjectRepository.class), null));
    }
}
