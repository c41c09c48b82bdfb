package bankserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/**
 * Stand-in for the bank's chat backend, served by [BankServer] under `/chat/`: the login with the
 * bank's one-step token (GraphQL at `/chat/auth`), the messages' feed and their marking as read
 * (GraphQL at `/chat/graphql`) and the Phoenix socket (`/chat/socket/websocket`: joining the room,
 * sending a message, typing, heartbeats) and the upload of a file (multipart POST at `/chat/upload`,
 * its message pushed on the socket as `new_msg` with the upload's temporary id), and the files of the messages
 * (`/chat/files/<name>`, from the data folder's `chat/files`). The history starts from the data folder's
 * `chat/history.json` (a list of messages) and keeps every message sent, so that it comes back
 * in the feed. Each socket frame the app sends is recorded as a `WS` call.
 */
class ChatBackend(private val data: File, private val record: (BankServer.Call) -> Unit) {

    private val messages = CopyOnWriteArrayList<JsonObject>().apply {
        File(data, "chat/history.json").takeIf { it.isFile }?.let { file ->
            JsonParser.parseString(file.readText()).asJsonArray.forEach { add(it.asJsonObject) }
        }
    }

    /** The open sockets and the room each joined. */
    private val sockets = java.util.concurrent.ConcurrentHashMap<WebSocket, String>()

    fun answer(call: BankServer.Call): MockResponse {
        val path = call.path.substringBefore('?').trim('/')
        if (path == "chat/socket/websocket") return MockResponse().withWebSocketUpgrade(Socket())
        if (path == "chat/upload") return upload(call.body)
        if (path.startsWith("chat/files/")) return File(data, path).takeIf { it.isFile }
            ?.let { MockResponse().setBody(Buffer().write(it.readBytes())) } ?: MockResponse().setResponseCode(404)
        val request = runCatching { JsonParser.parseString(call.body).asJsonObject }.getOrNull()
            ?: return MockResponse().setResponseCode(400)
        val variables = request["variables"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val data = when ("$path ${request["operationName"]?.asString}") {
            "chat/auth CustomerLoginOneStepWay" -> JsonObject().apply {
                add("oneStepTokenSign", JsonObject().apply { addProperty("token", "chat-" + variables["token"]?.asString) })
            }
            "chat/graphql MessagesFeed" -> JsonObject().apply { add("messagesFeed", feed(variables)) }
            "chat/graphql ReadMessage" -> JsonObject().apply {
                val id = variables["messageId"]?.asString
                messages.filter { it["id"].asString == id }.forEach { it.addProperty("isRead", true) }
                addProperty("readMessage", messages.any { it["id"].asString == id })
            }
            else -> return graphql(JsonNull.INSTANCE, "Unknown operation ${request["operationName"]}")
        }
        return graphql(data, null)
    }

    /** The [limit] newest messages before the one whose id is the cursor (all the newest when none is given), oldest first. */
    private fun feed(variables: JsonObject): JsonObject {
        val cursor = variables["cursor"]?.takeUnless { it.isJsonNull }?.asString
        val end = cursor?.let { id -> messages.indexOfFirst { it["id"].asString == id } }?.takeIf { it >= 0 } ?: messages.size
        val limit = variables["limit"]?.takeUnless { it.isJsonNull }?.asInt ?: end
        val start = maxOf(0, end - limit)
        val page = messages.subList(start, end)
        return JsonObject().apply {
            add("messages", JsonArray().apply { page.forEach { add(it) } })
            add("pageInfo", JsonObject().apply {
                addProperty("cursor", page.firstOrNull()?.get("id")?.asString)
                addProperty("hasNextPage", start > 0)
            })
        }
    }

    private fun graphql(data: JsonElement, error: String?) = MockResponse().setHeader("Content-Type", "application/json").setBody(
        JsonObject().apply {
            add("data", data)
            error?.let { add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("message", it) }) }) }
        }.toString()
    )

    /** Keeps the uploaded file as the customer's message and pushes it to the sockets in its room. */
    private fun upload(body: String): MockResponse {
        val part = { name: String -> Regex("name=\"$name\"\\r\n(?:.*\\r\n)*?\\r\n(.*?)\\r\n").find(body)?.groupValues?.get(1) }
        val title = Regex("name=\"attachment\"; filename=\"([^\"]*)\"").find(body)?.groupValues?.get(1)
            ?: return MockResponse().setResponseCode(400)
        val activityId = part("activity_id")
        val message = JsonObject().apply {
            addProperty("id", "M" + (messages.size + 1))
            addProperty("activityId", activityId)
            addProperty("sender", "customer")
            addProperty("temporaryId", part("temporary_id"))
            addProperty("insertedAt", DATES.format(Date()))
            addProperty("isRead", false)
            add("attachment", JsonObject().apply { addProperty("title", title) })
        }.also { messages.add(it) }
        sockets.forEach { (socket, topic) ->
            if (topic.substringAfter(':') == activityId) socket.send(JsonArray().apply {
                add(JsonNull.INSTANCE); add(JsonNull.INSTANCE); add(topic); add("new_msg"); add(message)
            }.toString())
        }
        return MockResponse().setResponseCode(201)
    }

    /** One client's socket: each envelope `[join_ref, ref, topic, event, payload]` gets its reply. */
    private inner class Socket : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            record(BankServer.Call("WS", "/chat/socket/websocket", emptyMap(), text))
            val envelope = JsonParser.parseString(text).asJsonArray
            val topic = envelope[2].asString
            if (envelope[3].asString == "phx_join") sockets[webSocket] = topic
            val payload = envelope[4].asJsonObject
            val (status, response) = when (envelope[3].asString) {
                "phx_join", "heartbeat", "is_typing", "is_read", "phx_leave" -> "ok" to JsonObject()
                "new_msg" -> "ok" to JsonObject().apply {
                    addProperty("id", "M" + (messages.size + 1))
                    addProperty("activityId", topic.substringAfter(':'))
                    addProperty("body", payload["body"]?.asString)
                    addProperty("sender", "customer")
                    addProperty("temporaryId", payload["temporaryId"]?.takeUnless { it.isJsonNull }?.asString)
                    addProperty("insertedAt", DATES.format(Date()))
                    addProperty("isRead", false)
                }.also { messages.add(it) }
                else -> "error" to JsonObject().apply { addProperty("reason", "unknown event") }
            }
            webSocket.send(JsonArray().apply {
                add(envelope[0])
                add(envelope[1])
                add(topic)
                add("phx_reply")
                add(JsonObject().apply {
                    addProperty("status", status)
                    add("response", response)
                })
            }.toString())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(webSocket)
            webSocket.close(code, null)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {}
    }

    private companion object {
        val DATES = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}
