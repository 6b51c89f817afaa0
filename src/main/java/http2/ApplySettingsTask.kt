/*
 * Applies peer settings to an HTTP/2 connection: under the writer and connection locks it merges
 * or replaces the stored peer settings, queues the listener callback and sends them through the
 * writer, then adjusts the open streams' write windows.
 */
package http2

import concurrent.Task
import java.io.IOException

internal class ApplySettingsTask(
  name: String,
  val reader: Http2Connection.ReaderRunnable,
  val peerSettings: Settings,
) : Task(name, true) {
  val clearPrevious: Boolean = false

  override fun runOnce(): Long {
    with(reader.connection) {
      val clearPrevious = this@ApplySettingsTask.clearPrevious
      val settings = this@ApplySettingsTask.peerSettings
      val mergedSettings: Settings
      var delta: Long = 0
      var streamsToNotify: Array<Http2Stream>? = null
      synchronized(writer) {
        synchronized(this) {
          val previousPeerSettings = peerSettings
          mergedSettings = if (clearPrevious) {
            settings
          } else {
            Settings().apply {
              merge(previousPeerSettings)
              merge(settings)
            }
          }
          // Example: an initial window of 65535 raised to 100000 gives a delta of 34465, added to
          // each stream's window; a lowered value gives a negative delta.
          delta = (mergedSettings.initialWindowSize - previousPeerSettings.initialWindowSize).toLong()
          if (delta != 0L && streams.isNotEmpty()) {
            streamsToNotify = streams.values.toTypedArray()
          }
          this.peerSettings = mergedSettings

          // Hand the merged settings to the listener on its own queue.
          taskRunner.execute("$connectionName onSettings", 0) {
            listener.onSettings(this@with, mergedSettings)
          }
        }

        try {
          writer.applySettings(mergedSettings)
        } catch (e: IOException) {
          handleIoException(e)
        }
      }
      // Streams are updated only after both connection locks are released, each under its own
      // lock.
      streamsToNotify?.let { localStreams ->
        localStreams.forEach { stream ->
          synchronized(stream) {
            stream.addBytesToWriteWindow(delta)
          }
        }
      }
    }
    return -1L
  }
}
