package app.crash

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

/** The scaffold's snackbar host, provided by AppContent to every screen. */
val LocalSnackbarHostState = staticCompositionLocalOf<SnackbarHostState> { error("No SnackbarHostState provided") }
