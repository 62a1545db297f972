/*
 * Mutable configuration for a web view: simple flags and values with getters and setters, plus
 * nested sections created once in the constructor and held in final fields. The configure methods
 * pass the existing section to a caller block, so edits happen in place and every getter sees the
 * same section object. getSettings and getBodyConfig return the same body section. Changing the
 * log level through its setter also forwards it to the shared Logger.
 */
package app.swipe;

import androidx.compose.ui.graphics.ColorKt;

import app.downloads.DownloadsConfig;
import app.swipe.ConfigSections.PipelineConfig;

import app.swipe.ConfigSections.ClientConfig;

import app.swipe.ConfigSections.SessionStoreConfig;
import app.swipe.ConfigSections.StorageConfig;

import app.swipe.ConfigSections.LogLevel;
import app.swipe.ConfigSections.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class WebViewStateConfig {
    /**
     * Set to true in the constructor, as are caching, autoRefresh and haptics.
     */
    public boolean animated;
    public final ConfigSections.BodyConfig bodyConfig;
    public final ClientConfig client;
    /**
     * True by initializer, like logging and fileChooserEnabled.
     */
    public boolean networking = true;
    /**
     * Null until setLabel is called.
     */
    public String label;
    public boolean logging = true;
    /**
     * Set to Info by the constructor's direct field write, which does not go through setLogLevel
     * and so does not update Logger.shared.
     */
    public LogLevel logLevel;
    /**
     * Starts false and changes only through direct writes to this public field.
     */
    public boolean verbose;

    public final ConfigSections.HeaderConfig headerConfig;
    /**
     * Like verbose, false unless the public field is written.
     */
    public boolean trackingEnabled;
    public final PipelineConfig pipeline;
    public final ConfigSections.RetryConfig retryConfig;
    public final StorageConfig storage;
    public final SessionStoreConfig sessionStore;
    public long timeout;
    public boolean caching;
    public boolean haptics;
    public boolean autoRefresh;

    /**
     * Set to 1.0 in the constructor.
     */
    public double zoom;
    public final ConfigSections.AuthConfig authConfig;
    /**
     * Read by the web chrome client: whether the page may open a file chooser.
     */
    public boolean fileChooserEnabled = true;
    /**
     * Read by the download listener of the web view.
     */
    public final DownloadsConfig downloads = new DownloadsConfig();

    public WebViewStateConfig() {
        // Sections are built here once; their fields are final, so configure blocks and getters
        // always work on these objects.
        this.client = new ClientConfig();
        this.storage = new StorageConfig();
        this.sessionStore = new SessionStoreConfig();
        // Mask 131071 has its 17 low bits set, one per argument, so every argument takes its
        // declared Kotlin default.
        this.bodyConfig = new ConfigSections.BodyConfig(null, false, 0, false, null, 0, false, false, false, false, false, false, false, false, 0, false, null, 131071, null);
        // Mask 7 sets three bits, one per argument, so all three take their defaults.
        this.headerConfig = new ConfigSections.HeaderConfig(false, false, false, 7, null);
        // Mask 511 sets nine bits, defaulting all nine arguments.
        this.retryConfig = new ConfigSections.RetryConfig(false, null, null, false, false, false, false, false, false, 511, null);
        // Mask 255 sets eight bits, defaulting all eight arguments.
        this.authConfig = new ConfigSections.AuthConfig(null, false, null, false, null, false, null, false, 255, null);
        this.pipeline = new PipelineConfig();
        this.caching = true;
        this.autoRefresh = true;
        this.zoom = 1.0d;
        this.logLevel = LogLevel.Info;
        this.timeout = ColorKt.Color(0);
        this.animated = true;
        this.haptics = true;
    }

    public final void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public final void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * Calls the block with the existing client section, so its changes apply to the instance this
     * config keeps; the other configure methods work the same way on their sections.
     */
    public final void configureClient(Function1<? super ClientConfig, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(this.client);
    }

    public final void configureStorage(Function1<? super StorageConfig, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(this.storage);
    }

    public final void configureSessionStore(Function1<? super SessionStoreConfig, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(this.sessionStore);
    }

    public final void configureBody(Function1<? super ConfigSections.BodyConfig, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(this.bodyConfig);
    }

    public final void configurePipeline(Function1<? super PipelineConfig, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(this.pipeline);
    }

    public final boolean getVerbose() {
        return this.verbose;
    }

    public final boolean getLogging() {
        return this.logging;
    }

    public final boolean getTrackingEnabled() {
        return this.trackingEnabled;
    }

    public final SessionStoreConfig getSessionStore() {
        return this.sessionStore;
    }

    public final ConfigSections.BodyConfig getBodyConfig() {
        return this.bodyConfig;
    }

    /**
     * The web view settings of this config (the body section), as the chrome client reads them.
     */
    public final ConfigSections.BodyConfig getSettings() {
        return this.bodyConfig;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final PipelineConfig getPipeline() {
        return this.pipeline;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getAnimated() {
        return this.animated;
    }

    public final boolean getNetworking() {
        return this.networking;
    }

    public final ClientConfig getClient() {
        return this.client;
    }

    public final StorageConfig getStorage() {
        return this.storage;
    }

    public final double getZoom() {
        return this.zoom;
    }

    public final boolean getHaptics() {
        return this.haptics;
    }

    public final boolean getCaching() {
        return this.caching;
    }

    public final boolean getAutoRefresh() {
        return this.autoRefresh;
    }

    public final void setLogging(boolean logging) {
        this.logging = logging;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setHaptics(boolean haptics) {
        this.haptics = haptics;
    }

    public final void setCaching(boolean caching) {
        this.caching = caching;
    }

    // Also forwards the new level to the shared logger.
    public final void setLogLevel(LogLevel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.logLevel = value;
        // The field is written first, then the same level goes to Logger.shared.
        Logger.shared.setLevel(value);
    }

    public final void setNetworking(boolean networking) {
        this.networking = networking;
    }
}
