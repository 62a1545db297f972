// Stand-in for the app's config server (the product's backend, not available here). It serves,
// on 127.0.0.1, the app config of each entry id from the JSON files of one folder:
//   GET /apps/{id}/config -> 200 with {id}.json, 403 with {id}.blocked.json (an ErrorResponse),
//                            or 404 with not-found.json (an ErrorResponse) when the id has neither.
package configserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ConfigServer(private val folder: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/apps/") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): ConfigServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val id = Regex("^/apps/([^/]+)/config$").find(exchange.requestURI.path)?.groupValues?.get(1)
        val (status, file) = when {
            id == null || exchange.requestMethod != "GET" -> 404 to File(folder, "not-found.json")
            File(folder, "$id.json").isFile -> 200 to File(folder, "$id.json")
            File(folder, "$id.blocked.json").isFile -> 403 to File(folder, "$id.blocked.json")
            else -> 404 to File(folder, "not-found.json")
        }
        val body = file.readBytes()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }
}

/** Runs the server alone: `ConfigServerKt [folder] [port]`. */
fun main(args: Array<String>) {
    val server = ConfigServer(File(args.getOrElse(0) { "stubs/configs" }), args.getOrElse(1) { "8080" }.toInt()).start()
    println("config server on ${server.baseUrl}")
}
