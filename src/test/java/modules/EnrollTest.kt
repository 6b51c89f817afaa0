/*
 * Takes a new user through login, project choice, PIN creation and unenrolment under Robolectric.
 * It runs against a local SignInServer and a ManagementServer that accepts a request only when the
 * sign-in server validates it. start builds both servers, points the app at them through system
 * properties, fixes the device ID and starts Koin with appModules. It also records every route the
 * Navigator emits; stop undoes this setup. The tests wait on routes or view-model state with
 * awaitUntil, which pumps the main looper because AppAuth and navigation deliver results there.
 * onBackground runs suspend calls off the test thread while that pumping continues.
 */
package modules

import android.app.Activity
import app.network.installBrowser
import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.UserRepository
import app.keycloak.KeyCloakLoginViewModel
import app.navigation.Navigator
import app.unenroll.UnEnrollUseCase
import data.AuthRepository
import emm.ManagementServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import pin.CreatePinViewModel
import presentation.selectproject.SelectProjectViewModel
import ru.valvomex.byodagent.MainActivity
import ru.valvomex.byodagent.core.model.User
import sso.SignInServer

/**
 * Login, the project choice, the PIN and unenrolment as a new user goes through them, against the
 * sign-in and management-server stand-ins (two projects in data.json): the login through
 * MainActivity's screens, the rest through the view models the screens show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnrollTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dpm = app.getSystemService(DevicePolicyManager::class.java)!!
    private lateinit var sso: SignInServer
    private lateinit var emm: ManagementServer
    /**
     * An IO coroutine appends to it while the test thread reads it, so the list is synchronized.
     */
    private val routes = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Cancelled in stop so that it stops collecting into routes once Koin is gone.
     */
    private val watcher = CoroutineScope(Dispatchers.IO)

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        sso = SignInServer()
        // A request passes only when the sign-in server's isValid accepts it.
        emm = ManagementServer { sso.isValid(it) }
        // Set before startKoin, so components built from appModules read these URLs.
        System.setProperty("byod.sso.url", sso.issuer())
        System.setProperty("byod.emm.url", emm.url())
        // Requests to the management server carry this ID; the project test checks for a path
        // containing it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "udid-4711")
        installBrowser(app)
        startKoin {
            androidContext(app)
            modules(appModules)
        }
        val navigator = get<Navigator>(Navigator::class.java)
        // UNDISPATCHED subscribes before launch returns, so a navigation made right after start is
        // not missed.
        watcher.launch(start = CoroutineStart.UNDISPATCHED) { navigator.navigations.collect { routes += it.first.route } }
    }

    @After
    fun stop() {
        // The watcher and Koin stop before the servers close. The properties are cleared so the
        // next test begins without them.
        watcher.cancel()
        stopKoin()
        emm.close()
        sso.close()
        System.clearProperty("byod.sso.url")
        System.clearProperty("byod.emm.url")
    }

    @Test
    fun theLoginButtonOpensTheSignInPageAndItsRedirectLeadsToBothProjects() {
        // Inside the new work profile the splash waits for the profile's setup; then it goes to the
        // start screen, as here (its wait on the setup flag is left out: that flag's flow replays nothing).
        shadowOf(dpm).setProfileOwner(ComponentName(app, "ru.valvomex.byodagent.receivers.AdminReceiver"))
        // use closes the activity at the end of the block, even when an assertion fails.
        ActivityScenario.launch(MainActivity::class.java).use { screen ->
            compose.waitForIdle()
            val navigator = get<Navigator>(Navigator::class.java)
            // getStartScreen suspends, so it runs off the test thread. With a profile owner and no
            // stored user, the expected route is login.
            val start = onBackground { navigator.getStartScreen() }
            assertEquals("login", start.route)
            navigator.navigate(start)
            compose.waitUntil(20_000) { shows("Войти") }
            compose.onNodeWithText("Войти").performClick()

            var page: ShadowActivity.IntentForResult? = null
            // Polls until the button's started-for-result intent appears.
            // nextStartedActivityForResult consumes it, so page keeps the first one.
            compose.waitUntil(20_000) { screen.onActivity { page = shadowOf(it).nextStartedActivityForResult }; page != null }
            // The authRequest extra holds the serialized request, and its endpoint must point at
            // the local sign-in server.
            val request = AuthorizationRequest.jsonDeserialize(page!!.intent.getStringExtra("authRequest")!!)
            assertTrue(request.configuration.authorizationEndpoint.toString().startsWith(sso.issuer()))
            val answer = redirect(request)
            // The redirect comes back as that activity's result, in the form AppAuth expects.
            screen.onActivity { shadowOf(it).receiveResult(page!!.intent, Activity.RESULT_OK, answer) }
            awaitUntil { "select_project" in routes } // AppAuth's code exchange answers on the main looper
            compose.waitUntil(20_000) { shows("Выберите проект") }
            // Opening the drop-down shows both project names from the server's data.
            compose.onNodeWithText("Выберите проект").performClick()
            compose.waitUntil(20_000) { shows("Office") && shows("Sales") }
        }
    }

    @Test
    fun choosingAProjectTellsTheServerThenThePinAndTheMainScreenFollow() {
        signIn()
        val select = get<SelectProjectViewModel>(SelectProjectViewModel::class.java)
        // Projects load asynchronously, and the list reaches 2 once the server answers.
        awaitUntil { select.dropDownMenuProjectsStateFlow.value.list.size == 2 }
        assertEquals("Далее", select.buttonStateFlow.value.text)
        // The button stays disabled until a project is chosen.
        assertFalse(select.buttonStateFlow.value.enabled)

        // Index 1 is the second project, so the server should then receive projectId=sales.
        select.selectProject(select.dropDownMenuProjectsStateFlow.value.list[1])
        awaitUntil { select.buttonStateFlow.value.enabled }
        select.buttonStateFlow.value.onPress()
        awaitUntil { "create_pin" in routes }
        assertTrue(emm.received().any { it.path() == "device/udid-4711/project" && it.query() == "projectId=sales" })

        val pin = get<CreatePinViewModel>(CreatePinViewModel::class.java)
        // The PIN step asks for the system's set-new-password screen.
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, pin.passwordRequest().action)
        shadowOf(dpm).setActivePasswordSufficient(true) // the user set the password there
        // With the password marked sufficient, finishing the request leads to main_screen.
        pin.onPasswordRequestDone()
        // Checks lastOrNull because earlier routes stay in the list.
        awaitUntil { routes.lastOrNull() == "main_screen" }
    }

    @Test
    fun aServerErrorOnTheProjectListShowsTheRetry() {
        signIn()
        // Set before the view model is created, so its first project load already meets the
        // failure.
        emm.fail("authenticate")
        val select = get<SelectProjectViewModel>(SelectProjectViewModel::class.java)
        awaitUntil { select.buttonStateFlow.value.text == "Повторить регистрацию" && select.buttonStateFlow.value.enabled }

        assertEquals("Нет доступных проектов", select.dropDownMenuProjectsStateFlow.value.title)
        // first suspends until the view model emits its first message.
        assertEquals("Ошибка на сервере", onBackground { select.messages.first() })
    }

    @Test
    fun unenrollTellsTheServerRemovesTheUserAndWipesTheProfile() {
        signIn()
        // Enrols first, so unEnroll has an enrolment to undo.
        onBackground { get<AuthRepository>(AuthRepository::class.java).enroll() }
        onBackground { get<UnEnrollUseCase>(UnEnrollUseCase::class.java).unEnroll() }

        assertTrue(emm.received().any { it.path() == "unregister" && it.query().contains("login=ivanov") })
        assertEquals(User.EMPTY, onBackground { get<UserRepository>(UserRepository::class.java).getCurrentUser() })
        // Exactly one wipe is expected.
        assertEquals(1L, shadowOf(dpm).wipeCalledTimes)
    }

    /**
     * The login button's action, then the sign-in page it asks for is followed to the stand-in's
     * redirect, which goes back as AppAuth hands it; the select-project screen comes next.
     */
    private fun signIn() {
        val login = get<KeyCloakLoginViewModel>(KeyCloakLoginViewModel::class.java)
        login.onLoginClick()
        // first suspends until the page request is emitted, so it runs in the background while the
        // looper is pumped.
        val page = onBackground { login.authPageRequests.first() }
        // The redirect goes straight to onAuthResult; no activity takes part.
        login.onAuthResult(redirect(AuthorizationRequest.jsonDeserialize(page.getStringExtra("authRequest")!!)))
        awaitUntil { "select_project" in routes }
    }

    /** The stand-in's sign-in page answers with its redirect, which AppAuth turns into the result intent. */
    private fun redirect(request: AuthorizationRequest): Intent {
        // Opens the authorization URL on the local sign-in server, as a browser would.
        val browser = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header can be read; it holds the redirect to
        // the app with the authorization result.
        browser.instanceFollowRedirects = false
        val redirect = Uri.parse(browser.getHeaderField("Location"))
        // fromUri reads the redirect's parameters into a response for this request, and toIntent
        // wraps it as a result intent.
        return AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent()
    }

    /**
     * True once at least one node with this text exists; the compose waits poll it.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun awaitUntil(condition: () -> Boolean) {
        // Each wait gives up after 20 s, and check then throws IllegalStateException.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Runs the work posted to the main looper on each pass, because results delivered
            // there would otherwise never arrive.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Runs a call off the main thread while the main looper delivers AppAuth's results. */
    private fun <T> onBackground(block: suspend () -> T): T {
        // Runs on IO so the test thread stays free to pump the main looper.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        awaitUntil { call.isCompleted }
        // The call has already completed, so runBlocking only returns its result or rethrows its
        // exception.
        return runBlocking { call.await() }
    }

}
