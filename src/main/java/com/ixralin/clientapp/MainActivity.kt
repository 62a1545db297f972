/*
 * Hosts the Compose UI. Before setting content, the activity binds itself to the permissions
 * controller and the activity holder and turns on edge-to-edge drawing. The content root runs a
 * side-effect composable beside the app UI. While the activity is at least started, that
 * composable collects the theme mode flow through ThemeCollector to keep the status bar icons in
 * step with the chosen theme.
 */
package com.ixralin.clientapp

import android.os.Bundle

import activityholder.ActivityHolder

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.ui.App
import app.ui.AppConfig

import appstate.rememberAppState

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.get
import org.koin.compose.koinInject

import permissions.PermissionsController

import settings.ThemeProvider

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runtime permission requests (web page prompts) run through this activity.
        get<PermissionsController>().bind(this)
        enableEdgeToEdge()
        // The holder is attached before setContent, so it is in place before the first composition
        // runs.
        ActivityHolder.attach(this)
        setContent {
            AndroidSideEffects()
            App(rememberAppState(AppConfig))
        }
    }

    @Composable
    fun AndroidSideEffects(
        themeProvider: ThemeProvider = koinInject()
    ) {
        val insetsController = rememberSystemUiController()
        // Read during composition and captured by the effect below. Because the effect's keys do
        // not include this value, a running effect keeps the value it started with.
        val isSystemDark = isSystemInDarkTheme()
        val themeFlow = themeProvider.observeThemeMode()
        val lifecycleOwner = LocalLifecycleOwner.current
        // Follow the theme setting while the activity is at least started
        LaunchedEffect(lifecycleOwner.lifecycle, null, null) {
            // Collection is cancelled when the activity drops below STARTED and restarts with a
            // fresh collector when it returns, so the status bar is applied again on each start.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Main.immediate keeps the status bar calls on the main thread without
                // re-dispatching when already there.
                withContext(Dispatchers.Main.immediate) {
                    themeFlow.collect(ThemeCollector(isSystemDark, insetsController))
                }
            }
        }
    }
}
