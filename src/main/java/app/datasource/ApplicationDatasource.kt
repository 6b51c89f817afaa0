package app.datasource

import android.app.Application
import android.content.Context
import java.io.InputStream

/** The application's context and raw resources (datasource/ApplicationDatasourceImpl). */
interface ApplicationDatasource : Application.ActivityLifecycleCallbacks {
    val context: Context

    fun openRawResource(resId: Int): InputStream?
}
