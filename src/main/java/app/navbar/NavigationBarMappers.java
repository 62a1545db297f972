package app.navbar;

import app.colors.HexColorParser;

import com.ixralin.commonclientdomain.components.navigation_bar.NavigationBarItemColorSchemes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public abstract class NavigationBarMappers {

	/**
	 * Builds item colors from the scheme, falling back per color to the defaults when a hex string
	 * is null.
	 */
	public static final NavigationBarColors getItemColors(NavigationBarItemColorSchemes component, Composer composer, int changedFlags) {
		NavigationBarItemColorSchemes colorSchemes = component;
		Composer currentComposer = composer;
		// Trace start and end are paired by the same guard, so both run or neither does.
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(959832956, changedFlags, -1, "com.acmestudio.appscommonpresentation.mappers.nav_bar.getItemColors (NavigationBarMappers.kt:10)");
		}

		NavigationBarDefaults defaultsProvider = NavigationBarDefaults.INSTANCE;
		int stability = NavigationBarDefaults.STABILITY;
		// Defaults are fetched even when every scheme color is set, keeping the composer call
		// sequence the same on every pass.
		NavigationBarColors defaults = defaultsProvider.itemColors(currentComposer, stability);
		// each hex string is parsed with the parser's default fallback (mask 2); a missing one keeps the default color
		String it = colorSchemes.getSelectedIconColor();
		// Only null falls back; a non-null but malformed string is handled by the parser, not by
		// the default.
		long selectedIconColor = it != null ? HexColorParser.parse(Color.Companion, it, 0L, 2, null) : defaults.getSelectedIconColor();
		it = colorSchemes.getSelectedTextColor();
		long selectedTextColor = it != null ? HexColorParser.parse(Color.Companion, it, 0L, 2, null) : defaults.getSelectedTextColor();
		it = colorSchemes.getSelectedIndicatorColor();
		long indicatorColor = it != null ? HexColorParser.parse(Color.Companion, it, 0L, 2, null) : defaults.getSelectedIndicatorColor();
		it = colorSchemes.getUnselectedIconColor();
		long unselectedIconColor = it != null ? HexColorParser.parse(Color.Companion, it, 0L, 2, null) : defaults.getUnselectedIconColor();
		it = colorSchemes.getUnselectedTextColor();
		long unselectedTextColor = it != null ? HexColorParser.parse(Color.Companion, it, 0L, 2, null) : defaults.getUnselectedTextColor();
		it = colorSchemes.getDisabledIconColor();
		long disabledIconColor = it != null ? HexColorParser.parse(Color.Companion, it, 0L, 2, null) : defaults.getDisabledIconColor();
		it = colorSchemes.getDisabledTextColor();
		// The disabled text color is parsed inline, in the same way as the others.
		NavigationBarColors result = new NavigationBarColors(selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor, unselectedTextColor, disabledIconColor, it != null ? HexColorParser.parse(Color.Companion, it, 0L, 2, null) : defaults.getDisabledTextColor(), null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}

		return result;
	}
}
