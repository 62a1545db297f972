package com.ixralin.clientapp

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import androidx.test.core.app.ActivityScenario
import app.client.ServerConfig
import configserver.ConfigServer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.ServerSocket

/** The app from MainActivity on, against the config-server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class ClientEntryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var server: ConfigServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun serve(port: Int = 0) = ConfigServer(File("stubs/configs"), port).start().also { server = it }

    private fun launch(entryId: Int, baseUrl: String): ActivityScenario<MainActivity> {
        System.setProperty("clientapp.entryId", entryId.toString())
        ServerConfig.baseUrl = baseUrl
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess
    }

    @Test
    fun configOfTheEntryIdLoadsAndItsFirstScreenShows() {
        launch(1, serve().baseUrl)
        waitForText("Home")
        compose.onNodeWithText("Docs").assertExists()
    }

    @Test
    fun blockedAppShowsTheBlockedDialog() {
        launch(2, serve().baseUrl)
        waitForText("App Status")
    }

    @Test
    fun networkErrorDialogRetryLoadsAgainOnceTheServerAnswers() {
        val port = ServerSocket(0).use { it.localPort }
        launch(1, "http://127.0.0.1:$port/")
        waitForText("Network Error")
        serve(port)
        compose.onNodeWithText("Retry").performClick()
        waitForText("Home")
    }

    @Test
    fun darkAppearanceGivesLightStatusBarIcons() {
        val scenario = launch(3, serve().baseUrl)
        compose.waitUntil(15_000) {
            var dark = false
            scenario.onActivity {
                dark = !WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars
            }
            dark
        }
    }
}
