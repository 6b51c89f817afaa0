/*
 * Drives GlobalExceptionHandler with a signed-in AgentFixture. A single crash must produce two
 * outputs: a plain crash-log request and a zipped log upload. The exception must also be handed
 * on, unchanged, to the handler passed as the first constructor argument. The handler runs on a
 * background thread through the fixture, and the test polls until the "logs" upload arrives before
 * asserting anything. The fixture is closed after each test.
 */
package app.crash

import android.app.Application
import app.datasource.DeviceDatasource
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvomex.byodagent.workers.AgentFixture

/** An uncaught exception: its crash log reaches the management-server stand-in, as it is and zipped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalExceptionHandlerTest {
    private val agent = AgentFixture()

    @After
    fun stop() = agent.close()

    @Test
    fun theCrashLogReachesTheServerZippedAndTheCrashGoesOnToThePreviousHandler() {
        agent.signIn()
        var handedOn: Throwable? = null
        // The lambda records what the handler forwards, so assertSame can check that it is the
        // very same exception object.
        val handler = GlobalExceptionHandler({ _, e -> handedOn = e }, DeviceDatasource(agent.app), agent.app)
        val crash = IllegalStateException("boom")

        agent.onBackground { handler.uncaughtException(Thread.currentThread(), crash) }
        // Only the "logs" upload is awaited; the "crashLogs" request is later read with single(),
        // so the test expects it to be present by then.
        agent.awaitUntil { agent.sent("logs").isNotEmpty() }

        assertSame(crash, handedOn)
        val crashlog = agent.sent("crashLogs").single().bodyText()
        assertTrue(crashlog.contains("Device UDID: udid-4711\nError message: boom\n"))
        val upload = agent.sent("logs").single().body()
        // The upload body can hold bytes before the archive, so reading starts at the first zip
        // local file header found by indexOfZip.
        val zip = ZipInputStream(ByteArrayInputStream(upload, upload.indexOfZip(), upload.size))
        assertTrue(zip.nextEntry.name.matches(Regex("Crashlog_.*\\.log")))
        assertTrue(zip.readBytes().decodeToString().contains("java.lang.IllegalStateException: boom"))
    }

    /**
     * Scans for the bytes 'P','K',3,4 that open a zip local file header; first throws
     * NoSuchElementException when no such sequence exists.
     */
    private fun ByteArray.indexOfZip() = (0 until size - 3).first { this[it] == 'P'.code.toByte() && this[it + 1] == 'K'.code.toByte() && this[it + 2] == 3.toByte() && this[it + 3] == 4.toByte() }
}
