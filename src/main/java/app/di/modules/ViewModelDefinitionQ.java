/*
 * Builds a ReaderViewModel around the value the receiver's a method returns for the
 * PreferenceDatasource class token. Both arguments first pass with their labels to w6.h_2.f.
 * ReaderModuleInit registers the shared INSTANCE.
 */
package app.di.modules;

import datasource.PreferenceDatasource;
import reader.ReaderViewModel;
import w6.y_2;

public final class ViewModelDefinitionQ extends w6.j_2 implements v6.p_2 {
    public static final ViewModelDefinitionQ INSTANCE = new ViewModelDefinitionQ();

    public ViewModelDefinitionQ() {
        super(2);
    }

    @Override
    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        ua.a_2 parametersHolder = (ua.a_2) parameters;
        w6.h_2.f(authSession, "$this$viewModel");
        w6.h_2.f(parametersHolder, "it");
        return new ReaderViewModel((PreferenceDatasource) authSession.a(null, y_2.a(PreferenceDatasource.class), null));
    }
}
