package app.datasource

import android.app.Application
import android.content.Context
import java.io.InputStream

/** The application's context and resources, and its activities' lifecycle (datasource.ApplicationDatasourceImpl). */
interface ApplicationDatasource : Application.ActivityLifecycleCallbacks {
    val context: Context

    /** A raw resource of the app, or null when it cannot be opened. */
    fun openRawResource2(resId: Int): InputStream?

    /** openRawResource2 under the name CertificateRepositoryImpl uses. */
    fun openRawResource(resId: Int): InputStream? = openRawResource2(resId)
}
