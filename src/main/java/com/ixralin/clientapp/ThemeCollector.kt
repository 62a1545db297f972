/*
 * Turns each emitted theme mode into a transparent status bar with dark or light icons. For SYSTEM
 * mode, it uses the system dark flag fixed when the collector was built.
 */
package com.ixralin.clientapp

import androidx.compose.ui.graphics.Color

import com.google.accompanist.systemuicontroller.SystemUiController

import kotlinx.coroutines.flow.FlowCollector

import theme.ThemeMode

class ThemeCollector(
    private val isSystemDark: Boolean,
    private val controller: SystemUiController,
) : FlowCollector<ThemeMode> {
    override suspend fun emit(
        value: ThemeMode
    ) {
        // Dark status bar icons only on a light appearance
        val darkIcons = when (value) {
            ThemeMode.DARK -> false
            ThemeMode.LIGHT -> true
            // For example, if the system was dark at construction, SYSTEM gives darkIcons = false,
            // so the icons are light.
            ThemeMode.SYSTEM -> !isSystemDark
        }
        controller.setStatusBarColor(
            /* color = */ Color.Transparent,
            /* darkIcons = */ darkIcons
        )
    }
}
