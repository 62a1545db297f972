/*
 * Fetches one app's config from the server and turns a non-success status into an ApiException
 * that carries the server's error body.
 */
package app.remote

import com.ixralin.commonclientdomain.components.app.AppConfig
import com.ixralin.commondomain.ErrorResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import network.ApiException

/** The config server: `GET apps/{id}/config` under the client's base URL. */
class RemoteDataSource(private val client: HttpClient) {
    suspend fun appConfig(id: Int): AppConfig {
        val response = client.get("apps/$id/config")
        if (!response.status.isSuccess()) throw ApiException(response.body<ErrorResponse>())
        // Only a success response reaches this decode into AppConfig.
        return response.body()
    }
}
