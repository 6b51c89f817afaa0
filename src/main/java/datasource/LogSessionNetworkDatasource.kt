package datasource

import java.io.File
import ru.valvomex.byodagent.core.model.LogSession

/** Uploads of log files to the management server (app.logs.LogSessionNetworkDatasourceImpl). */
interface LogSessionNetworkDatasource {
    /** Sends the session's log file with the session; true when the server took it. */
    suspend fun sendLogfile(session: LogSession): Boolean

    /** Sends a crash log; true when the server took it. */
    suspend fun sendCrashLogfile(logfile: File): Boolean
}
