/*
 * Turns optional hex color strings from a navigation bar color scheme into the NavigationBarColors
 * used by the bar items. Every slot whose string is null takes the matching color from the theme
 * defaults, so a scheme may override any subset of the seven colors. It runs inside composition
 * because the defaults are read through the composer.
 */
package app.navbar;

import app.colors.HexColorParser;

import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarItemColorSchemes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public abstract class NavigationBarMappers {

	public static final NavigationBarColors getItemColors(NavigationBarItemColorSchemes colorSchemes, Composer composer, int changedFlags) {
		if (ComposerKt.isTraceInProgress()) {
			// Opens a trace section when tracing is on; the matching end is emitted just before
			// the return.
			ComposerKt.traceEventStart(959832956, changedFlags, -1, "com.acmestudio.appscommonpresentation.mappers.nav_bar.getItemColors (NavigationBarMappers.kt:10)");
		}

		// The defaults are read once up front, even when every slot is overridden.
		NavigationBarColors defaults = NavigationBarDefaults.INSTANCE.itemColors(composer, NavigationBarDefaults.STABILITY);
		// each hex string is parsed with the parser's default fallback (mask 2); a missing one keeps the default color
		String hex = colorSchemes.getSelectedIconColor();
		long selectedIconColor = hex != null ? HexColorParser.parse(Color.Companion, hex, 0L, 2, null) : defaults.getSelectedIconColor();
		hex = colorSchemes.getSelectedTextColor();
		long selectedTextColor = hex != null ? HexColorParser.parse(Color.Companion, hex, 0L, 2, null) : defaults.getSelectedTextColor();
		hex = colorSchemes.getSelectedIndicatorColor();
		long indicatorColor = hex != null ? HexColorParser.parse(Color.Companion, hex, 0L, 2, null) : defaults.getSelectedIndicatorColor();
		hex = colorSchemes.getUnselectedIconColor();
		long unselectedIconColor = hex != null ? HexColorParser.parse(Color.Companion, hex, 0L, 2, null) : defaults.getUnselectedIconColor();
		hex = colorSchemes.getUnselectedTextColor();
		long unselectedTextColor = hex != null ? HexColorParser.parse(Color.Companion, hex, 0L, 2, null) : defaults.getUnselectedTextColor();
		hex = colorSchemes.getDisabledIconColor();
		long disabledIconColor = hex != null ? HexColorParser.parse(Color.Companion, hex, 0L, 2, null) : defaults.getDisabledIconColor();
		hex = colorSchemes.getDisabledTextColor();
		// Colors are packed into longs. The arguments go in the order selected icon, selected
		// text, indicator, unselected icon, unselected text, disabled icon, disabled text, and the
		// disabled text color is resolved inline.
		NavigationBarColors result = new NavigationBarColors(selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor, unselectedTextColor, disabledIconColor, hex != null ? HexColorParser.parse(Color.Companion, hex, 0L, 2, null) : defaults.getDisabledTextColor(), null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}

		return result;
	}
}
