package bankserver

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the bank's server (the REST API that the app's ApiManager calls) on this machine,
 * on okhttp's MockWebServer. It answers each request from the data folder it is given: the file
 * `<METHOD>/<path>.json` (for example `GET/card.json`, `POST/auth/oauth/token.json`) is the body
 * of a 200 answer, `<METHOD>/<path>.<status>.json` of an answer with that status, `<METHOD>/<path>.then.json`
 * (or `.then.<status>.json`, where given) of the calls to that path after the first (a second step, such as a
 * payment executed with its SMS code), and an optional
 * `<METHOD>/<path>.headers` adds "Name: value" lines (such as Set-Cookie) to the answer. The query
 * string plays no part in the choice. Where no file is given it answers 404 with the app's error
 * envelope. Every request (method, path with query, headers, body) is kept in [requests] and,
 * when a log file is given, appended to it as one line. The chat's backend answers under `/chat/`
 * ([ChatBackend]); answer files may name this server as `{{host}}` (host and port).
 */
class BankServer(private val data: File, private val log: File? = null) {

    /** One request as the app sent it. */
    data class Call(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    val requests = CopyOnWriteArrayList<Call>()

    private val chat = ChatBackend(data) { requests += it }

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(record(request))
        }
    }

    /** Starts listening on [port] (0: any free one) and returns the base URL to give the app. */
    fun start(port: Int = 0): String {
        server.start(port)
        return server.url("/").toString().also { host = it.substringAfter("://").trimEnd('/') }
    }

    /** This server's host and port, as [start] gave them. */
    private var host = ""

    fun shutdown() = server.shutdown()

    private fun record(request: RecordedRequest): Call {
        val headers = request.headers.names().associateWith { request.getHeader(it).orEmpty() }
        val call = Call(request.method.orEmpty(), request.path.orEmpty(), headers, request.body.readUtf8())
        requests += call
        log?.appendText("${call.method} ${call.path} $headers ${call.body}\n")
        return call
    }

    private fun answer(call: Call): MockResponse {
        if (call.path.startsWith("/chat/")) return chat.answer(call)
        val path = call.path.substringBefore('?').trim('/')
        val dir = File(data, call.method)
        val name = path.substringAfterLast('/')
        val folder = File(dir, path).parentFile
        val repeated = requests.count { it.method == call.method && it.path.substringBefore('?').trim('/') == path } > 1
        // The calls after the first take the second step's answer where one is given, with 200 or its own status.
        val stem = "$name.then".takeIf { then -> repeated && folder.listFiles { f -> f.name.matches(Regex(Regex.escape(then) + "(\\.\\d{3})?\\.json")) }.orEmpty().isNotEmpty() } ?: name
        val plain = File(folder, "$stem.json")
        val (file, status) = if (plain.isFile) plain to 200 else folder.listFiles { f -> f.name.matches(Regex(Regex.escape(stem) + "\\.\\d{3}\\.json")) }
            ?.firstOrNull()?.let { it to it.name.removeSuffix(".json").substringAfterLast('.').toInt() }
            ?: return MockResponse().setResponseCode(404).setBody(
                """{"code":"HTTP.04004","message":"No answer for ${call.method} /$path","status":404,"id":null,"timestamp":null,"debugInfo":null}"""
            )
        val response = MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
            .setBody(file.readText().replace("{{host}}", host))
        File(folder, "$name.headers").takeIf { it.isFile }?.readLines()?.filter { ':' in it }?.forEach { response.addHeader(it) }
        return response
    }
}

/** Runs the stand-in alone: `BankServer <data folder> [port] [log file]`. */
fun main(args: Array<String>) {
    val server = BankServer(File(args[0]), args.getOrNull(2)?.let(::File))
    println(server.start(args.getOrNull(1)?.toInt() ?: 8080))
}
