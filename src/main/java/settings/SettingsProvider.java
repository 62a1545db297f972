package settings;

import vector.VectorParser;

/** Supplies the settings vector images are decoded with. */
public interface SettingsProvider {
    VectorParser.Settings provide();
}
