/*
 * Tests AppConfigRepository and ClientEntryViewModel as resolved from the Koin graph, with HTTP
 * calls going to a ConfigServer on the loopback address. Before each test, JSON files are written
 * to a temporary folder, the server is started over them and ServerConfig.baseUrl is pointed at
 * it. After each test, Koin and the server are stopped. Entry 7 has a config and entry 9 is
 * blocked with a 403. Any other id gets not-found.json with a 404.
 */
package repository

import android.os.Looper
import app.client.ServerConfig
import cache.CachePolicy
import com.ixralin.commondomain.ErrorCode
import configserver.ConfigServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presentation.cliententry.ClientEntryViewModel
import java.io.File

/**
 * The app's Koin modules (started by ClientApp) against the config-server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class AppConfigRepositoryTest {
    /**
     * Each test gets a fresh folder, which is deleted after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: ConfigServer

    @Before
    fun setUp() {
        File(folder.root, "7.json").writeText(
            """{"id":7,"theme":{"primaryColor":"#112233"},"splashScreen":{"enabled":false},"extra":1}"""
        )
        File(folder.root, "9.blocked.json").writeText("""{"error":"App is blocked","code":"APP_BLOCKED"}""")
        File(folder.root, "not-found.json").writeText("""{"error":"Unknown app","code":"APP_NOT_FOUND"}""")
        // Port 0 lets the system pick a free port; baseUrl reads the one actually bound.
        server = ConfigServer(folder.root).start()
        // Read when the HTTP client singleton is first resolved, which is after this.
        ServerConfig.baseUrl = server.baseUrl
    }

    @After
    fun tearDown() {
        // Koin is started again with each test's application, and a global context left running
        // would stop the next start.
        stopKoin()
        server.stop()
    }

    /**
     * Resolves from the running graph, so the repository comes with its real HTTP client.
     */
    private fun repository(): AppConfigRepository = GlobalContext.get().get()

    @Test
    fun fetchesConfigForEntryAndCachesIt() = runBlocking {
        val repository = repository()
        val config = repository.fetchEntry(7).first().getOrThrow()
        assertEquals(7, config.id)
        assertEquals("#112233", config.theme.primaryColor)
        // After a fetch, the repository reports CACHE_FIRST and returns the fetched config from
        // its cache.
        assertEquals(CachePolicy.CACHE_FIRST, repository.getCachePolicy().getOrThrow())
        assertEquals(config, repository.getCachedConfig().getOrThrow())
    }

    @Test
    fun errorResponseBecomesApiExceptionWithItsCode() = runBlocking {
        // The 403 body for entry 9 is expected to come back as an ApiException with its code and
        // message.
        val blocked = repository().fetchEntry(9).first().exceptionOrNull() as ApiException
        assertEquals(ErrorCode.APP_BLOCKED, blocked.code())
        assertEquals("App is blocked", blocked.message)
        // Entry 5 has neither file, so the server answers 404 with not-found.json.
        val unknown = repository().fetchEntry(5).first().exceptionOrNull() as ApiException
        assertEquals(ErrorCode.APP_NOT_FOUND, unknown.code())
        assertTrue(AppConfigRepository.appBlockedErrors().containsAll(listOf(blocked.code(), unknown.code())))
    }

    @Test
    fun networkFailureIsNoApiException() = runBlocking {
        // With the server down the connection fails, and that failure must stay distinct from an
        // error body.
        server.stop()
        val error = repository().fetchEntry(7).first().exceptionOrNull()
        assertTrue(error != null && error !is ApiException)
    }

    @Test
    fun viewModelFromKoinMarksBlockedAppUntilItLoads() {
        // parametersOf(9) hands the entry id to the view model's definition.
        val blocked = GlobalContext.get().get<ClientEntryViewModel> { parametersOf(9) }
        assertTrue(loadedState(blocked).isAppBlocked)
        assertFalse(loadedState(GlobalContext.get().get { parametersOf(7) }).isAppBlocked)

        // Unblocked on the server: the next load clears the flag.
        File(folder.root, "9.blocked.json").delete()
        File(folder.root, "9.json").writeText("""{"id":9}""")
        // The same view model loads again and now gets the 200 body.
        assertFalse(loadedState(blocked).isAppBlocked)
    }

    /**
     * Starts a load, pumps the main looper until loadJob completes or 10 s pass, and returns the
     * last state seen, which must not be loading.
     */
    private fun loadedState(viewModel: ClientEntryViewModel) =
        run {
            var state = viewModel.state.value
            // An Unconfined collector records each emission at once; state starts from the current
            // value in case nothing new arrives.
            val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.state.collect { state = it } }
            viewModel.loadAppConfig()
            val deadline = System.currentTimeMillis() + 10_000
            // viewModelScope runs on the main looper, which Robolectric only runs when idled.
            do {
                shadowOf(Looper.getMainLooper()).idle()
                // The sleep lets work off the main looper progress between idles.
                Thread.sleep(20)
            } while (viewModel.loadJob?.isCompleted != true && System.currentTimeMillis() < deadline)
            // A last idle delivers anything posted after the job ended.
            shadowOf(Looper.getMainLooper()).idle()
            collector.cancel()
            assertFalse(state.isLoading)
            state
        }
}
