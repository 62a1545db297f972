/*
 * Builds Ktor HttpClient instances that exchange JSON with one base address. createClient hands
 * its builder to configureClient, which installs content negotiation, logging, timeouts and bearer
 * auth, then sets the defaults every request starts from; each local extension function fills one
 * plugin's config block.
 */
package app.client

import app.platform.AppEnvironment
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object ClientFactory {
    @JvmStatic
    fun createClient(url: String): HttpClient {
        return HttpClient {
            configureClient(url, this)
        }
    }

    /**
     * Kept apart from createClient so the same setup can be applied to any HttpClientConfig; url
     * becomes the base for requests that give no address.
     */
    fun configureClient(url: String, config: HttpClientConfig<*>) {
        fun JsonBuilder.configureJson() {
            // Loosely formatted JSON is accepted, and unknown keys in responses are skipped
            // instead of failing decoding.
            isLenient = true
            ignoreUnknownKeys = true

        }

        fun ContentNegotiationConfig.installContentNegotiation() {
            json(Json {
                configureJson()
            })
        }

        fun LoggingConfig.configureLogging() {
            // Read once while the client is built, so later debug changes do not affect an
            // existing client.
            this.level = if(AppEnvironment.isDebug()) {
                LogLevel.ALL
            } else {
                LogLevel.NONE
            }
        }

        fun HttpTimeoutConfig.configureTimeouts() {
            // Each limit is 100000 ms, that is 100 seconds.
            requestTimeoutMillis = 100000L
            connectTimeoutMillis = 100000L
            socketTimeoutMillis = 100000L
        }

        fun BearerAuthConfig.configureBearer() {
            loadTokens {
                // The same fixed access token is loaded each time, with no refresh token.
                BearerTokens("clientAppToken", null)
            }
        }

        fun AuthConfig.installBearerAuth() {
            bearer {
                configureBearer()
            }
        }

        fun URLBuilder.configureUrl(url: String) {
            // HTTPS is set first so it stays when url has no scheme; a scheme inside url replaces
            // it.
            protocol = URLProtocol.HTTPS
            takeFrom(url)
        }

        fun DefaultRequest.DefaultRequestBuilder.configureDefaultRequest(url: String) {
            this.url {
                configureUrl(url)
            }
            header(HttpHeaders.ContentType, ContentType.Application.Json)
        }

        config.install(ContentNegotiation) {
            installContentNegotiation()
        }

        config.install(Logging) {
            configureLogging()
        }

        config.install(HttpTimeout) {
            configureTimeouts()
        }

        config.install(Auth) {
            installBearerAuth()
        }

        config.defaultRequest {
            configureDefaultRequest(url)
        }
    }
}
