/*
 * Builds a SplashViewModel from three values. A DeviceDatasource comes from ab.a_2.c, which also
 * receives the parameters. A DeviceServiceClient and a PreferenceDatasource each come from the
 * receiver's a method. ListModuleInit creates a new instance of this class per U call and keys it
 * to SplashViewModel.
 */
package app.di.modules;

import app.api.DeviceServiceClient;
import datasource.DeviceDatasource;
import datasource.PreferenceDatasource;
import app.splash.SplashViewModel;
import w6.y_2;

public final class ViewModelDefinitionS extends w6.j_2 implements v6.p_2 {
    public ViewModelDefinitionS() {
        super(2);
    }

    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        Object getDeviceUCObj = ab.a_2.c(authSession, "$this$viewModel", (ua.a_2) parameters, "it", DeviceDatasource.class, null, null);
        Object setupDeviceCallObj = authSession.a(null, y_2.a(DeviceServiceClient.class), null);
        Object preferenceDataSourceObj = authSession.a(null, y_2.a(PreferenceDatasource.class), null);
        DeviceServiceClient setupDeviceCall = (DeviceServiceClient) setupDeviceCallObj;
        DeviceDatasource getDeviceUC = (DeviceDatasource) getDeviceUCObj;
        // Constructor order is DeviceDatasource, DeviceServiceClient, PreferenceDatasource,
        // matching the lookup order above.
        return new SplashViewModel(getDeviceUC, setupDeviceCall, (PreferenceDatasource) preferenceDataSourceObj);
    }
}
