/*
 * Collects the text of every Compose semantics node in an activity's window, for screen
 * assertions. shownTexts walks the decor view to find Compose roots and reads each root's unmerged
 * semantics tree depth-first. It retries until some text is found.
 */
package ru.valvomex.byodagent

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The texts the activity's Compose content shows, after the app has had up to 10 s to settle on some. */
fun Activity.shownTexts(): List<String> {
    // 200 passes of 50 ms idle plus a 50 ms sleep give about 10 s. An empty result means nothing
    // showed in that time.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val texts = composeRoots(window.decorView).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
        if (texts.isNotEmpty()) return texts
        Thread.sleep(50)
    }
    return emptyList()
}

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * A node's own texts come before its children's, so the order follows the tree from the top down.
 */
private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
