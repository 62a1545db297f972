package app.webview2;

import settings.SettingsProvider;

import vector.VectorParser;

public final class DefaultSettingsProvider implements SettingsProvider {
	@Override
	public VectorParser.Settings provide() {
		// mask 7: all three flags take their default values
		return new VectorParser.Settings(false, false, false, 7, null);
	}
}
