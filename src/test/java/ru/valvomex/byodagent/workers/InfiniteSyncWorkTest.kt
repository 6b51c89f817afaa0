package ru.valvomex.byodagent.workers

import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequestBuilder
import app.api.AuthService
import app.api.CommandService
import app.api.DevicePolicyRepository
import app.api.EventHandler
import app.api.ProjectRepository
import app.project.db.DeviceCommandDao
import app.project.db.EventDao
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import ru.valvomex.byodagent.core.model.DeviceCommand
import ru.valvomex.byodagent.core.model.Event

/** One run of the sync loop while signed in, with the app's own modules, against the management-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [AgentFixture.CertificateDpm::class])
class InfiniteSyncWorkTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own fixture, servers and Koin
     * start; this field must come before koin, which reads the context the fixture starts.
     */
    private val agent = AgentFixture()
    private val koin = GlobalContext.get()

    @After
    fun stop() = agent.close()

    @Test
    fun oneRunHandlesTheCommandsSendsTheEventsAndSchedulesTheNext() {
        // Signing in first gives the app an access token that the management server's token check
        // accepts; without it every call gets 401.
        agent.signIn()
        agent.onBackground {
            koin.get<AuthService>().enroll()
            koin.get<ProjectRepository>().selectProject("office")
            // the policy as an earlier run stored it, and an event still queued
            koin.get<DevicePolicyRepository>().run { savePolicy(getRemoteDevicePolicies()!!) }
            koin.get<EventHandler>().handleEvent(Event(eventCode = "install_app_event", message = "queued"))
        }

        // Requests made during set-up are counted here so that round holds only the worker's.
        val before = agent.emm.received().size
        agent.onBackground { WorkManager.getInstance(agent.app).enqueue(OneTimeWorkRequestBuilder<InfiniteSyncWork>().addTag("SYNC").build()) }
        // Waits up to 30 s for all three uploads, the wipe and a finished run; awaitUntil returns
        // silently on timeout, so a miss shows up as a failing assertion below.
        agent.awaitUntil { agent.sent("logs").isNotEmpty() && agent.sent("policy/sync").isNotEmpty() && agent.sent("applicationStatuses").isNotEmpty() && shadowOf(agent.dpm).wipeCalledTimes > 0 && syncRuns().any { it.state.isFinished } }

        val round = agent.emm.received().drop(before).map { "${it.method()} ${it.path().substringAfter("udid-4711/")}" }
        // the first applicationPolicies is c1's certificate reissue; the policies are applied and acknowledged in the background
        val steps = listOf("GET commands", "GET applicationPolicies", "GET policy", "GET applicationPolicies", "GET applications", "POST applicationStatuses")
        // Filtering keeps only these six steps, so other requests may interleave, but these must
        // come in exactly this order.
        assertEquals(steps, round.filter { it in steps })
        assertTrue(round.indexOf("POST policy/sync") > round.indexOf("GET policy"))
        val admin = ComponentName(agent.app, "ru.valvomex.byodagent.receivers.AdminReceiver")
        assertEquals(DevicePolicyManager.PASSWORD_QUALITY_NUMERIC to 6, agent.dpm.getPasswordQuality(admin) to agent.dpm.getPasswordMinimumLength(admin))
        // Each command maps to the query strings of its status reports, in arrival order.
        val reports = (1..4).associate { "c$it" to agent.sent("commands/c$it").map { r -> r.query() } }
        assertEquals(mapOf(
            "c1" to listOf("status=received", "status=completed"), // MESSAGE {{REISSUE_CERTIFICATE}}
            "c2" to listOf("status=received", "status=completed"), // GETADBLOG
            "c3" to listOf("status=received", "status=completed"), // DELETE_WORK_PROFILE
            "c4" to listOf("status=received", "status=unsuccessful"), // unknown tag
        ), reports)
        // Once reported, every command is gone from the local command store.
        assertTrue(agent.onBackground { koin.get<DeviceCommandDao>().getAllCommands() }.isEmpty())
        assertEquals(1L, shadowOf(agent.dpm).wipeCalledTimes) // DELETE_WORK_PROFILE unenrolled
        // The archive is cut out of the upload body from the first zip signature on.
        val zip = ZipInputStream(ByteArrayInputStream(agent.sent("logs").single().body().let { it.copyOfRange(indexOfZip(it), it.size) }))
        assertTrue(zip.nextEntry.name.matches(Regex("Log_.*\\.log")))
        assertTrue(zip.readBytes().decodeToString().contains("Получена команда id: c2 tag: GETADBLOG"))

        assertTrue(agent.sent("events").single().bodyText().contains("\"message\":\"queued\""))
        assertTrue(agent.onBackground { koin.get<EventDao>().getAllEvents() }.isEmpty())
        // the bundled CA certificates, missing from the profile, were installed
        assertEquals(3, Shadow.extract<AgentFixture.CertificateDpm>(agent.dpm).caCerts.size)

        val runs = syncRuns()
        assertEquals(setOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.ENQUEUED), runs.map { it.state }.toSet())
        val next = runs.single { it.state == WorkInfo.State.ENQUEUED }
        // 900_000 ms is 15 minutes until the next run.
        assertEquals(900_000L, next.initialDelayMillis)
    }

    @Test
    fun aCommandWhoseReceiptWasReportedStillReportsItsCompletion() {
        agent.signIn()
        // reported = true marks the receipt as already sent, so only status=completed goes out,
        // and the command stays stored with its flag set.
        agent.onBackground { koin.get<CommandService>().reportCommandCompleted(DeviceCommand("c5", "MESSAGE", null, "received", reported = true)) }

        assertEquals(listOf("status=completed"), agent.sent("commands/c5").map { it.query() })
        assertTrue(agent.onBackground { koin.get<DeviceCommandDao>().getAllCommands() }.single().reported)
    }

    private fun syncRuns() = WorkManager.getInstance(agent.app).getWorkInfosByTag("SYNC").get()

    /**
     * Returns the index of the first zip local-file header, the bytes P, K, 3, 4. The scan stops
     * four bytes before the end, and first() throws NoSuchElementException if there is none.
     */
    private fun indexOfZip(body: ByteArray) =
        (0 until body.size - 3).first { body[it] == 'P'.code.toByte() && body[it + 1] == 'K'.code.toByte() && body[it + 2] == 3.toByte() && body[it + 3] == 4.toByte() }
}
