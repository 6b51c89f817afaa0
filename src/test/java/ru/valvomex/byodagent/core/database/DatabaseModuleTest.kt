/*
 * Builds the Room database through DatabaseModules.databaseModule in a fresh Koin context for each
 * test, then round-trips rows through each DAO. Each test gets its DAOs from Koin, writes entities
 * and reads them back. It checks stored fields, ordering, deletes and the first value of the
 * observing flows. stop closes the database before stopping Koin, because the instance is reached
 * only through Koin.
 */
package ru.valvomex.byodagent.core.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.DatabaseModules
import app.entity.ApplicationEntity
import app.entity.ApplicationStatusEntity
import app.entity.DeviceCommandEntity
import app.entity.DevicePolicyEntity
import app.entity.EventEntity
import app.entity.ProjectEntity
import app.entity.UserEntity
import app.project.db.ApplicationDao
import app.project.db.DeviceCommandDao
import app.project.db.DevicePolicyDao
import app.project.db.EventDao
import app.project.db.ProjectDao
import app.project.db.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvomex.byodagent.core.model.ByodPolicy
import ru.valvomex.byodagent.core.model.PasswordPolicy

/** The database as app/di2's Koin module builds it: each DAO writes and reads back its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseModuleTest {
    @Before
    fun start() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(DatabaseModules.databaseModule)
        }
    }

    @After
    fun stop() {
        // Closed while Koin can still hand out the instance.
        get<ByodAgentDatabase>(ByodAgentDatabase::class.java).close()
        stopKoin()
    }

    @Test
    fun applicationsAreStoredReadAndObserved() = runBlocking(Dispatchers.IO) {
        val dao = get<ApplicationDao>(ApplicationDao::class.java)
        // A non-default status, so the equality check shows that every field survives the round
        // trip.
        val status = ApplicationStatusEntity(false, false, true, false, false, false, true, 40, false)
        dao.insert(ApplicationEntity("a.one", 3, "1.3", "One", "first", status, false))
        dao.insert(ApplicationEntity("b.two", 1, "1.0", "Two", "second", ApplicationStatusEntity(), true))
        assertEquals(status, dao.getById("a.one")!!.status)
        // b.two comes first even though it was inserted second; the order comes from observeAll's
        // query.
        assertEquals(listOf("b.two", "a.one"), dao.observeAll().first().map { it.appUid })
        dao.deleteByUid("b.two")
        assertEquals(listOf("a.one"), dao.getAll().map { it.appUid })
        // After the delete, observing b.two yields null.
        assertNull(dao.observeById("b.two").first())
    }

    @Test
    fun userAndProjectsAreStored() = runBlocking {
        val projects = listOf(ProjectEntity("p1", "g1", "d1", "One", false), ProjectEntity("p2", "g2", "", "Two", true))
        val users = get<UserDao>(UserDao::class.java)
        // projects and groups are lists inside one user row, and they must read back whole and in
        // order.
        users.insert(UserEntity("ivan", "token", "udid-1", 7, projects, listOf("g1", "g2")))
        val user = users.getFirst()!!
        assertEquals(projects, user.projects)
        assertEquals(listOf("g1", "g2"), user.groups)
        users.deleteAll()
        // deleteAll leaves no user, so getFirst returns null.
        assertNull(users.getFirst())

        val dao = get<ProjectDao>(ProjectDao::class.java)
        dao.insertProjects(projects)
        // p3 joins the two rows inserted before, giving 3 both in the list and in the flow.
        dao.insertProject(ProjectEntity("p3", "g3", "d3", "Three", false))
        // p2 is the only entity built with true as its last argument, and it is the one returned
        // as selected.
        assertEquals("p2", dao.getSelectedProject()!!.projectId)
        assertEquals(3, dao.getAllProjects().size)
        assertEquals(3, dao.observeAllProjects().first().size)
    }

    @Test
    fun devicePolicyKeepsTheNewestRow() = runBlocking {
        val dao = get<DevicePolicyDao>(DevicePolicyDao::class.java)
        val password = PasswordPolicy(maxFailedAttempts = 5, pwQuality = 131072, pwMinLength = 6)
        val byod = ByodPolicy(false, true, null, "vpn.app", null, "3600", null, true, listOf("https://a.example"))
        dao.insertPolicies(DevicePolicyEntity(1, listOf("x"), PasswordPolicy(), 60, null, emptyList(), ""))
        // A second insert; the read below must return this row, with id 2, and not the first.
        dao.insertPolicies(DevicePolicyEntity(2, listOf("a", "b"), password, 300, byod, listOf("c"), "[]"))
        val stored = dao.getPolicies()!!
        assertEquals(2, stored.id)
        assertEquals(listOf("a", "b"), stored.whitelistedApps)
        // The nested password and byod policies must compare equal after storage, including their
        // null fields.
        assertEquals(password, stored.passwordPolicy)
        assertEquals(byod, stored.byodPolicy)
        assertEquals(listOf("c"), stored.extraApps)
    }

    @Test
    fun commandsAndEventsQueueUntilDeleted() = runBlocking {
        val commands = get<DeviceCommandDao>(DeviceCommandDao::class.java)
        commands.insertCommand(DeviceCommandEntity("c1", "GETADBLOG", "data", "new", false))
        commands.insertCommand(DeviceCommandEntity("c2", "MESSAGE", null, "received", true))
        // Sorted first, so the check does not depend on the order in which getAllCommands returns
        // rows.
        assertEquals(listOf("c1", "c2"), commands.getAllCommands().map { it.id }.sorted())
        commands.deleteCommand("c1")
        // After c1 is deleted, the remaining row equals a fresh entity with the same values, null
        // data included.
        assertEquals(listOf(DeviceCommandEntity("c2", "MESSAGE", null, "received", true)), commands.getAllCommands())

        val events = get<EventDao>(EventDao::class.java)
        events.insertEvent(EventEntity(100L, "INSTALL", "installed", "a.one", 3, false))
        events.insertEvent(EventEntity(200L, "DELETE", "removed", null, null, true))
        // single fails if no row or more than one row has this event time.
        assertEquals("a.one", events.getAllEvents().single { it.eventTime == 100L }.appUid)
        events.deleteEventByTime(100L)
        // Deleting by time removes only the event at 100; the one at 200 stays.
        assertTrue(events.getAllEvents().map { it.eventTime } == listOf(200L))
    }
}
