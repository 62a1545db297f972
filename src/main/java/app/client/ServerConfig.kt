package app.client

/**
 * The config server's base URL, read when the HTTP client is built: the `app.baseUrl` system
 * property, else the default. Set [baseUrl] before the client is first resolved to change it.
 */
object ServerConfig {
    /**
     * The property is read once, when this object is first touched; later changes to it are not
     * seen.
     */
    var baseUrl: String = System.getProperty("app.baseUrl") ?: "http://localhost:8080/"
}
