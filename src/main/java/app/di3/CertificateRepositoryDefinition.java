/*
 * Creates a CertificateVpnDatasourceImpl from two dependencies. The CertificateApi comes through
 * MessageFormatter.resolve with the scope and parameters passed to v0. The DownloadFileDatasource
 * is the value returned by scope.a, cast to that type.
 */
package app.di3;

import app.files.DownloadFileDatasource;
import app.logs.CertificateVpnDatasourceImpl;
import app.network.CertificateApi;
import app.util.MessageFormatter;
import ua.ParametersHolder;
import v6.Function2;
import w6.Lambda;
import w6.Reflection;
import xa.Scope;

public final class CertificateRepositoryDefinition extends Lambda implements Function2 {

    public CertificateRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // The CertificateApi is obtained before scope.a is called.
        return new CertificateVpnDatasourceImpl((CertificateApi) MessageFormatter.resolve(scope, "$this$single", (ParametersHolder) obj2, "it", CertificateApi.class, null, null), (DownloadFileDatasource) scope.a(null, Reflection.a(DownloadFileDatasource.class), null));
    }
}
