/*
 * Hosts the Compose UI: onCreate publishes this activity through a weak static reference and
 * renders AppContent inside ThemedScreens with a remembered scaffold state, and onDestroy clears
 * that reference.
 */
package ru.valvomex.byodagent

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.rememberScaffoldState
import app.navigation.Navigator
import org.koin.android.ext.android.inject
import app.ui.theme.ThemedScreens
import java.lang.ref.WeakReference

class MainActivity : ComponentActivity() {
    val navigator: Navigator by inject()
    companion object {
        @Volatile
        var instance: WeakReference<MainActivity>? = null
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = WeakReference(this)

        setContent {
            val scaffoldState = rememberScaffoldState()
            ThemedScreens {
                AppContent(
                    scaffoldState = scaffoldState,
                    activity = this@MainActivity
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference only while it still points to this activity, so a newer
        // instance that set it in its own onCreate keeps it.
        if (instance?.get().hashCode() == hashCode()) {
            instance = null
        }
    }
}
