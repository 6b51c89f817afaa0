/*
 * Creates a DownloadSource around the ClientLogger resolved from the scope and parameters passed
 * to v0. It returns the result as a plain Object for the caller to cast.
 */
package app.di3;

import app.datasource.ClientLogger;
import app.logs.DownloadSource;
import app.util.MessageFormatter;
import ua.ParametersHolder;
import v6.Function2;
import w6.Lambda;
import xa.Scope;

public final class DeviceDataRepositoryDefinition extends Lambda implements Function2 {

    public DeviceDataRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object obj, Object obj2) {
        return new DownloadSource((ClientLogger) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", ClientLogger.class, null, null));
    }
}
