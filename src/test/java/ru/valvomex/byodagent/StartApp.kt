package ru.valvomex.byodagent

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.DatabaseModules
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvomex.byodagent.core.database.ByodAgentDatabase

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the program under Robolectric as
 * far as the build reaches, for now the Koin database module and the database it opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartApp {
    @Test
    fun start() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(DatabaseModules.databaseModule)
        }
        val db = get<ByodAgentDatabase>(ByodAgentDatabase::class.java)
        db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name").use {
            while (it.moveToNext()) println("byod-db table: " + it.getString(0))
        }
        db.close()
        stopKoin()
    }
}
