package ru.valvomex.byodagent

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import app.crash.GlobalExceptionHandler
import app.datasource.DeviceDatasource
import di.AppModule
import modules.appModules
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class ByodAndroidApp : Application(), Configuration.Provider {

    val component: AppModule by inject()

    override fun onCreate() {
        Log.e("START KOIN", "")
        super.onCreate()

        // Koin must be started before `component` is first read, because the lazy inject resolves
        // on access and fails without a running container.
        startKoin {
            androidContext(this@ByodAndroidApp)
            modules(appModules)
        }

        // Captures the current default handler before it is replaced below.
        val exceptionHandler = GlobalExceptionHandler(
            Thread.getDefaultUncaughtExceptionHandler(),
            DeviceDatasource(applicationContext),
            applicationContext
        )

        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)

        // Sets up the application reference, lifecycle callbacks and broadcast receivers
        component.initialize(applicationContext)
    }

    /** WorkManager starts on first use with the default configuration. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /** Robolectric, the host here, ends each run with onTerminate; the next run starts Koin again. */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
